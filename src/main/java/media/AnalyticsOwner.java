/*
 * Holds one analytics collector.
 */
package media;

import analytics.AnalyticsCollector;

public class AnalyticsOwner {
  public AnalyticsCollector collector;
}
