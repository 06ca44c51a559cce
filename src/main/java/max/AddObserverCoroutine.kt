package max

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that InvalidationTracker.addObserver runs.
 */
fun addObserverBlock(tracker: InvalidationTracker): suspend CoroutineScope.() -> Unit = {
    tracker.b.f()
}
