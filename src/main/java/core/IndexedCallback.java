/*
 * Holds only a kind, and running it does nothing.
 */
package core;

/** A callback that captures nothing; the sync group runs it once the root has synced. */
public class IndexedCallback implements Runnable {
  public final int kind;

  public IndexedCallback(int kind) {
    this.kind = kind;
  }

  @Override
  public void run() {}
}
