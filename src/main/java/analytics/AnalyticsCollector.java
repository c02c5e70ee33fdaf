/*
 * Routes player period events to registered listeners, each tagged with the window index and
 * period it concerns. The player must be assigned before currentEventTime is called; PlayerImpl
 * does this in its constructor. The two event constants let a listener tell load data apart from a
 * load error, because both arrive through the same onEvent call. Listeners sit in a copy-on-write
 * list, so they may be added or removed while an event is being sent.
 */
package analytics;

import data.LoadData;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import player.PlayerHandle;
import source.PeriodId;
import tracking.PeriodQueueTracker;

public class AnalyticsCollector {
  public static final int EVENT_PERIOD = 1001;
  public static final int EVENT_PERIOD_ERROR = 1003;

  public PlayerHandle player;
  public final PeriodQueueTracker queueTracker = new PeriodQueueTracker();
  public final List<Listener> listeners = new CopyOnWriteArrayList<>();

  public interface Listener {
    void onEvent(EventTime eventTime, int id, Object event);
  }

  /**
   * Pairs the player's window index with the tracker's current period at the moment of the call,
   * so the result goes stale if either later changes.
   */
  public EventTime currentEventTime() {
    return new EventTime(player.getCurrentWindowIndex(), queueTracker.currentPeriod);
  }

  /**
   * Iterates over a snapshot of the list, so a listener added during dispatch does not receive
   * this event.
   */
  public void sendEvent(EventTime eventTime, int id, Object event) {
    for (Listener listener : listeners) {
      listener.onEvent(eventTime, id, event);
    }
  }

  public void onPeriodEvent(int windowIndex, PeriodId periodId, LoadData loadData) {
    sendEvent(new EventTime(windowIndex, periodId), EVENT_PERIOD, loadData);
  }

  public void onPeriodError(int windowIndex, PeriodId periodId, Exception error) {
    sendEvent(new EventTime(windowIndex, periodId), EVENT_PERIOD_ERROR, error);
  }
}
