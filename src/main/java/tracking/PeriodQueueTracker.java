/*
 * Tracks period ids held in a queue and in three single slots, and update records for each whether
 * the given timeline contains it. findPeriodInQueue maps the player's current window to its period
 * and prefers the queue's own instance of that id.
 */
package tracking;

import collect.FrozenList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import player.PeriodInfo;
import player.PlayerHandle;
import source.PeriodId;

public class PeriodQueueTracker {
  public FrozenList queue = FrozenList.copyOf(List.of());
  public PeriodId playingPeriod;
  public PeriodId readingPeriod;
  public PeriodId currentPeriod;
  public final PeriodInfo period = new PeriodInfo();
  /** For each tracked period, whether the last timeline held it. */
  public final Map<PeriodId, Boolean> inTimeline = new HashMap<>();

  /**
   * The queue entry for the player's current period, else [playing] when it is that period, else
   * null. The player's timeline holds one period per window.
   */
  public static PeriodId findPeriodInQueue(PlayerHandle player, FrozenList queue, PeriodId playing, PeriodInfo period) {
    List<PeriodId> timeline = player.getCurrentTimeline();
    int index = player.getCurrentWindowIndex();
    // An index below zero or at least the timeline size yields null rather than throwing.
    period.id = index >= 0 && index < timeline.size() ? timeline.get(index) : null;
    if (period.id == null) {
      return null;
    }
    for (Object entry : queue) {
      if (period.id.equals(entry)) {
        // Returns the queue's object, which may be a different instance equal to period.id by uid.
        return (PeriodId) entry;
      }
    }
    return period.id.equals(playing) ? playing : null;
  }

  public void update(List<PeriodId> timeline) {
    // Cleared first so ids from an earlier queue do not linger.
    inTimeline.clear();
    for (Object entry : queue) {
      inTimeline.put((PeriodId) entry, timeline.contains(entry));
    }
    for (PeriodId id : new PeriodId[] {playingPeriod, readingPeriod, currentPeriod}) {
      if (id != null) {
        inTimeline.put(id, timeline.contains(id));
      }
    }
  }
}
