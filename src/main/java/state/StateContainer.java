/*
 * Owns one final list of listeners of any type.
 */
package state;

import java.util.ArrayList;

public class StateContainer {
  public final ArrayList<Object> listeners = new ArrayList<>();
}
