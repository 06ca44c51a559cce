package max;

import kotlin.Function;

/**
 * Zero-argument function that returns a value of type R.
 */
public interface Producer<R> extends Function<R> {
    R invoke();
}
