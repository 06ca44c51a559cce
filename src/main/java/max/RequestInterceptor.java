package max;

/**
 * Interceptor that continues through a coroutine continuation.
 */
public interface RequestInterceptor{
    public interface Provider {
       RequestSource getSource();
    }

    Object intercept(InterceptorChain chain, CoroutineContinuationImpl continuation);
}
