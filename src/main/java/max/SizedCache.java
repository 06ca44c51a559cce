/*
 * Cache whose capacity is passed straight to Caches.Cache.
 */
package max;

public final class SizedCache<K, V, T extends V> extends Caches.Cache<K, V, T> {
  public SizedCache(int cacheSize) {
    super(cacheSize);
  }
}
