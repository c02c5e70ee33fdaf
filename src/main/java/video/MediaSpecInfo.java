/*
 * A mutable holder of one video spec, null until assigned.
 */
package video;

public class MediaSpecInfo {
  public VideoSpecInfo videoSpec;
}
