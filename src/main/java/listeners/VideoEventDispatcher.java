/*
 * Holds one untyped listener.
 */
package listeners;

public class VideoEventDispatcher {
  public Object listener;
}
