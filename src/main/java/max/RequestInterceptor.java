/*
 * Interceptor that takes a chain and a continuation; the nested Provider exposes a RequestSource.
 */
package max;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public interface RequestInterceptor{
    public interface Provider {
       RequestSource getSource();
    }

    Object intercept(InterceptorChain chain, ContinuationImpl continuation);
}
