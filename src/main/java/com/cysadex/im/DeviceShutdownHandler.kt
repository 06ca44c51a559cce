/*
 * Listens for the device shutdown broadcast, hangs up all active calls and then logs out of IM if
 * a session is active. The IM provider and login state come from Koin. A missing call manager or
 * IM client skips its step without an error.
 */
package com.cysadex.im

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log

import com.cysadex.im.frontend.ImLoginState

import max.ImProvider as ImManager
import max.Logger
import max.MultiGlobalBroadcastReceiver

import org.koin.core.component.inject

/**
 * Hangs up calls and logs out of IM when the device is shutting down.
 */
class DeviceShutdownHandler : MultiGlobalBroadcastReceiver() {

    /**
     * Resolved lazily by Koin on first use, not when the receiver is created.
     */
    private val imManager: ImManager by inject()
    private val imLoginState: ImLoginState by inject()

    companion object {
        private val LOG = Logger(DeviceShutdownHandler::class.java)
    }

    override fun createIntentFilter(): IntentFilter {
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_SHUTDOWN)
        return intentFilter
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        LOG.logObject("Device shutting down:", intent, true)
        // The check also covers a null intent, for which nothing happens apart from the log line.
        if (intent?.action == Intent.ACTION_SHUTDOWN) {
            LOG.log(Log.INFO, "Hanging up all active calls on device shutdown")
            // Calls are hung up whatever the login state.
            imManager.getCallManager()?.hangupAllCalls()

            // Logout only runs when the login state reports an active session.
            if (imLoginState.isLoggedIn()) {
                LOG.log(Log.INFO, "Logging out from IM on device shutdown")
                imManager.getImClient()?.logout("Device shutting down", false, false)
            }
        }
    }
}
