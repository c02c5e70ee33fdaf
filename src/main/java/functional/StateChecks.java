/*
 * Throws IllegalStateException with the message when the condition is false.
 */
package functional;

public final class StateChecks {
  public static void check(String message, boolean condition) {
    if (!condition) {
      throw new IllegalStateException(message);
    }
  }
}
