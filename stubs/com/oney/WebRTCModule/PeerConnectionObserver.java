// Stand-in for react-native-webrtc's peer connection observer: the state a track event reads.
package com.oney.WebRTCModule;

import java.util.HashMap;
import java.util.Map;
import media.TrackAdapterRegistry;
import org.webrtc.MediaStream;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnection;

/**
 * Implements no PeerConnection.Observer callbacks here, unlike react-native-webrtc's class, which
 * receives the connection's events.
 */
public class PeerConnectionObserver {
  public final int id;
  public final PeerConnection peerConnection;
  public final Map<String, String> streamReactTags = new HashMap<>();
  public final Map<String, MediaStream> remoteStreams = new HashMap<>();
  public final Map<String, MediaStreamTrack> remoteTracks = new HashMap<>();
  public final TrackAdapterRegistry trackAdapters;
  public final WebRTCModule webRTCModule;
  private int transceiverOrder;

  public PeerConnectionObserver(WebRTCModule module, int pcId, PeerConnection pc, TrackAdapterRegistry registry) {
    webRTCModule = module;
    id = pcId;
    peerConnection = pc;
    trackAdapters = registry;
    module.observers.add(this);
  }

  public synchronized int nextTransceiverOrder() {
    return transceiverOrder++;
  }
}
