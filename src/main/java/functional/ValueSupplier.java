/*
 * Supplies an untyped value.
 */
package functional;

public interface ValueSupplier {
  Object get();
}
