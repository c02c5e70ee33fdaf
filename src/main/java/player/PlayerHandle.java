/*
 * Exposes a player's timeline of period ids and current window index.
 */
package player;

import java.util.List;
import source.PeriodId;

public interface PlayerHandle {
  List<PeriodId> getCurrentTimeline();

  int getCurrentWindowIndex();
}
