/*
 * Handles the outcome of an encoder-creation future and acts only for kind 8. A successful value
 * is ignored.
 */
package callbacks;

import common.Logger;
import encoding.EncoderSession;
import java.util.function.BiConsumer;
import video.SessionState;

public class IndexedFutureCallback implements BiConsumer<Object, Throwable> {
  public final int kind;
  public final Object target;

  public IndexedFutureCallback(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  /** Kind 8: a session whose encoder could not be made is released. */
  @Override
  public void accept(Object value, Throwable error) {
    if (kind == 8 && error != null) {
      EncoderSession session = (EncoderSession) target;
      Logger.warn("VideoEncoderSession", "VideoEncoder configuration failed: " + error);
      // Both completers must be non-null. Completing them lets anything waiting on the release
      // futures proceed even though no encoder exists.
      session.state = SessionState.RELEASED;
      session.releaseReadyCompleter.set(null);
      session.releaseCompleter.set(null);
    }
  }
}
