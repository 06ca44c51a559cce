package max

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * A receiver for one app-internal broadcast action, registered with the app's local broadcast
 * manager; each intent it receives goes to [onIntent].
 */
abstract class IntentReceiver(val expectedAction: String) : BroadcastReceiver(), KoinComponent {

    abstract fun onIntent(context: Context, intent: Intent?)

    override fun onReceive(context: Context, intent: Intent?) {
        onIntent(context, intent)
    }

    fun register() {
        LocalBroadcastManager.getInstance(get<Context>()).registerReceiver(this, IntentFilter(expectedAction))
    }

    /** Does nothing if this receiver is not registered. */
    fun unregister() {
        LocalBroadcastManager.getInstance(get<Context>()).unregisterReceiver(this)
    }
}
