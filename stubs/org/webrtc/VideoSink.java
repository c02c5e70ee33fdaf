// Stand-in for WebRTC's VideoSink (native code): receives frames.
package org.webrtc;

public interface VideoSink {
  void onFrame(VideoFrame frame);
}
