// Stand-in for WebRTC's AudioTrack (native code).
package org.webrtc;

public class AudioTrack extends MediaStreamTrack {
  /**
   * Built from an id, unlike WebRTC's AudioTrack, which wraps a native track handle.
   */
  public AudioTrack(String id) {
    super(id, "audio");
  }
}
