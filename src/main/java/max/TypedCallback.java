/*
 * Function1 subtype with no members of its own, fixing its parameter type P and result type R.
 */
package max;

import kotlin.jvm.functions.Function1;

public interface TypedCallback<P, R> extends Function1<P, R> {
}
