/*
 * A read-only list over an array. Out-of-range indexes throw ArrayIndexOutOfBoundsException.
 */
package collect;

public class FrozenArrayList<E> extends FrozenList<E> {
  private final Object[] items;

  FrozenArrayList(Object[] items) {
    this.items = items;
  }

  @Override
  @SuppressWarnings("unchecked")
  public E get(int index) {
    return (E) items[index];
  }

  @Override
  public int size() {
    return items.length;
  }
}
