/*
 * Forwards registration and removal of a recording callback directly to the given AudioRecord.
 */
package recordcompat;

import android.media.AudioManager;
import android.media.AudioRecord;
import java.util.concurrent.Executor;

public final class AudioRecordApi29 {
  public static void registerCallback(AudioRecord record, Executor executor, AudioManager.AudioRecordingCallback callback) {
    record.registerAudioRecordingCallback(executor, callback);
  }

  /**
   * Removal must pass the same callback instance that was registered.
   */
  public static void unregisterCallback(AudioRecord record, AudioManager.AudioRecordingCallback callback) {
    record.unregisterAudioRecordingCallback(callback);
  }
}
