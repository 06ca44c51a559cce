/*
 * Kotlin Function type with four parameter types and a result type R.
 */
package max;

import kotlin.Function;

public interface ParamFunction<P1, P2, P3, P4, R> extends Function<R> {
}
