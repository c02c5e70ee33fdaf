/*
 * Reports changes to whether the audio stream is silenced.
 */
package video;

public interface AudioStreamCallback {
  void onSilenceStateChanged(boolean silenced);
}
