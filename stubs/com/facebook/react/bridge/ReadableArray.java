// Stand-in for React Native's ReadableArray: a list read by index.
package com.facebook.react.bridge;

public interface ReadableArray {
  int size();

  String getString(int index);
}
