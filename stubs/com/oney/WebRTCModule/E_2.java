// Stand-in for react-native-webrtc's mute check: marks the adapter muted when no frame came
// since the last run.
package com.oney.WebRTCModule;

import java.util.TimerTask;

public class E_2 extends TimerTask {
  private final F_2 adapter;
  private int lastFrames;

  public E_2(F_2 adapter) {
    this.adapter = adapter;
  }

  @Override
  public void run() {
    synchronized (adapter) {
      adapter.muted = adapter.frames == lastFrames;
      lastFrames = adapter.frames;
    }
  }
}
