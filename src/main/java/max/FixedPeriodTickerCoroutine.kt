/*
 * Waits one period, then dispatches Unit to the target once per period for as long as the
 * coroutine runs.
 */
package max

import kotlinx.coroutines.delay

internal suspend fun EventSource.fixedPeriodTicker(delayMillis: Long) {
    delay(delayMillis)
    do {
        dispatcher.target.dispatchEvent(Unit)
        delay(delayMillis)
    } while (true)
}
