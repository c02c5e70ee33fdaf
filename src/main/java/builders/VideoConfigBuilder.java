/*
 * Builds on VideoConfig, so its inherited fields act as the builder's settings, and build copies
 * them into a new config.
 */
package builders;

import encoderconfig.VideoConfig;

public class VideoConfigBuilder extends VideoConfig {
  public VideoConfig build() {
    VideoConfig config = new VideoConfig();
    config.mimeType = mimeType;
    config.profile = profile;
    config.inputTimebase = inputTimebase;
    config.resolution = resolution;
    config.colorFormat = colorFormat;
    config.dataSpace = dataSpace;
    config.frameRate = frameRate;
    config.keyFrameInterval = keyFrameInterval;
    config.bitrate = bitrate;
    // Only the reference is copied, so the built config and the builder share the same options
    // object.
    config.encoderOptions = encoderOptions;
    return config;
  }
}
