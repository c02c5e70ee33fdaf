// Stand-in for WebRTC's MediaStreamTrack (native code): an id and a kind.
package org.webrtc;

public class MediaStreamTrack {
  private final String id;
  private final String kind;

  /**
   * Keeps id and kind in fields, unlike WebRTC, which reads both from the native track.
   */
  public MediaStreamTrack(String id, String kind) {
    this.id = id;
    this.kind = kind;
  }

  public String id() {
    return id;
  }

  public String kind() {
    return kind;
  }
}
