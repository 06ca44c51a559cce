package max

import kotlinx.coroutines.launch

/**
 * The call observer's callbacks (kind 0: its VoIP call state watcher). Each change goes to the
 * observer's events as the call to show in the call bar: the call's id, or -1 once it has ended
 * (state 6, disconnected, or 100, hung up).
 */
class CallObserverCallbacks(private val observer: CallObserver, private val kind: Int) :
    CallStateWatcher.Listener {

    override fun onCallStateChanged(callId: Int, state: Int) {
        val status = if (state == 6 || state == 100) -1 else callId
        observer.ioScope.launch { CallObserver.VoipStatusChange(observer, status).run() }
    }
}
