// Stand-in for React Native's WritableArray: a plain list.
package com.facebook.react.bridge;

import java.util.ArrayList;

public class WritableArray extends ArrayList<Object> implements ReadableArray {
  public void pushMap(WritableMap map) {
    add(map);
  }

  @Override
  public String getString(int index) {
    return (String) get(index);
  }
}
