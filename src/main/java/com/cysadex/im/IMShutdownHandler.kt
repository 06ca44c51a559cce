package com.cysadex.im

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import max.Logger3
import max.MultiGlobalBroadcastReceiver

/**
 * Listener for device shutdown, used to log out of the IM processor.
 */
class IMShutdownHandler : MultiGlobalBroadcastReceiver() {

    companion object {

        private val log = Logger3(IMShutdownHandler::class.java)

        /**
         * Holds the processor to log out; while it is null, a shutdown broadcast is only logged.
         */
        var shutdownListener: IMProcessor? = null
    }

    /**
     * Only the shutdown action is registered.
     */
    override fun createIntentFilter(): IntentFilter {
        return IntentFilter().apply { addAction(Intent.ACTION_SHUTDOWN) }
    }

    override fun onReceive(context: Context, intent: Intent) {
        log.d("Device shutting down:", intent, true)
        // The listener may not have been set yet.
        shutdownListener?.logout("Device shutting down", false, false)
    }
}
