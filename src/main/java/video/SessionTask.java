/*
 * Stores a Completer into one of two session fields, so the session can later complete the
 * matching future.
 */
package video;

import concurrent.Completer;
import encoding.EncoderSession;
import java.util.function.Consumer;

/** Keeps the completer of the session's release-ready (kind 0) or release (kind 1) future. */
public class SessionTask implements Consumer<Completer> {
  public final EncoderSession session;
  public final int kind;

  public SessionTask(EncoderSession session, int kind) {
    this.session = session;
    this.kind = kind;
  }

  @Override
  public void accept(Completer completer) {
    // Any kind other than 0, not only 1, stores the release completer.
    if (kind == 0) {
      session.releaseReadyCompleter = completer;
    } else {
      session.releaseCompleter = completer;
    }
  }
}
