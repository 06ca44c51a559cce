/*
 * Runs once the device has finished booting and restarts the app's background login work. SIP
 * registration through AppService starts only when the brand allows email login and the store
 * reports a registered state. The IM login always starts, and the miscellaneous receivers are then
 * switched on or off.
 */
package com.cysadex.engine

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import max.BrandConfig
import max.CosManager
import max.ForegroundServiceStarter
import org.koin.core.component.KoinComponent
import max.Logger
import max.PpsStore
import max.ReceiverRegistrar
import org.koin.core.component.get
import com.cysadex.im.frontend.ImFrontend

class LoggedInBootReceiver : BroadcastReceiver(), KoinComponent {

    companion object {
        private val log = Logger(LoggedInBootReceiver::class.java)
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == android.content.Intent.ACTION_BOOT_COMPLETED) {
            log.i("Device has booted up, start Android VM services")
            // If either check is false, registration is skipped, but the IM login and receiver
            // steps below still run.
            if (get<BrandConfig>().isEmailLoginAllowed && get<PpsStore>().isRegistered) {
                log.i("Start SIP registration")
                val intent = Intent(context, AppService::class.java)
                        .setAction("com.cysadex.cp.DTAC_16383.call.REGISTER")
                ForegroundServiceStarter.INSTANCE.startForegroundServiceIfPermitted(context, intent)
            }
            get<ImFrontend>().startImLogin(context)
            // Receivers are enabled when any of the three checks is true. Because ||
            // short-circuits, initSettings() runs only when neither class-of-service check passes.
            get<ReceiverRegistrar>().setMiscEnabled(get<CosManager>().isCosPermitted()
                    || get<CosManager>().isNativeVoiceAllowed()
                    || get<ImFrontend>().initSettings()
            )
        }
    }
}
