package media;

import com.oney.WebRTCModule.F_2;
import java.util.HashMap;
import java.util.Timer;

public class TrackAdapterRegistry {
  public final HashMap<String, F_2> adapters = new HashMap<>();
  public final Timer timer = new Timer("TrackMuteTimer", true);
}
