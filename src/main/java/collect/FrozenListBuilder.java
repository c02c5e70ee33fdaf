/*
 * Collects items in order. ArrayList.toArray returns a new array, so adds after build do not
 * change lists already built.
 */
package collect;

import java.util.ArrayList;

public class FrozenListBuilder<E> {
  private final ArrayList<E> items = new ArrayList<>();

  public FrozenListBuilder<E> add(E item) {
    items.add(item);
    return this;
  }

  public FrozenArrayList<E> build() {
    return new FrozenArrayList<>(items.toArray());
  }
}
