// Stand-in for react-native-webrtc's task that reads a local description: holds the module.
package com.oney.WebRTCModule;

public class Z_2 {
  public final WebRTCModule c;

  public Z_2(WebRTCModule module) {
    c = module;
  }
}
