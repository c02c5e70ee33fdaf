/*
 * Creates a surface sync group with a fixed name.
 */
package compat;

import android.window.SurfaceSyncGroup;

public final class SyncGroupFactory {
  public static SurfaceSyncGroup create() {
    return new SurfaceSyncGroup("SurfaceSyncHelper");
  }
}
