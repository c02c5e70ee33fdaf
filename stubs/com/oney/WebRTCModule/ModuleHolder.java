// Stand-in for react-native-webrtc's task that reads a local description: holds the module.
package com.oney.WebRTCModule;

public class ModuleHolder {
  public final WebRTCModule module;

  public ModuleHolder(WebRTCModule module) {
    this.module = module;
  }
}
