/*
 * Supplies a video encoder config whose frame rate and bitrate are fitted to the surface. All six
 * fields must be set before get or build runs; ProfileConfigSupplier reuses build with its
 * profile's base values.
 */
package config;

import android.media.MediaCodecInfo;
import android.util.Range;
import android.util.Size;
import cameracore.DynamicRangeInfo;
import core.TimebaseKind;
import encoderconfig.DataSpace;
import encoderconfig.VideoConfig;
import functional.ValueSupplier;
import video.VideoSpecInfo;

/** A config whose bitrate scales 14 Mbps at 1280x720 and 30 fps to the surface size. */
public class DefaultConfigSupplier implements ValueSupplier {
  public String mimeType;
  public TimebaseKind inputTimebase;
  public VideoSpecInfo videoSpec;
  public Size surfaceSize;
  public DynamicRangeInfo dynamicRange;
  public Range<Integer> frameRateRange;

  public DefaultConfigSupplier(String mimeType, TimebaseKind inputTimebase, VideoSpecInfo videoSpec, Size surfaceSize,
      DynamicRangeInfo dynamicRange, Range<Integer> frameRateRange) {
    this.mimeType = mimeType;
    this.inputTimebase = inputTimebase;
    this.videoSpec = videoSpec;
    this.surfaceSize = surfaceSize;
    this.dynamicRange = dynamicRange;
    this.frameRateRange = frameRateRange;
  }

  @Override
  public Object get() {
    // A profile of -1 is passed with these base values.
    return build(-1, 14_000_000, new Size(1280, 720), 30);
  }

  /**
   * Clamps the base frame rate into the expected range, scales the base bitrate by area and frame
   * rate, and clamps it into the spec's bitrate range.
   */
  protected VideoConfig build(int profile, int baseBitrate, Size baseSize, int baseFrameRate) {
    // android.util.Range.clamp: with a base of 30 and a range of 15 to 24, the result is 24.
    int frameRate = frameRateRange.clamp(baseFrameRate);
    // Long arithmetic keeps the product within range: 14,000,000 times 1920 times 1080 times 30 is
    // about 8.7e14. Example: a 1920x1080 surface at 30 fps gives 14,000,000 times 2.25, which is
    // 31,500,000; at 24 fps it gives 25,200,000.
    long bitrate = (long) baseBitrate * surfaceSize.getWidth() * surfaceSize.getHeight() * frameRate
        / ((long) baseSize.getWidth() * baseSize.getHeight() * baseFrameRate);
    VideoConfig config = new VideoConfig();
    config.mimeType = mimeType;
    config.profile = profile;
    config.inputTimebase = inputTimebase;
    config.resolution = surfaceSize;
    config.colorFormat = MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface;
    config.dataSpace = DataSpace.UNSPECIFIED;
    config.frameRate = frameRate;
    config.keyFrameInterval = 1;
    // The scaled value is clamped into the spec's bitrate range, so a surface far smaller or
    // larger still gets a bitrate the spec allows.
    config.bitrate = videoSpec.bitrate.clamp((int) bitrate);
    return config;
  }
}
