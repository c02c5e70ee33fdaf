// Stand-in for React Native's event dispatcher: keeps each event with the view it is for.
package com.facebook.react.uimanager;

import android.util.Pair;
import java.util.ArrayList;
import java.util.List;

public class P_2 {
  public final List<Pair<Integer, Object>> events = new ArrayList<>();

  public void c(int viewId, Object event) {
    events.add(Pair.create(viewId, event));
  }
}
