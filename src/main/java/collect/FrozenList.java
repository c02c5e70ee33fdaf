/*
 * AbstractList rejects add, set and remove with UnsupportedOperationException. copyOf snapshots
 * via toArray.
 */
package collect;

import java.util.AbstractList;
import java.util.Collection;

/** An unmodifiable list. */
public abstract class FrozenList<E> extends AbstractList<E> {
  public static <E> FrozenList<E> copyOf(Collection<? extends E> items) {
    return new FrozenArrayList<>(items.toArray());
  }
}
