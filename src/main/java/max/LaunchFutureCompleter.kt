/*
 * Runs a suspending block in the given scope and reports the outcome to a future completer: the
 * value on success, cancellation on CancellationException, and any other throwable as an
 * exception.
 */
package max

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

internal class LaunchFutureCompleter<T>(
    private val block: suspend CoroutineScope.() -> T,
    private val completer: Completer<T>
) {

    suspend fun run(scope: CoroutineScope) {
        try {
            completer.set(block(scope))
        } catch (e: CancellationException) {
            completer.setCancelled()
        } catch (e: Throwable) {
            completer.setException(e)
        }
    }

}
