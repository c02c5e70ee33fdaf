/*
 * Wraps an AudioRecord with atomic started and released flags that any thread can read. The
 * callback, executor and recording callback are set after construction.
 */
package audiosource;

import android.media.AudioRecord;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import video.AudioStreamCallback;

public class AudioStreamImpl {
  public final AtomicBoolean started = new AtomicBoolean();
  public final AtomicBoolean released = new AtomicBoolean();
  public final AudioRecord audioRecord;
  public AudioStreamCallback callback;
  public Executor callbackExecutor;
  public RecordingCallbackImpl recordingCallback;

  public AudioStreamImpl(AudioRecord audioRecord) {
    this.audioRecord = audioRecord;
  }

  /**
   * Call this before any use; once released is set to true, every call throws.
   */
  public void checkNotReleased() {
    if (released.get()) {
      throw new IllegalStateException("AudioStream has been released.");
    }
  }
}
