/*
 * Maps string keys to video track adapters and holds one shared daemon Timer.
 */
package media;

import com.oney.WebRTCModule.VideoTrackAdapter;
import java.util.HashMap;
import java.util.Timer;

public class TrackAdapterRegistry {
  public final HashMap<String, VideoTrackAdapter> adapters = new HashMap<>();
  public final Timer timer = new Timer("TrackMuteTimer", true);
}
