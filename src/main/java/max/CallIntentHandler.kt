package max

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Handler
import android.os.HandlerThread

/**
 * Handles intents one at a time, in arrival order, on its own thread (named after the owner's
 * handler). It is a Context so that the SIP stack can broadcast to it through App.startupTask:
 * sendBroadcast queues the intent for handleIntent here instead of sending it system-wide.
 */
abstract class CallIntentHandler private constructor(base: Context?, private val handlerName: String?) : ContextWrapper(base) {

    constructor(base: Context) : this(base, null)

    constructor(handlerName: String) : this(null, handlerName)

    private val handlerLazy = lazy {
        val thread = HandlerThread(handlerName ?: javaClass.simpleName)
        thread.start()
        Handler(thread.looper) { message ->
            handleIntent(message.obj as Intent)
            true
        }
    }

    private val handler: Handler by handlerLazy

    abstract fun handleIntent(intent: Intent)

    /** Stops the handler's thread once the intents already queued are handled. */
    open fun onDestroy() {
        if (handlerLazy.isInitialized()) {
            handler.looper.quitSafely()
        }
    }

    fun enqueueIntent(intent: Intent) {
        handler.obtainMessage(0, intent).sendToTarget()
    }

    override fun sendBroadcast(intent: Intent) = enqueueIntent(intent)
}
