/*
 * Carries a surface request's dynamic range, resolution and frame range. Each instance gets its
 * own completer.
 */
package cameracore;

import android.util.Range;
import android.util.Size;
import concurrent.Completer;

public class SurfaceRequestInfo {
  public final Completer surfaceCompleter = new Completer();
  public DynamicRangeInfo dynamicRange;
  public Size resolution;
  public Range<Integer> frameRateRange;
}
