package max;

import kotlin.Function;

/**
 * A function that takes seven arguments.
 */
public interface Lambda7<P1, P2, P3, P4, P5, P6, P7, R> extends Function<R> {
}
