package max

import android.content.Context
import android.content.Intent
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Receives contacts-changed broadcasts and passes the resulting update requests on to
 * [updatable] in batches collected over [delay] seconds.
 *
 * @param updatable The interface whose 'update' method is called on updating the contacts UI.
 * @param delay The batching window, in seconds.
 */
internal class ContactsChangeReceiver(
    updatable: Updatable,
    delay: Long,
    vh: AppScope
) : ActionBroadcastReceiver("com.cysadex.cp.DTAC_16383.COMMPORTAL_CONTACTS_CHANGED") {

    /**
     * The batching collector runs in this scope, so cancelling it in onDestroy stops batching.
     */
    private val scope = CoroutineScope(vh.context)
    private val updates: FileLockSet

    init {
        // Update requests, one per received broadcast.
        updates = FileLockSet()

        scope.launch {
            // The window is given in milliseconds, so a delay of 5 means 5000 ms.
            updates
                .timeBuffered(TimeUnit.SECONDS.toMillis(delay))
                .collect {
                    LOG.log(4, "Update contacts sent")
                    updatable.update()
                }
        }
    }

    fun onDestroy() {
        scope.cancel()
        unregister()
    }

    override fun onReceive(context: Context, intent: Intent) {
        LOG.log(4, "Contacts changed broadcast received")

        scope.launch {
            // Every broadcast enqueues the same FullSyncRequest object, so a request carries no
            // data beyond its arrival.
            updates.add(FullSyncRequest)
        }
    }

    companion object {

        private val LOG =
            Logger3(ContactsChangeReceiver::class.java)
    }
}

/** The one update request a contacts-changed broadcast queues; a batch holds it at most once. */
private object FullSyncRequest
