package max

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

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

/** The phone tab badge's recount (MainActivity.badgeCounter, PhoneBadgeCoroutine). */
object BadgeCounter {
    /** The provider's value every two seconds, for as long as the flow is collected. */
    fun countUpdates(provider: () -> Any?): Flow<Any?> = flow { setupBadgeCounter(provider) }
}
