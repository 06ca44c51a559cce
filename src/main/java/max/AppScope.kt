package max

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/**
 * The app's coroutine dispatchers, one instance bound in Koin. Background work (network, database,
 * files) runs on [io], UI work on [main] and CPU work on [default]. Callers name the main
 * dispatcher [mainDispatcher], [uiContext] or [flow], and the background one in several more ways;
 * each of the other names below is [io].
 */
class AppScope @JvmOverloads constructor(
    @JvmField val main: CoroutineDispatcher = Dispatchers.Main,
    @JvmField val io: CoroutineDispatcher = Dispatchers.IO,
    @JvmField val default: CoroutineDispatcher = Dispatchers.Default,
) {
    @JvmField val ioDispatcher: CoroutineDispatcher = io
    @JvmField val mainDispatcher: CoroutineDispatcher = main
    @JvmField val uiContext: CoroutineContext = main
    @JvmField val flow: CoroutineDispatcher = main
    @JvmField val dispatcher: CoroutineDispatcher = io
    @JvmField val backgroundDispatcher: CoroutineDispatcher = io
    @JvmField val background: CoroutineDispatcher = io
    @JvmField val coroutineContext: CoroutineContext = io
    @JvmField val context: CoroutineContext = io
    @JvmField val coroutineScope: CoroutineContext = io
    @JvmField val scope: CoroutineContext = io
    @JvmField val c: CoroutineContext = io

    fun getScope(): CoroutineContext = io
}
