/*
 * Finds an emoji font provider by the LOAD_EMOJI_FONT intent action.
 */
package helpers;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import bridges.FontLoaderHolder;
import fontloading.FontRequestLoader;
import java.util.List;

public final class EmojiFontFinder {
  public static final String ACTION_LOAD_EMOJI_FONT = "androidx.content.action.LOAD_EMOJI_FONT";

  /** A loader for the installed emoji font provider, or null when none is installed. */
  public static FontLoaderHolder find(Context context) {
    List<ResolveInfo> providers =
        context.getPackageManager().queryIntentContentProviders(new Intent(ACTION_LOAD_EMOJI_FONT), 0);
    // The first provider that has providerInfo wins, in the order the PackageManager returns them.
    for (ResolveInfo info : providers) {
      if (info.providerInfo != null) {
        return new FontLoaderHolder(new FontRequestLoader(context, info.providerInfo.authority));
      }
    }
    return null;
  }
}
