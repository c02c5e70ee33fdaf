/*
 * Chooses the MIME type and profile for an encoder from the device's capability map.
 */
package config;

import android.media.MediaFormat;
import cameracore.DynamicRangeInfo;
import core.VideoProfileInfo;
import java.util.Map;
import video.MediaSpecInfo;

public final class EncoderConfigResolver {
  /** The device's profile for the dynamic range, else the default MIME type with no profile. */
  public static MimeProfile resolveMimeProfile(
      DynamicRangeInfo dynamicRange, MediaSpecInfo mediaSpec, Map<DynamicRangeInfo, VideoProfileInfo> capabilities) {
    // DynamicRangeInfo does not override equals, so a lookup matches only the same instance used
    // as the key.
    VideoProfileInfo profile = capabilities.get(dynamicRange);
    return profile != null ? new MimeProfile(profile.mimeType, profile) : new MimeProfile(MediaFormat.MIMETYPE_VIDEO_AVC, null);
  }
}
