package max

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import org.koin.core.scope.Scope

abstract class MultiGlobalBroadcastReceiver : BroadcastReceiver(), KoinAware {
    @JvmField
    val koinLazy: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        (if (this is KoinScopeHolder) this.getScope() else KoinAware.Defaults.globalKoin().registry.rootScope as Scope)
            .get(ReceiverDependency::class, null, null)
    }

    override fun getKoin(): KoinContainer = KoinAware.Defaults.globalKoin()

    abstract fun createIntentFilter(): IntentFilter

    @JvmField
    val logger: Logger = if (this::class.java.simpleName.isEmpty())
        Logger(MultiGlobalBroadcastReceiver::class.java) else Logger(this::class.java.simpleName, null)

    fun register(context: Context) {
        logger.log("Register MultiGlobalBroadcastReceiver")
        ReceiverUtils.registerReceiver(context, this, createIntentFilter())
    }
}
