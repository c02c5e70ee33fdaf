/*
 * A minimal player that exposes a mutable timeline and window index, which its analytics collector
 * reads.
 */
package media;

import analytics.AnalyticsCollector;
import java.util.ArrayList;
import java.util.List;
import player.FormatInfo;
import player.PlayerHandle;
import source.PeriodId;

public class PlayerImpl implements PlayerHandle {
  public final AnalyticsCollector analyticsCollector = new AnalyticsCollector();
  public final List<PeriodId> timeline = new ArrayList<>();
  public int currentWindowIndex;
  public FormatInfo videoFormat;

  public PlayerImpl() {
    // This back-link must exist before currentEventTime is called.
    analyticsCollector.player = this;
  }

  @Override
  public List<PeriodId> getCurrentTimeline() {
    return timeline;
  }

  @Override
  public int getCurrentWindowIndex() {
    return currentWindowIndex;
  }
}
