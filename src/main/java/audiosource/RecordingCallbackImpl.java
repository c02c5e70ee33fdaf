/*
 * Matches configurations to this stream by audio session id. The stream's callbackExecutor and
 * callback must already be set, or the posted task fails.
 */
package audiosource;

import android.media.AudioManager;
import android.media.AudioRecordingConfiguration;
import java.util.List;

/** Tells the stream's callback, on its executor, whether its recording is silenced. */
public class RecordingCallbackImpl extends AudioManager.AudioRecordingCallback {
  public final AudioStreamImpl stream;

  public RecordingCallbackImpl(AudioStreamImpl stream) {
    this.stream = stream;
  }

  @Override
  public void onRecordingConfigChanged(List<AudioRecordingConfiguration> configs) {
    for (AudioRecordingConfiguration config : configs) {
      if (config.getClientAudioSessionId() == stream.audioRecord.getAudioSessionId()) {
        // The value is read now, so the callback receives the state as it was at this change even
        // if it runs later. Only the first matching configuration is reported.
        boolean silenced = config.isClientSilenced();
        stream.callbackExecutor.execute(() -> stream.callback.onSilenceStateChanged(silenced));
        return;
      }
    }
  }
}
