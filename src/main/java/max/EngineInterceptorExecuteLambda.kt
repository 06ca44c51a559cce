/*
 * Holds the arguments of one sz0.b call and makes that call when execute runs. The three
 * MutableRef values are read at execute time, so writes to them after construction are seen.
 * fetchResult must then hold an a64, or the cast throws.
 */
package max

/**
 * Suspend block of EngineInterceptor.execute that passes the captured values to sz0.b.
 */
class EngineInterceptorExecuteLambda(
    private val owner: sz0,
    private val fetchResult: MutableRef<q41>,
    private val interceptorResult: MutableRef<i70>,
    private val requestData: mp1,
    private val requestTag: Any?,
    private val sizeResult: MutableRef<FormatArgs>,
    private val chainContext: NoOpCallback,
) {

    suspend fun execute() : Any? {
        val source = fetchResult.value as a64
        var interceptor = interceptorResult.value
        var size = sizeResult.value
        return sz0.b(
                owner,
                source,
                interceptor,
                requestData,
                requestTag,
                size,
                chainContext
            )
    }

}
