/*
 * A bare boolean flag, read in the test while holding the condition's lock.
 */
package runtime;

public class SignalFlag {
  public boolean signaled;
}
