/*
 * Handles the broadcasts sent when the user clears the voicemail or missed-call notification and
 * runs the matching cleanup. Each action is served by its own Koin-resolved dependency.
 */
package com.cysadex.engine.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import org.koin.core.component.KoinComponent
import max.Logger
import max.MailboxRepository
import max.MissedCallNotifier
import org.koin.core.component.get

// Dismissing the missed-call notification forgets the calls folded into it.
private fun MissedCallNotifier.dismiss() = clearPending()

class OnNotificationDismissedBroadcastReceiver : BroadcastReceiver(), KoinComponent {
    // Each dependency is resolved on first access, so a broadcast creates only the one its action
    // needs. SYNCHRONIZED mode means concurrent first reads resolve it only once.
    private val vmNotificationLazy: Lazy<MailboxRepository> = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { get<MailboxRepository>() }
    private val callNotificationLazy: Lazy<MissedCallNotifier> = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { get<MissedCallNotifier>() }

    companion object {
        private val log = Logger(OnNotificationDismissedBroadcastReceiver::class.java)
    }

    override fun onReceive(context: Context, intent: Intent?) {
        // A null intent or an unrecognised action matches no branch and does nothing.
        when(intent?.action) {
            "com.cysadex.cp.DTAC_16383.DESTROY_VM_NOTIFICATION" -> {
                log.v("Clicked clear for vm notification")
                vmNotificationLazy.value.executeInTransaction()
            }
            "com.cysadex.cp.DTAC_16383.DESTROY_CALL_NOTIFICATION" -> {
                log.v("Clicked clear for call notification")
                callNotificationLazy.value.dismiss()
            }
        }
    }
}
