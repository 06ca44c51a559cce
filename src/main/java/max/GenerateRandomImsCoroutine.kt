/*
 * Dev-settings helper that fills the message store with test data. It writes n rows of random text
 * to each given conversation through the ImProviderWriter from Koin. Then it shows a toast with
 * the total on AppScope's main dispatcher. GenerateRandomImsCoroutine wraps this as a suspend
 * function value so Java code can pass it to launch.
 */
package max

import android.content.ContentValues
import android.widget.Toast
import kotlinx.coroutines.withContext
import com.cysadex.im.ImProviderWriter
import org.koin.core.component.get
import java.util.Date
import java.util.UUID

suspend fun DevSettingsActivity.generateRandomIms(n: Int, conversations: ArrayList<ContactId>) {
    // Insert n random IMs into each conversation
    conversations.forEach { conversationId ->
        repeat(n) {
            // The conversation id string is used for both conversation_id and remote_jid.
            val conversationIdString = conversationId.toString()
            val contentValues = ContentValues()
            contentValues.put("conversation_id", conversationIdString)
            contentValues.put("date", Date().time)
            contentValues.put("acked", 1)
            // Direction is chosen at random for each row from DevSettingsActivity.defaultValues.
            contentValues.put("dir", DevSettingsActivity.defaultValues.random())
            contentValues.put("remote_jid", conversationIdString)
            contentValues.put("type", 0)
            contentValues.put("text", UUID.randomUUID().toString())
            // The writer is fetched from Koin again for each row.
            get<ImProviderWriter>().insertRow(contentValues, conversationIdString)
        }
    }
    // engineService is cast to Lazy and its value to AppScope to reach the main dispatcher for the
    // toast. For 3 conversations with n = 10, the toast reads "Generated 30 IMs"; an empty list
    // still toasts 0.
    withContext((engineService as Lazy<*>).value.let { it as AppScope }.main) {
        Toast.makeText(
            this@generateRandomIms,
            "Generated ${conversations.size * n} IMs",
            Toast.LENGTH_LONG
        ).show()
    }
}

/** The dev settings' "generate random messages" run, launched from Java with launch's arguments. */
class GenerateRandomImsCoroutine(
    private val n: Int,
    private val conversations: ArrayList<ContactId>,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    private val activity: DevSettingsActivity,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = activity.generateRandomIms(n, conversations)
}
