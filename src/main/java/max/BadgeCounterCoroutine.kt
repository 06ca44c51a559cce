package max

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits every two seconds until the collector is cancelled; the first emission comes after the
 * first delay.
 */
private suspend fun FlowCollector<Any?>.setupBadgeCounter(provider: () -> Any?) {
    while (true) {
        delay(TimeUnit.SECONDS.toMillis(2))
        emit(provider())
    }
}
