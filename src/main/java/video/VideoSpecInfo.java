/*
 * Holds a fixed bitrate range with boxed integer bounds.
 */
package video;

import android.util.Range;

public class VideoSpecInfo {
  public final Range<Integer> bitrate;

  public VideoSpecInfo(Range<Integer> bitrate) {
    this.bitrate = bitrate;
  }
}
