/*
 * Holds the context for font loading.
 */
package emoji;

import android.content.Context;

public class FontLoaderConfig {
  public final Context context;

  public FontLoaderConfig(Context context) {
    this.context = context;
  }
}
