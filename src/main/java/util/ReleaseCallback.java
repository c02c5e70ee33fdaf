/*
 * A single-method callback that IndexedTask invokes for kind 12.
 */
package util;

public interface ReleaseCallback {
  void onReleased();
}
