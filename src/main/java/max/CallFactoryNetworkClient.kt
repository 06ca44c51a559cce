package max

import kotlinx.coroutines.suspendCancellableCoroutine

// Executes network requests through the given call factory and passes the
// response to the caller's handler, closing the response afterwards.
internal data class CallFactoryNetworkClient(val callFactory: CallFactory) : NetworkClient {
    /**
     * The response is closed by use even when control throws, so control must finish reading the
     * body before it returns.
     */
    override suspend fun resolve(context: NetworkRequest, control: NetworkRequestAction): Any {
        val call = callFactory.newCall(context.toOkHttpRequest())
        val response = suspendCancellableCoroutine<HttpResponse> { continuation ->
            val callback = ContinuationCallback(call, continuation)
            call.enqueue(callback)
            // The callback doubles as the cancellation handler.
            continuation.invokeOnCancellation(callback)
        }
        return response.use { control(it.toNetworkResponse()) }
    }
}
