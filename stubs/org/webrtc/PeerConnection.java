// Stand-in for WebRTC's PeerConnection (native code): its transceivers and local description.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class PeerConnection {
  public final List<RtpTransceiver> transceivers = new ArrayList<>();
  public SessionDescription localDescription;

  public List<RtpTransceiver> getTransceivers() {
    // Returns the stored list itself, unlike WebRTC, which reloads it from native code and returns
    // an unmodifiable list.
    return transceivers;
  }

  public SessionDescription getLocalDescription() {
    return localDescription;
  }
}
