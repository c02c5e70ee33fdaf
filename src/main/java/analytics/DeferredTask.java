/*
 * Runs when FutureAdapter hands it the completer of a fresh future, so encoder creation happens
 * synchronously on the caller's thread. The session, request and config are fixed at construction.
 */
package analytics;

import cameracore.SurfaceRequestInfo;
import concurrent.Completer;
import encoderconfig.VideoConfig;
import encoding.EncoderSession;
import java.util.function.Consumer;
import video.SessionState;

/** Makes the session's encoder; the session is then READY and the future holds the encoder. */
public class DeferredTask implements Consumer<Completer> {
  public final EncoderSession session;
  public final SurfaceRequestInfo request;
  public final VideoConfig config;

  public DeferredTask(EncoderSession session, SurfaceRequestInfo request, VideoConfig config) {
    this.session = session;
    this.request = request;
    this.config = config;
  }

  @Override
  public void accept(Completer completer) {
    try {
      Object encoder = session.encoderFactory.create(config);
      // State moves to READY only after create returns. A RuntimeException from the factory leaves
      // the state unchanged and fails the future instead, where IndexedFutureCallback can see it.
      // Errors are not caught.
      session.state = SessionState.READY;
      completer.set(encoder);
    } catch (RuntimeException e) {
      completer.setException(e);
    }
  }
}
