/*
 * Holds a public PlayerImpl reference that other code reads and assigns.
 */
package media;

public class PlayerListener {
  public PlayerImpl player;
}
