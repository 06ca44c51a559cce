package max

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * A receiver for one app-internal broadcast [action], registered with the app's local broadcast
 * manager. Subclasses handle it in onReceive.
 */
abstract class ActionBroadcastReceiver(@JvmField val action: String) : BroadcastReceiver(), KoinComponent {

    fun register() {
        Log.d(TAG, "Register receiver for $action")
        LocalBroadcastManager.getInstance(get<Context>()).registerReceiver(this, IntentFilter(action))
    }

    /** Does nothing if this receiver is not registered. */
    fun unregister() {
        Log.d(TAG, "Unregister receiver for $action")
        LocalBroadcastManager.getInstance(get<Context>()).unregisterReceiver(this)
    }

    /** Registers the receiver; the name its owners use when they start listening. */
    fun start() = register()

    /** Unregisters the receiver. */
    fun stop() = unregister()

    private companion object {
        const val TAG = "ActionBroadcastReceiver"
    }
}
