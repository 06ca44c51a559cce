/*
 * Function type with nine inputs, P1 to P9, and result R; it declares no method of its own.
 */
package max;

import kotlin.Function;

public interface TenArgFunction<P1, P2, P3, P4, P5, P6, P7, P8, P9, R> extends Function<R> {
}
