package max;

import kotlin.jvm.functions.Function1;

/**
 * A one-argument function, as the app's own callbacks implement it; it is a kotlin Function1, so
 * it can be passed wherever Kotlin code takes a (P) -> R.
 */
public interface Callback4<P, R> extends Function1<P, R> {
    @Override
    R invoke(P p);
}
