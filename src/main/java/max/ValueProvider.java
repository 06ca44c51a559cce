package max;

/**
 * A property value that can be wrapped as a callable reference back to its provider.
 */
public interface ValueProvider<V> extends PropertyValue<V> {
    ProviderReference<V> toProvider();

    public interface ProviderReference<V> extends ProviderSource<V>, CallableValue<V> {

    }

    public interface ProviderSource<V> {
        ValueProvider<V> provider();
    }

}
