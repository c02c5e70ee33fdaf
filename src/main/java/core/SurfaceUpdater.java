/*
 * Gives each updater its own state container and a pending listener list that is not synchronized.
 */
package core;

import java.util.ArrayList;
import java.util.List;
import state.StateContainer;

public abstract class SurfaceUpdater {
  public final StateContainer state = new StateContainer();
  public final List<Object> pendingListeners = new ArrayList<>();
}
