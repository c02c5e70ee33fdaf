/*
 * Carries one fixed page position, set once in the constructor.
 */
package pagerevents;

public class PageEvent {
  public final int position;

  public PageEvent(int position) {
    this.position = position;
  }
}
