package com.cysadex.ctd.frontend

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.cysadex.main.frontend.MainActivity
import max.FeatureFlag2
import max.Logger3

/**
 * Opens the main screen on the tab a CTD call screen asks for ([DESTINATION_KEY]); with
 * [REPLACE_KEY] the screens above the main screen are closed. The service stops once it has
 * started the activity.
 */
class NavigateToScreenService : Service() {

    /** The screens a CTD call can return to. */
    enum class Destination(val tab: FeatureFlag2) {
        DIAL(FeatureFlag2.DIALER),
        FAVOURITES(FeatureFlag2.CONTACTS)
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        @Suppress("DEPRECATION")
        val destination = intent?.getSerializableExtra(DESTINATION_KEY) as? Destination
        val replace = intent?.getBooleanExtra(REPLACE_KEY, false) ?: false
        LOG.log(4, "Navigate to $destination, replace=$replace")
        if (destination != null) {
            val main = Intent(this, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or if (replace) Intent.FLAG_ACTIVITY_CLEAR_TOP else 0)
                .putExtra("TabId", destination.tab)
            startActivity(main)
        }
        stopSelf(startId)
        return START_NOT_STICKY
    }

    companion object {
        private val LOG = Logger3(NavigateToScreenService::class.java)
        const val DESTINATION_KEY = "com.cysadex.cp.DTAC_16383.ctd.DESTINATION"
        const val REPLACE_KEY = "com.cysadex.cp.DTAC_16383.ctd.REPLACE"
    }
}
