// Stand-in for react-native-webrtc's video track adapter: counts the frames its track delivers.
package com.oney.WebRTCModule;

import media.TrackAdapterRegistry;
import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;

public class VideoTrackAdapter implements VideoSink {
  public final String trackId;
  public boolean disposed;
  public MuteCheckTask muteCheckTask;
  public int frames;
  public boolean muted;

  public VideoTrackAdapter(TrackAdapterRegistry registry, String trackId) {
    this.trackId = trackId;
  }

  @Override
  public synchronized void onFrame(VideoFrame frame) {
    frames++;
  }
}
