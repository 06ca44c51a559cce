/*
 * Produces a decode result by running a blocking body interruptibly while holding a permit from a
 * shared semaphore, so the number of decodes running at once is capped by the permit count. The
 * builder makes one such factory per file-system context and gives each of them the same lock and
 * filter.
 */
package max

import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.sync.Semaphore
import okio.Buffer
import okio.ForwardingSource
import okio.Source
import kotlin.coroutines.EmptyCoroutineContext

class GuardedSourceFactory(
  val upstream: FileSystemHandle,
  val scope: FormatArgs,
  val lock: Semaphore,
  val dispatcher: NameFilter
) : SourceFactory {

  override suspend fun createResult(): DecodeResult {
    val guard = lock
    // Limits how many blocking bodies run at once.
    guard.acquire()
    try {
      val body = BlockingBody(this, 3)
      // Cancelling the calling coroutine interrupts the thread running the body, so the wait is
      // not left hanging.
      return runInterruptible(EmptyCoroutineContext, body) as DecodeResult
    }
    finally {
      // The release sits in finally, so a body that throws or is cancelled still gives its permit
      // back.
      guard.release()
    }
  }

  // Remembers the last exception thrown by the wrapped source.
  class ExceptionTrackingSource(delegate: Source) : ForwardingSource(delegate) {
    var exception: Exception? = null

    override fun read(sink: Buffer, byteCount: Long): Long {
      try {
        return delegate.read(sink, byteCount)
      }
      catch (e: Exception) {
        // The exception is stored before it is rethrown, so the reader still sees the failure and
        // it can also be looked at later.
        this.exception = e
        throw e
      }
    }
  }

  class SourceFactoryBuilder(
    val lock: Semaphore,
    val dispatcher: NameFilter
  ) : SourceFactory.Factory {

    override fun create(fileSystem: SourceContext, scope: FormatArgs): SourceFactory {
      return GuardedSourceFactory(fileSystem.handle, scope, lock, dispatcher)
    }
  }
}
