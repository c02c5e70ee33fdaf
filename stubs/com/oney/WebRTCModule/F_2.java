// Stand-in for react-native-webrtc's video track adapter: counts the frames its track delivers.
package com.oney.WebRTCModule;

import media.TrackAdapterRegistry;
import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;

public class F_2 implements VideoSink {
  public final String trackId;
  /** Disposed. */
  public boolean r;
  /** The mute check's timer task. */
  public E_2 g;
  public int frames;
  public boolean muted;

  public F_2(TrackAdapterRegistry registry, String trackId) {
    this.trackId = trackId;
  }

  @Override
  public synchronized void onFrame(VideoFrame frame) {
    frames++;
  }
}
