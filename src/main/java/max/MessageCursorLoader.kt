/*
 * Builds the message-list cursor by walking the fragment's cursor once. For each row it stores the
 * resolved contact card and, for types 0, 3 and 4, the row's callback numbers, keyed by the row's
 * _id. The same walk counts unread rows for the view model's counts. The rewound cursor is then
 * wrapped with this cache.
 */
package max

import android.content.Context
import android.database.Cursor
import com.cysadex.im.PresenceStatus
import max.CallbackNumbersViewModel.Selection as CallbackNumbers
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MessageCursorLoader(context: Context, private val messageListControllerProvider: MessageListFragment, private val mailboxStateProvider: PairSourceViewModel) : CursorLoaderBase(context), KoinComponent {
    private val contactsRepository by inject<ContactInfoResolver>()

    override fun loadInBackground(): Cursor? {
        val mlc = messageListControllerProvider.getCursor()
        val cache = HashMap<String, Pair<ContactCardModel, CallbackNumbers?>>()
        val idColumnIndex: Int? = mlc?.getColumnIndexOrThrow("_id")
        val typeColumnIndex: Int? = mlc?.getColumnIndexOrThrow("type")
        val cachedContacts = HashMap<String?, PresenceStatus?>()
        var messageType = 0
        var unreadCount = 0

        while (mlc != null && mlc.moveToNext()) {
            if (!FeatureFlags.isLoggedIn()) {
                break
            }
            // The same presence map is passed for every row.
            val callerCard = runBlocking(Dispatchers.IO) { contactsRepository.resolveContact(mlc, true, cachedContacts) }
            messageType = mlc.getInt(typeColumnIndex!!)
            val callbackNumbers = if (messageType == 0 || messageType == 3 || messageType == 4) {
                try {
                    messageListControllerProvider.voicemailStore.getCallbackNumbers(mlc.getLong(idColumnIndex!!))
                } catch (e: RuntimeException) {
                    LOG.error(e.toString())
                    null
                }
            } else {
                null
            }
            cache[mlc.getInt(idColumnIndex!!).toString()] = Pair(callerCard, callbackNumbers)
            if (mlc.getInt(VoicemailColumns.readColumn) != 1) {
                unreadCount++
            }
        }

        // A logout during the walk breaks the loop. The cursor is then closed and null is
        // returned.
        if (FeatureFlags.isLoggedOut()) {
            LOG.log(4, "Exit early - user has logged out")
            mlc?.close()
            return null
        }

        // messageType still holds the last row's type, so the counts change only when that final
        // row is of type 0, 3 or 4.
        if (messageType == 0 || messageType == 3 || messageType == 4) {
            // For example, 10 unread inbox messages with 3 unread here give 7 unread faxes.
            val readCount = (mailboxStateProvider.mailboxStore.totalMessageCount() - unreadCount).toInt()
            mailboxStateProvider.unreadCount.update(unreadCount)
            mailboxStateProvider.readCount.update(readCount)
        }

        // Moves back to before the first row, since the walk left the cursor at its end.
        mlc?.moveToPosition(-1)
        return ContactCursor(mlc, idColumnIndex, cache)
    }

    companion object {
        @JvmField
        val LOG = Logger(MessageCursorLoader::class.java)
    }
}
