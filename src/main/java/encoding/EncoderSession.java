/*
 * Holds one encoder's lifecycle. DeferredTask moves it to READY; IndexedFutureCallback moves a
 * failed one to RELEASED and completes both release completers.
 */
package encoding;

import cameracore.SurfaceRequestInfo;
import codec.EncoderFactory;
import concurrent.Completer;
import concurrent.ResultFuture;
import executors.SerialExecutor;
import java.util.concurrent.Executor;
import video.SessionState;

public class EncoderSession {
  public final EncoderFactory encoderFactory;
  public final SerialExecutor serialExecutor;
  public final Executor executor;
  /**
   * Starts NOT_INITIALIZED, and the field is not synchronized.
   */
  public SessionState state = SessionState.NOT_INITIALIZED;
  public SurfaceRequestInfo surfaceRequest;
  public ResultFuture releaseReadyFuture;
  public ResultFuture releaseFuture;
  public Completer releaseReadyCompleter;
  public Completer releaseCompleter;

  public EncoderSession(EncoderFactory encoderFactory, SerialExecutor serialExecutor, Executor executor) {
    this.encoderFactory = encoderFactory;
    this.serialExecutor = serialExecutor;
    this.executor = executor;
  }
}
