/*
 * Keeps two thread-safe lists that can be changed while another thread iterates them.
 * removeListener drops the first equal entry and does nothing if the consumer is absent.
 */
package activity;

import consumers.ValueConsumer;
import exoview.ViewCallback;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ComponentHost {
  public final List<ValueConsumer> listeners = new CopyOnWriteArrayList<>();
  public final List<ViewCallback> pendingCallbacks = new CopyOnWriteArrayList<>();

  public void removeListener(ValueConsumer consumer) {
    listeners.remove(consumer);
  }
}
