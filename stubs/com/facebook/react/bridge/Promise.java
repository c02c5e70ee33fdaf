// Stand-in for React Native's Promise: the JavaScript side's promise, implemented by the caller.
package com.facebook.react.bridge;

public interface Promise {
  void resolve(Object value);

  void reject(String code, String message);
}
