/*
 * Forwards the font result on, then shuts down the executor it owns.
 */
package fontloading;

import helpers.MetadataLoaderCallback;
import java.util.concurrent.ExecutorService;

/** Passes the result on, then shuts the loading executor down. */
public class LoaderCallback implements MetadataLoaderCallback {
  public final MetadataLoaderCallback callback;
  public final ExecutorService executor;

  public LoaderCallback(MetadataLoaderCallback callback, ExecutorService executor) {
    this.callback = callback;
    this.executor = executor;
  }

  @Override
  public void onLoaded(byte[] font) {
    try {
      callback.onLoaded(font);
    } finally {
      // Runs in finally, so the executor shuts down even if the callback throws. Tasks already
      // queued still finish.
      executor.shutdown();
    }
  }

  @Override
  public void onFailed(Throwable error) {
    try {
      callback.onFailed(error);
    } finally {
      executor.shutdown();
    }
  }
}
