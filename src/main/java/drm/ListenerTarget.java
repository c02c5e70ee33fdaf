/*
 * A mutable window index and period id.
 */
package drm;

import source.PeriodId;

public class ListenerTarget {
  public int windowIndex;
  public PeriodId periodId;
}
