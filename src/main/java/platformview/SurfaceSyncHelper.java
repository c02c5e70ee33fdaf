/*
 * Holds one mutable SurfaceSyncGroup, null until some caller assigns it.
 */
package platformview;

import android.window.SurfaceSyncGroup;

public class SurfaceSyncHelper {
  public SurfaceSyncGroup syncGroup;
}
