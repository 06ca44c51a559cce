/*
 * Base activity that lazily pulls an ImProvider and a MailboxStore from Koin and keeps a
 * forced-logout broadcast receiver registered while it lives. onCreate registers the receiver,
 * stores it in receiverHelper, checks whether a logout is due, then runs the password-expiry
 * check; onDestroy unregisters that same stored receiver.
 */
@file:OptIn(KoinInternalApi::class)

package max

import android.os.Bundle
import com.cysadex.engine.MailboxStore
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinScopeComponent
import org.koin.core.context.GlobalContext

abstract class BaseInjectActivity : ContextMenuTrackingActivity() {

    private val sessionLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // Resolved once, on first access and under a lock, from the activity's own Koin scope if
        // it has one, else from the global root scope.
        val koinScope = if (this is KoinScopeComponent) scope else GlobalContext.get().scopeRegistry.rootScope
        koinScope.get<ImProvider>(ImProvider::class, null, null)
    }

    val session: ImProvider by sessionLazy

    private val engineLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val koinScope = if (this is KoinScopeComponent) scope else GlobalContext.get().scopeRegistry.rootScope
        koinScope.get<MailboxStore>(MailboxStore::class, null, null)
    }

    val engine: MailboxStore by engineLazy

    internal val receiverHelper = ForcedLogoutHandler()

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        val extras = intent.extras

        val notificationReceiver = receiverHelper.ErrorBroadcastReceiver(this)
        notificationReceiver.register()
        receiverHelper.receiver = notificationReceiver
        receiverHelper.logoutIfRequired(this)

        // A missing extras bundle or a missing key counts as not expired.
        val isPasswordExpired = extras?.getBoolean("ChangePassword") ?: false
        val pec = PasswordExpiryChecker(this)
        pec.checkPasswordExpiry(isPasswordExpired)
    }

    override fun onDestroy() {
        receiverHelper.receiver.unregister()
        super.onDestroy()
    }
}
