/*
 * Decides at activity start whether to open an existing conversation or fill in the new-message
 * form. The lookup runs on the activity's dispatcher. It queries the conversation provider for a
 * row with deleted=0 under the address's conversation id, and returns that id and the shared ref's
 * value. The coroutine then either launches a one-to-one chat and finishes the activity, or calls
 * populateFromIntent.
 */
package max

import android.net.Uri

import com.cysadex.im.IMProvider
import com.cysadex.im.frontend.IMNewActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class InitActivityCoroutine(
    private val activity: IMNewActivity,
    private val contactAddress: String?,
    private val result: MutableRef<String>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val results = withContext(activity.dispatchers.dispatcher) {
            ResultsLookup(activity, contactAddress, result).invoke()
        }
        // A non-null result always holds the address array first, so this branch runs exactly when
        // the query found a matching row.
        if (results?.firstOrNull() != null) {
            // Jump to conversation
            ChatLauncher.startChat(
                activity,
                ConversationType.ONE_TO_ONE_NO_CONTACT,
                null,
                null,
                null,
                results[1] as? String,
                results[2] as? String,
                null
            )
            activity.finish()
        } else {
            activity.populateFromIntent()
        }
    }

    class ResultsLookup(
        private val activity: IMNewActivity,
        private val address: String?,
        private val resultRef: MutableRef<String>
    ) {

        suspend fun invoke(): Array<Any?>? {
            val arrayOfString = arrayOf(address)
            val helper = activity.contactsRepository
            val converted = if (address != null) helper.getConversationId(arrayOf(address)) else null
            val uri = Uri.withAppendedPath(IMProvider.conversationUri, converted)
            var tempResult: Array<Any?>? = null
            activity.contentResolver.query(uri, arrayOf("_id"), "deleted=0", null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    tempResult = arrayOf(arrayOfString, converted, resultRef.value)
                }
            }
            return tempResult
        }
    }
}
