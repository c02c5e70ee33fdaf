// Stand-in for React Native's Arguments: makes the plain maps and lists.
package com.facebook.react.bridge;

public final class Arguments {
  /**
   * Returns a plain HashMap, unlike React Native, which returns a native-backed WritableNativeMap.
   */
  public static WritableMap createMap() {
    return new WritableMap();
  }

  public static WritableArray createArray() {
    return new WritableArray();
  }
}
