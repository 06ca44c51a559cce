/*
 * Tracks whether a call is active by combining a PJSUA in-progress flag with the phone session's
 * state, and publishes the result as a state flow, alongside a shared flow of integer status
 * events. Both inputs are sampled once at construction. After that, only the no-calls broadcast
 * clears the PJSUA flag, and publishCallState re-emits the combined value on demand. start
 * registers the three listeners and stop unregisters them, so the two calls must be paired.
 */
package max

import android.content.Context
import android.content.Intent
import com.cysadex.pjsip.PJSUA
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import max.AppScope as CoroutineDispatchers

class CallObserver(val sessionScope: PhoneCallHelper,
                   appScope: CoroutineDispatchers) {
    @JvmField val ioScope = CoroutineScope(appScope.main)
    private var callInProgress = PJSUA.hasCallsInProgress()
    /**
     * This is true when the session reports not idle, and it is ORed into the published value, so
     * true here makes the flow report an active call.
     */
    @JvmField var hasNoCalls = !sessionScope.isIdle()
    /**
     * A replay of 7 means each new collector first receives up to the last seven statuses.
     */
    val events = MutableSharedFlow<Int>(7)

    private val noCallsReceiver = object : ActionBroadcastReceiver(
        "com.cysadex.cp.DTAC_16383.pjsip.NoCallsInProgress") {
        override fun onReceive(context: Context, intent: Intent) {
            if (action == intent.action) {
                callInProgress = false
                // onReceive cannot suspend, so the emit runs in a coroutine on the scope built
                // from the main dispatcher.
                ioScope.launch { flow.emit(callInProgress || hasNoCalls) }
            }
        }
    }

    /**
     * The receiver reads this property only when a broadcast arrives, which is after construction
     * has finished.
     */
    val flow = MutableStateFlow(callInProgress || hasNoCalls)

    /** Publishes the current state (after a cell call state change) on the IO scope, as the receiver does. */
    fun publishCallState() {
        ioScope.launch { flow.emit(callInProgress || hasNoCalls) }
    }

    private val lazyDelegate = CallStateWatcher(CallObserverCallbacks(this, 0))

    private val lazyWatcher =
        CellCallStateReceiver(io.sentry.android.core.i(this, 3))

    // guess: the main screen listens while resumed (as its CallPullController); nothing else registers these three
    fun start() {
        noCallsReceiver.register()
        lazyDelegate.register()
        lazyWatcher.register()
    }

    fun stop() {
        noCallsReceiver.unregister()
        lazyDelegate.unregister()
        lazyWatcher.unregister()
    }

    class VoipStatusChange(private val callObserver: CallObserver,
                           private val status: Int) {
        /**
         * The status is forwarded unchanged to the replaying events flow.
         */
        private suspend fun notifyEvent() = callObserver.events.emit(status)
        suspend fun run() = notifyEvent()
    }
}
