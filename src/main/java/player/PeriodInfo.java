/*
 * A mutable holder for one PeriodId, which findPeriodInQueue overwrites on each call.
 */
package player;

import source.PeriodId;

public class PeriodInfo {
  public PeriodId id;
}
