/*
 * Serves as a base for broadcast receivers that get their dependencies from the global Koin
 * instance and register themselves for an intent filter that the subclass chooses. A subclass
 * supplies createIntentFilter, and register builds that filter and registers the receiver.
 * koinLazy resolves AndroidVersion the first time it is read.
 */
@file:OptIn(KoinInternalApi::class)

package max

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import org.koin.core.component.KoinScopeComponent
import org.koin.core.scope.Scope
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import org.koin.core.annotation.KoinInternalApi

abstract class MultiGlobalBroadcastReceiver : BroadcastReceiver(), KoinComponent {
    /**
     * SYNCHRONIZED lets only one thread run the lookup. A receiver that is a KoinScopeComponent
     * resolves from its own scope, and any other receiver resolves from the root scope.
     */
    @JvmField
    val koinLazy: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        (if (this is KoinScopeComponent) this.scope else GlobalContext.get().scopeRegistry.rootScope as Scope)
            .get(AndroidVersion::class, null, null)
    }

    override fun getKoin(): Koin = GlobalContext.get()

    abstract fun createIntentFilter(): IntentFilter

    @JvmField
    val logger: Logger = if (this::class.java.simpleName.isEmpty())
        /**
         * An anonymous subclass has an empty simple name, so it falls back to tagging by this base
         * class.
         */
        Logger(MultiGlobalBroadcastReceiver::class.java) else Logger(this::class.java.simpleName, null)

    fun register(context: Context) {
        logger.log("Register MultiGlobalBroadcastReceiver")
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out.
        ContextCompat.registerReceiver(context, this, createIntentFilter(), ContextCompat.RECEIVER_NOT_EXPORTED)
    }
}
