// Stand-in for react-native-webrtc's serializer: tracks, receivers and transceivers as maps.
package com.oney.WebRTCModule;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import org.webrtc.MediaStreamTrack;
import org.webrtc.RtpReceiver;
import org.webrtc.RtpTransceiver;

public final class SerializeUtils {
  /**
   * Puts only pcId, id and kind, unlike react-native-webrtc, which also adds enabled and
   * readyState.
   */
  public static WritableMap serializeTrack(int pcId, MediaStreamTrack track) {
    WritableMap map = Arguments.createMap();
    map.putInt("pcId", pcId);
    map.putString("id", track.id());
    map.putString("kind", track.kind());
    return map;
  }

  public static WritableMap serializeReceiver(int pcId, RtpReceiver receiver) {
    WritableMap map = Arguments.createMap();
    map.putString("id", receiver.id());
    map.putMap("track", serializeTrack(pcId, receiver.track()));
    return map;
  }

  public static WritableMap serializeTransceiver(int pcId, RtpTransceiver transceiver) {
    WritableMap map = Arguments.createMap();
    map.putString("mid", transceiver.getMid());
    map.putMap("receiver", serializeReceiver(pcId, transceiver.getReceiver()));
    return map;
  }
}
