/*
 * Gives each subclass a MailboxStore resolved from Koin only on the first getEngine call, with
 * synchronized initialization, and ties a ForcedLogoutHandler receiver to the activity lifecycle
 * by registering it in onCreate and unregistering it in onDestroy.
 */
package max

import android.os.Bundle
import com.cysadex.engine.MailboxStore
import org.koin.core.component.get

/**
 * Classes that inherit this class will have access to the [MailboxStore]
 * engine object through the [getEngine] method.
 */
abstract class EngineBaseActivity : LifecycleActivity() {

    val engineLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<MailboxStore>()
    }

    fun getEngine(): MailboxStore {
        return engineLazy.value
    }
    val notificationReceiverHolder = ForcedLogoutHandler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val holder = notificationReceiverHolder
        val receiver = holder.ErrorBroadcastReceiver(this)
        receiver.register()
        holder.receiver = receiver
        // The logout check runs only after the receiver is registered and stored on the holder.
        holder.logoutIfRequired(this)
    }

    override fun onDestroy() {
        // This depends on onCreate having set the receiver first.
        notificationReceiverHolder.receiver.unregister()
        super.onDestroy()
    }
}
