/*
 * A Runnable whose run does nothing unless kind is 12; then it calls the target's onReleased.
 */
package tasks;

import util.ReleaseCallback;

public class IndexedTask implements Runnable {
  public final int kind;
  public final Object target;

  public IndexedTask(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public void run() {
    if (kind == 12) {
      ((ReleaseCallback) target).onReleased();
    }
  }
}
