package max

import android.content.ContentValues
import com.cysadex.call.frontend.MakeCallActivity
import com.cysadex.engine.MailboxStore
import kotlin.jvm.internal.Ref

// The mailbox store's calls under the names this lookup uses.
private fun MailboxStore.readValues() = values
private fun MailboxStore.mailboxNumber() = numberOrEmail

// Background step: resolves the source number (looking it up from the target number when none
// was given) and reads the stored click-to-dial values and the mailbox number
class CtdSourceLookupCoroutine(
        val outSourceNumber: Ref.ObjectRef<String?>,
        val sourceNumber: String?,
        val activity: MakeCallActivity,
        val targetNumber: String,
        val outCtdValues: Ref.ObjectRef<ContentValues?>,
        val outMailboxNumber: Ref.ObjectRef<String?>
) {
    suspend fun run() {
        // An explicitly given source number wins; only when it is null is a display name looked up
        // from the target number.
        val mySourceNumber = sourceNumber
                ?: activity.displayNameLookupLazy.value.findDisplayName(targetNumber)
        // Results go into the caller's refs instead of being returned.
        outSourceNumber.element = mySourceNumber

        outCtdValues.element = activity.ctdSettings().readValues()
        outMailboxNumber.element = activity.mailboxLazy.value.mailboxNumber()
    }
}
