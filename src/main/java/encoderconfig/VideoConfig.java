/*
 * A plain set of mutable encoder settings.
 */
package encoderconfig;

import android.util.Size;
import core.TimebaseKind;

public class VideoConfig {
  public String mimeType;
  public int profile;
  public TimebaseKind inputTimebase;
  public Size resolution;
  public int colorFormat;
  public DataSpace dataSpace;
  public int frameRate;
  public int keyFrameInterval;
  public int bitrate;
  public Object encoderOptions;
}
