/*
 * Holds an audio source's lifecycle state, which starts at CONFIGURED, along with its callback and
 * its executor.
 */
package audiosource;

import common.AudioRecordingCallback;
import java.util.concurrent.Executor;

public class AudioSource {
  public State state = State.CONFIGURED;
  public Executor callbackExecutor;
  public AudioRecordingCallback recordingCallback;

  public enum State { CONFIGURED, STARTED, RELEASED }
}
