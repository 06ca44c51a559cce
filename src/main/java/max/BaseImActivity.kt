/*
 * Base activity that registers a logout receiver in onCreate and unregisters it in onDestroy, and
 * makes the back action finish the activity.
 */
package max

import android.os.Bundle

abstract class BaseImActivity : BaseInjectActivity() {
    companion object {
        @JvmField val log = Logger(BaseImActivity::class.java)
    }

    /**
     * Receiver for listening to when the app logs out
     */
    private lateinit var imLogoutReceiver: ImLogoutReceiver

    @JvmField var contactsFragment: AddViewContactsFragment? = null

    var pendingBundle: Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        imLogoutReceiver = ImLogoutReceiver(this).apply { register() }

        addBackCallback { finish() }
    }

    /**
     * Final so subclasses cannot skip unregistering the receiver registered in onCreate.
     */
    final override fun onDestroy() {
        imLogoutReceiver.unregister()
        super.onDestroy()
    }
}
