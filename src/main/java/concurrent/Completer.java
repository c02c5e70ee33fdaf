/*
 * Completes its own future. Only the first set or setException has any effect.
 */
package concurrent;

public class Completer {
  public final ResultFuture future = new ResultFuture();

  public void set(Object value) {
    future.complete(value);
  }

  public void setException(Throwable error) {
    future.completeExceptionally(error);
  }
}
