/*
 * Names Kotlin's zero-argument function type as an interface that produces an R.
 */
package max;

import kotlin.jvm.functions.Function0;

public interface Producer<R> extends Function0<R> {
    R invoke();
}
