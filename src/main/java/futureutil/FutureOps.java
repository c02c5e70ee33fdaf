/*
 * Future helpers used with callbacks such as IndexedHandler and IndexedFutureCallback.
 */
package futureutil;

import futures.PendingResult;
import java.util.concurrent.Executor;
import java.util.function.BiConsumer;

public final class FutureOps {
  /** Runs the callback on the executor with the value, or the failure, once the future is done. */
  public static void addCallback(PendingResult future, BiConsumer<Object, Throwable> callback, Executor executor) {
    // The callback receives a null error on success, or a null value on failure.
    future.whenCompleteAsync(callback, executor);
  }

  /** A view of the future whose cancel leaves the future alone. */
  public static PendingResult shield(PendingResult future) {
    PendingResult view = new PendingResult();
    // Only the future feeds the view, so cancelling the view has no effect on the future. A view
    // that is already cancelled ignores the later result.
    future.whenComplete((value, error) -> {
      if (error != null) {
        view.completeExceptionally(error);
      } else {
        view.complete(value);
      }
    });
    return view;
  }
}
