/*
 * Forwards media button intents to AppService. handleBroadcast re-targets the received intent at
 * AppService, keeping its action and extras, and hands it to ForegroundServiceStarter to start the
 * service when permitted.
 */
package com.cysadex.call

import android.content.Context
import android.content.Intent
import com.cysadex.engine.AppService
import max.LoggedInBroadcastReceiver
import max.Logger
import max.ForegroundServiceStarter

/**
 * Forwards media button events to the AppService
 *
 */
class RemoteControlReceiver : LoggedInBroadcastReceiver(android.content.Intent.ACTION_MEDIA_BUTTON) {

    companion object {

        /**
         * Logging framework.
         */
        val log2 = Logger(RemoteControlReceiver::class.java)
    }

    override fun handleBroadcast(context: Context, i: Intent) {
        log2.write(4,"Broadcast received from media button")

        // setClass changes the intent and returns that same intent, so i2 is i.
        val i2 = i.setClass(context, AppService::class.java)
        ForegroundServiceStarter.INSTANCE.startForegroundServiceIfPermitted(context, i2)
    }
}
