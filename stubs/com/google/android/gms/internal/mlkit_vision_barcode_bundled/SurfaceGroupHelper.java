// Stand-in for an ML Kit helper that builds surface groups: adds configs and groups.
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

import java.util.List;
import kotlin.Triple;
import surface.SurfaceDefaults;
import surface.SurfaceFormat;
import surface.SurfaceGroup;
import surface.SurfaceSize;

public final class SurfaceGroupHelper {
  public static void addConfig(SurfaceGroup group, Triple config, SurfaceFormat format, SurfaceSize size, SurfaceDefaults defaults) {
    group.addConfig(config);
  }

  public static SurfaceGroup addAndCreateNext(List<SurfaceGroup> list, SurfaceGroup group) {
    list.add(group);
    return new SurfaceGroup();
  }
}
