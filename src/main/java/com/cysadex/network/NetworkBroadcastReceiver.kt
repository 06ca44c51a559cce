/*
 * Turns system connectivity broadcasts into location lookups and a running list of networks seen.
 * On a general connectivity change, onReceive records the current Wi-Fi or mobile network in
 * NETWORKS and passes a code to reportState. It then sends the local persistent-notification
 * broadcast, whichever branch ran. On a Wi-Fi network-state change it reports only code 6, and
 * only while Wi-Fi is up. reportState forwards codes to the EmergencyCallSettings lookup only
 * while AppForegroundObserver says the app is in the foreground. The four fields are resolved from
 * Koin lazily on first use, and NetworkRepository is resolved anew on each broadcast.
 */
package com.cysadex.network

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.telephony.TelephonyManager
import android.util.Log
import max.AppForegroundObserver
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import max.EmergencyCallSettings
import max.CallHistory.NETWORKS
import max.Logger
import max.MultiGlobalBroadcastReceiver
import max.NetworkRepository
import org.koin.core.component.get

class NetworkBroadcastReceiver : MultiGlobalBroadcastReceiver() {

    /**
     * Holds the EmergencyCallSettings instance whose lookupLocationForReason receives every
     * reported code.
     */
    private val controller by lazy { get<EmergencyCallSettings>() }
    /**
     * Holds the AppForegroundObserver whose inForeground flag gates reportState.
     */
    private val settings by lazy { get<AppForegroundObserver>() }

    private val broadcaster by lazy { get<LocalBroadcastManager>() }
    private val telephonyManager by lazy { get<TelephonyManager>() }

    companion object {
        private val logger = Logger(NetworkBroadcastReceiver::class.java)
    }

    /**
     * These two actions are exactly the ones onReceive branches on; any other action falls through
     * its when and does nothing.
     */
    override fun createIntentFilter(): IntentFilter {
        val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
        return filter
    }

    // Only looks up the location while the app is in the foreground
    private fun reportState(state: Int) {
        if (settings.inForeground) {
            controller.lookupLocationForReason(state)
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        logger.log(Log.INFO, "Broadcast received, action: ${intent.action}")

        when (intent.action) {
            ConnectivityManager.CONNECTIVITY_ACTION -> {
                val networkRepository = this.get<NetworkRepository>()

                val activeNetwork = networkRepository.connectivityManager.activeNetworkInfo
                // No active network reports code 3, the same code the mobile branch uses. An
                // active network that is neither Wi-Fi nor mobile records and reports nothing, but
                // the notification broadcast below is still sent.
                if (activeNetwork == null) {
                    reportState(3)
                } else if (networkRepository.isWifiConnected()) {
                    // If Wi-Fi is connected but connectionInfo is null, nothing is recorded or
                    // reported for this broadcast; a null SSID is stored with placeholder text
                    // instead.
                    networkRepository.wifiManager.connectionInfo?.let { connectionInfo ->
                        NETWORKS.add("WiFi: ${connectionInfo.ssid ?: "**SSID not found**"}, ${connectionInfo.bssid}")
                        reportState(2)
                    }
                } else if (networkRepository.isMobileConnected()) {
                    // Inside with, subtypeName comes from the active NetworkInfo, while the four
                    // operator values come from TelephonyManager.
                    with(activeNetwork) {
                        NETWORKS.add("Mobile: $subtypeName, " +
                                "${telephonyManager.networkOperator}, " +
                                "${telephonyManager.networkOperatorName}, " +
                                "${telephonyManager.simOperator}, " +
                                telephonyManager.simOperatorName)
                    }
                    reportState(3)
                }

                // Update the persistent notification whenever connectivity changes
                broadcaster.sendBroadcast(Intent("com.cysadex.cp.DTAC_16383.PERSISTENT_NOTIF_BROADCAST"))
            }
            WifiManager.NETWORK_STATE_CHANGED_ACTION -> {
                val networkRepository = this.get<NetworkRepository>()
                val activeNetwork = networkRepository.connectivityManager.activeNetworkInfo
                // Both conditions must hold, so a Wi-Fi disconnect on this action reports nothing.
                if (activeNetwork != null && networkRepository.isWifiConnected()) {
                    reportState(6)
                }
            }
        }
    }
}
