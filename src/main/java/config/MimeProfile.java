/*
 * Pairs a MIME type with its profile, which is null in the fallback case.
 */
package config;

import core.VideoProfileInfo;

public class MimeProfile {
  public final String mimeType;
  public final VideoProfileInfo profile;

  public MimeProfile(String mimeType, VideoProfileInfo profile) {
    this.mimeType = mimeType;
    this.profile = profile;
  }
}
