/*
 * Forwards connectivity, user-present and account-removed broadcasts to AppService. The one
 * actions list builds the intent filter and also gates handleBroadcast. handleBroadcast re-targets
 * each matching intent at AppService and starts the service through ForegroundServiceStarter.
 */
package com.cysadex.call

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import com.cysadex.engine.AppService
import max.LoginGatedReceiver
import max.Logger
import max.ForegroundServiceStarter

/**
 * Forwards connectivity, user-present and account-removed broadcasts to the AppService
 *
 */
class MiscBroadcastReceiver : LoginGatedReceiver() {
    companion object {

        /**
         * Logging framework.
         */
        val log = Logger(MiscBroadcastReceiver::class.java)
    }

    /**
     * Shared by createIntentFilter and the check in handleBroadcast, so an action added here is
     * both registered and forwarded.
     */
    val actions = listOf(
        ConnectivityManager.CONNECTIVITY_ACTION,
        "android.intent.action.USER_PRESENT",
        "com.cysadex.cp.DTAC_16383.AccRemoved"
    )

    override fun createIntentFilter(): IntentFilter {
        val intentFilter = IntentFilter()

        for (action in actions) {
            intentFilter.addAction(action)
        }

        return intentFilter
    }

    override fun handleBroadcast(context: Context, intent: Intent?) {

        if (intent == null) {
            return
        }

        val action = intent.action

        if (action != null) {

            log.write(4, "Broadcast received $action")

            // An intent with any other action is logged and then dropped.
            if (action in actions) {
                // This makes the intent explicit for AppService while keeping its action and
                // extras.
                intent.setClass(context, AppService::class.java)
                ForegroundServiceStarter.INSTANCE.startForegroundServiceIfPermitted(context, intent)
            }
        }
    }
}
