/*
 * An immutable pair of window index and period id, used to stamp every analytics event.
 */
package analytics;

import source.PeriodId;

public class EventTime {
  public final int windowIndex;
  public final PeriodId periodId;

  public EventTime(int windowIndex, PeriodId periodId) {
    this.windowIndex = windowIndex;
    this.periodId = periodId;
  }
}
