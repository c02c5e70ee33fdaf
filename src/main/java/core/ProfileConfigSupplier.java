/*
 * Builds a config from a device video profile. The inherited fields start as null and videoProfile
 * must be set before get.
 */
package core;

import config.DefaultConfigSupplier;

/** A config whose bitrate scales the profile's bitrate to the surface size and frame rate. */
public class ProfileConfigSupplier extends DefaultConfigSupplier {
  public VideoProfileInfo videoProfile;

  public ProfileConfigSupplier() {
    super(null, null, null, null, null, null);
  }

  @Override
  public Object get() {
    // The profile's own size, frame rate and bitrate become the base that build scales from.
    return build(videoProfile.profile, videoProfile.bitrate, videoProfile.size, videoProfile.frameRate);
  }
}
