package max

import org.koin.core.component.KoinComponent

/**
 * Owns the mailbox's subscription connections; their holders (ConnectionHolder.Type.Primary and
 * .Secondary) are resolved from Koin through this component.
 */
class SubscriptionManager : KoinComponent {
    companion object {
        @JvmField val LOG = Logger(SubscriptionManager::class.java)
    }
}
