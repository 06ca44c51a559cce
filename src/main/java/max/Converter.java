/*
 * Names a one-argument function type from P to R without adding any members.
 */
package max;

import kotlin.jvm.functions.Function1;

public interface Converter<P, R> extends Function1<P, R> {
}
