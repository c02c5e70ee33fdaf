// Stand-in for React Native's event dispatcher: keeps each event with the view it is for.
package com.facebook.react.uimanager.events;

import android.util.Pair;
import java.util.ArrayList;
import java.util.List;

public class EventDispatcher {
  public final List<Pair<Integer, Object>> events = new ArrayList<>();

  /**
   * Stores the pair instead of delivering it, unlike React Native, whose dispatchEvent takes one
   * Event that carries its own view id.
   */
  public void dispatchEvent(int viewId, Object event) {
    events.add(Pair.create(viewId, event));
  }
}
