// Stand-in for react-native-webrtc's WebRTCModule: keeps its observers, the events it sends to
// the JavaScript side and the video effects set per track.
package com.oney.WebRTCModule;

import android.util.Pair;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.webrtc.PeerConnection;
import org.webrtc.RtpTransceiver;

public class WebRTCModule {
  public final List<PeerConnectionObserver> observers = new ArrayList<>();
  /** The JavaScript side's stand-in: each event sent, in order. */
  public final List<Pair<String, WritableMap>> sentEvents = new ArrayList<>();
  public final Map<String, List<String>> videoEffects = new HashMap<>();

  /**
   * Only records the event, unlike react-native-webrtc, which emits it to the JavaScript side.
   */
  public void sendEvent(String name, WritableMap params) {
    sentEvents.add(Pair.create(name, params));
  }

  public static void setVideoEffects(WebRTCModule module, String trackId, ReadableArray names) {
    List<String> effects = new ArrayList<>();
    for (int i = 0; i < names.size(); i++) {
      effects.add(names.getString(i));
    }
    module.videoEffects.put(trackId, effects);
  }

  /** The peer connection's transceivers, serialized with the id of its observer. */
  public static WritableArray getTransceiversInfo(WebRTCModule module, PeerConnection pc) {
    int pcId = -1;
    for (PeerConnectionObserver observer : module.observers) {
      if (observer.peerConnection == pc) {
        pcId = observer.id;
      }
    }
    WritableArray result = Arguments.createArray();
    for (RtpTransceiver transceiver : pc.getTransceivers()) {
      result.pushMap(SerializeUtils.serializeTransceiver(pcId, transceiver));
    }
    return result;
  }
}
