// Stand-in for WebRTC's VideoTrack (native code): a video track that keeps its sinks.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class VideoTrack extends MediaStreamTrack {
  public final List<VideoSink> sinks = new ArrayList<>();

  public VideoTrack(String id) {
    super(id, "video");
  }

  /**
   * Accepts null and duplicate sinks, unlike WebRTC, which throws on null and adds each sink once.
   */
  public void addSink(VideoSink sink) {
    sinks.add(sink);
  }
}
