/*
 * Reads the font from the authority's "emoji-font" path, using a content URI.
 */
package fontloading;

import android.content.Context;
import android.net.Uri;
import helpers.MetadataLoaderCallback;
import java.io.InputStream;
import java.util.concurrent.Executor;

/** Reads the emoji font's bytes from its provider on the executor. */
public class FontRequestLoader implements MetadataLoader {
  public final Object lock = new Object();
  public Executor executor;
  public final Context context;
  public final String authority;

  public FontRequestLoader(Context context, String authority) {
    this.context = context;
    this.authority = authority;
  }

  @Override
  public void load(MetadataLoaderCallback callback) {
    Executor target;
    // Only the read happens under the lock. The executor must be set before load, or execute
    // throws a NullPointerException.
    synchronized (lock) {
      target = executor;
    }
    target.execute(() -> {
      Uri uri = new Uri.Builder().scheme("content").authority(authority).path("emoji-font").build();
      try (InputStream in = context.getContentResolver().openInputStream(uri)) {
        callback.onLoaded(in.readAllBytes());
      } catch (Throwable e) {
        callback.onFailed(e);
      }
    });
  }
}
