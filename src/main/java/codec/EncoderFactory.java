/*
 * Creates an encoder from a video config.
 */
package codec;

import encoderconfig.VideoConfig;

public interface EncoderFactory {
  Object create(VideoConfig config);
}
