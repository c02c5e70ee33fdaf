/*
 * An immutable record of a format change, stamped with its event time. The reuse info and kind are
 * kept exactly as passed, and no check is made on the value of kind.
 */
package analytics;

import media.DecoderReuseInfo;
import player.FormatInfo;

public class FormatChangedEvent {
  public final EventTime eventTime;
  public final FormatInfo format;
  public final DecoderReuseInfo reuseInfo;
  /** 1 for audio, 0 for video. */
  public final int kind;

  public FormatChangedEvent(EventTime eventTime, FormatInfo format, DecoderReuseInfo reuseInfo, int kind) {
    this.eventTime = eventTime;
    this.format = format;
    this.reuseInfo = reuseInfo;
    this.kind = kind;
  }
}
