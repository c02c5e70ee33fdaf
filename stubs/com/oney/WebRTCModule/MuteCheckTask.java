// Stand-in for react-native-webrtc's mute check: marks the adapter muted when no frame came
// since the last run.
package com.oney.WebRTCModule;

import java.util.TimerTask;

public class MuteCheckTask extends TimerTask {
  private final VideoTrackAdapter adapter;
  private int lastFrames;

  public MuteCheckTask(VideoTrackAdapter adapter) {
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
