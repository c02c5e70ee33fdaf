/*
 * Holds one untyped listener.
 */
package listeners;

public class AudioEventDispatcher {
  public Object listener;
}
