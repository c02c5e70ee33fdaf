/*
 * Holds the recorder whose encoder IndexedHandler may update.
 */
package bridges;

import video.RecordingController;

public class RecorderBinding {
  public RecordingController recorder;
}
