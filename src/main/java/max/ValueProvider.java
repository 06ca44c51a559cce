/*
 * A KCallable that yields a ProviderReference, which is both a KFunction and a ProviderSource
 * returning a ValueProvider.
 */
package max;

import kotlin.reflect.KCallable;
import kotlin.reflect.KFunction;

public interface ValueProvider<V> extends KCallable<V> {
    ProviderReference<V> toProvider();

    public interface ProviderReference<V> extends ProviderSource<V>, KFunction<V> {

    }

    public interface ProviderSource<V> {
        ValueProvider<V> provider();
    }

}
