/*
 * Receives session start and per-period load and error events.
 */
package drm;

import data.LoadData;
import source.PeriodId;

public interface SessionEventListener {
  void onStarted();

  void onPeriodEvent(int windowIndex, PeriodId periodId, LoadData loadData);

  void onPeriodError(int windowIndex, PeriodId periodId, Exception error);
}
