/*
 * Combines ValueProvider and Producer, and supplies a builder that combines the same two.
 */
package max;

public interface Provider<V> extends ValueProvider<V>, Producer<V> {
  Provider.ProviderBuilder<V> builder();

  interface ProviderBuilder<V> extends ValueProvider.ProviderReference<V>, Producer<V> {}
}
