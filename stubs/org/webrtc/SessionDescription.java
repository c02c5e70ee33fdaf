// Stand-in for WebRTC's SessionDescription (native code): a type and the SDP text.
package org.webrtc;

import java.util.Locale;

public class SessionDescription {
  public final Type type;
  public final String description;

  public SessionDescription(Type type, String description) {
    this.type = type;
    this.description = description;
  }

  public enum Type {
    OFFER, PRANSWER, ANSWER, ROLLBACK;

    public String canonicalForm() {
      return name().toLowerCase(Locale.US);
    }
  }
}
