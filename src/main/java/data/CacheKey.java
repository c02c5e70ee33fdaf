/*
 * A cache key compared by its string value.
 */
package data;

public final class CacheKey {
  public final String key;

  public CacheKey(String key) {
    this.key = key;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof CacheKey && ((CacheKey) o).key.equals(key);
  }

  @Override
  public int hashCode() {
    // The key must be non-null, because both equals and hashCode dereference it.
    return key.hashCode();
  }
}
