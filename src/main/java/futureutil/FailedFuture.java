/*
 * Fails as soon as it is constructed, so callbacks added later run at once.
 */
package futureutil;

import futures.PendingResult;

/** A future that has failed at once. */
public class FailedFuture extends PendingResult {
  public final int kind;

  public FailedFuture(int kind, Throwable error) {
    this.kind = kind;
    completeExceptionally(error);
  }
}
