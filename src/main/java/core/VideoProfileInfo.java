/*
 * Immutable profile values that ProfileConfigSupplier uses as base size, frame rate, bitrate and
 * profile.
 */
package core;

import android.util.Size;

public class VideoProfileInfo {
  public final String mimeType;
  public final Size size;
  public final int frameRate;
  public final int bitrate;
  public final int profile;

  public VideoProfileInfo(String mimeType, Size size, int frameRate, int bitrate, int profile) {
    this.mimeType = mimeType;
    this.size = size;
    this.frameRate = frameRate;
    this.bitrate = bitrate;
    this.profile = profile;
  }
}
