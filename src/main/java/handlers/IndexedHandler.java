/*
 * Applies an encoder-setup result to a recorder; it acts only for kind 9.
 */
package handlers;

import bridges.RecorderBinding;
import common.Logger;
import java.util.function.BiConsumer;
import video.RecordingController;

public class IndexedHandler implements BiConsumer<Object, Throwable> {
  public final Object target;
  public final Object session;
  public final int kind;
  public final boolean flag;

  public IndexedHandler(Object target, Object session, int kind, boolean flag) {
    this.target = target;
    this.session = session;
    this.kind = kind;
    this.flag = flag;
  }

  /** Kind 9: the recorder keeps the encoder if the session is still its own. */
  @Override
  public void accept(Object encoder, Throwable error) {
    if (kind != 9) {
      return;
    }
    RecordingController recorder = ((RecorderBinding) target).recorder;
    if (error != null) {
      Logger.warn("Recorder", "VideoEncoder Setup error: " + error);
    } else if (recorder.encoderSession == session) {
      recorder.encoder = encoder;
    }
  }
}
