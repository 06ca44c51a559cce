package max

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * A receiver of app-internal broadcasts that match the filter its subclass builds, registered with
 * the app's local broadcast manager.
 */
abstract class ReceiverBase : BroadcastReceiver(), KoinComponent {

    /** The actions (and data) this receiver listens for. */
    abstract fun createIntentFilter(): IntentFilter

    fun register() {
        val filter = createIntentFilter()
        Log.d(TAG, "Register ${javaClass.name} for ${filter.actionsIterator()?.asSequence()?.toList()}")
        LocalBroadcastManager.getInstance(get<Context>()).registerReceiver(this, filter)
    }

    /** Does nothing if this receiver is not registered. */
    fun unregister() {
        LocalBroadcastManager.getInstance(get<Context>()).unregisterReceiver(this)
    }

    private companion object {
        const val TAG = "ReceiverBase"
    }
}
