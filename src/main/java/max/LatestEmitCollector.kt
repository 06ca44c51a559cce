package max

class LatestEmitCollector<T, R>(private val state: MutableRef<Task?>, private val scope: LaunchScope, private val owner: LatestTransformFlow<T, R>, private val collector: ValueCollector<R>) : ValueCollector<T> {
    override suspend fun emit(value: T) {
        // Stop the transform still running for the previous value and wait until it has finished
        state.value?.let {
            it.cancel(TransformCancellation())
            it.join()
        }
        // An undispatched start runs the transform on the caller's thread up to its first
        // suspension, before the next upstream value is read.
        state.value = scope.launch(start = StartMode.UNDISPATCHED) {
            LatestTransformInvoker(owner, collector, value).invoke()
        }
    }
}
