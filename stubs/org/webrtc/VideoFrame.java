// Stand-in for WebRTC's VideoFrame (native code).
package org.webrtc;

public class VideoFrame {}
