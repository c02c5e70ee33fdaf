/*
 * Creates a future, lets a resolver complete it, and returns that future.
 */
package common;

import concurrent.Completer;
import concurrent.ResultFuture;
import java.util.function.Consumer;

public final class FutureAdapter {
  /** A new future, whose completer the resolver gets. */
  public static ResultFuture getFuture(Consumer<Completer> resolver) {
    Completer completer = new Completer();
    // The resolver runs synchronously, so the future may already be done when it is returned. If
    // the resolver throws, no future is returned.
    resolver.accept(completer);
    return completer.future;
  }
}
