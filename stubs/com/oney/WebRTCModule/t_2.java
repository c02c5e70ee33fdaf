// Stand-in for react-native-webrtc's peer connection observer: the state a track event reads.
package com.oney.WebRTCModule;

import java.util.HashMap;
import java.util.Map;
import media.TrackAdapterRegistry;
import org.webrtc.MediaStream;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnection;

public class t_2 {
  public final int b;
  public final PeerConnection d;
  /** Stream id to React tag. */
  public final Map<String, String> e = new HashMap<>();
  /** React tag to stream. */
  public final Map<String, MediaStream> f = new HashMap<>();
  /** Track id to track. */
  public final Map<String, MediaStreamTrack> g = new HashMap<>();
  public final TrackAdapterRegistry h;
  public final WebRTCModule i;
  private int transceiverOrder;

  public t_2(WebRTCModule module, int pcId, PeerConnection pc, TrackAdapterRegistry registry) {
    i = module;
    b = pcId;
    d = pc;
    h = registry;
    module.observers.add(this);
  }

  /** The next transceiver order. */
  public synchronized int a() {
    return transceiverOrder++;
  }
}
