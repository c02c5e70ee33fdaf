// Stand-in for WebRTC's MediaStream (native code): an id and its tracks.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class MediaStream {
  public final List<VideoTrack> videoTracks = new ArrayList<>();
  public final List<AudioTrack> audioTracks = new ArrayList<>();
  private final String id;

  /**
   * Built from an id, unlike WebRTC's MediaStream, which wraps a native stream handle.
   */
  public MediaStream(String id) {
    this.id = id;
  }

  public String getId() {
    return id;
  }
}
