package max

import java.util.concurrent.CancellationException
import kotlinx.coroutines.withContext

suspend fun WorkerWrapper.workerWrapperLaunch(): Any? {
  // Run the worker in its job context and turn any failure into a resolution.
  val result = try {
    withContext(m) {
      a()
    }
  } catch (e: ResultException) {
    WorkerWrapper.b.c(e.reason)
  } catch (e: CancellationException) {
    // Kotlin's coroutine cancellation is this exception type, so it also becomes a result.
    WorkerWrapper.b.a(0)
  } catch (e: Throwable) {
    HintTagsProvider.get().error(TAG, "Unexpected error in WorkerWrapper", e)
    WorkerWrapper.b.a(0)
  }
  // Reached on success and every failure.
  return h.u(ResultCallback(result, this))
}
