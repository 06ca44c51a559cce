package max

import android.content.Context
import com.cysadex.cp.DTAC_16383.R
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

/**
 * A single option for the content of the outgoing caller ID.
 */
abstract class CallerIdOption : KoinComponent {

    /**
     * The name is also what toString returns.
     */
    abstract fun getName(): String

    abstract val titleRes: Int

    abstract val descriptionRes: Int

    private val numberFormatter: Lazy<ContactFieldDecoder> = inject()

    val callingPartyStore: Lazy<ContactMatcher2> = inject()

    /**
     * @param context The context from which we can retrieve the caller id string.
     * @return the displayable string representation of this caller ID.
     */
    fun getDisplayString(context: Context): String {
        val subscriberNumber = numberFormatter.value.format(get<PpsStore>().getUsername())
        val sharedPreferences = get<BaseInfoRepository>().getPreferences(false)
        // A missing or null stored number becomes an empty string.
        val callingPartyNumber = sharedPreferences.getString("calling party number", "") ?: ""
        val formattedCallingPartyNumber = numberFormatter.value.format(callingPartyNumber)
        // This blocks the calling thread until the label lookup finishes; a null label becomes an
        // empty string.
        val callingPartyName = runBlocking { callingPartyStore.value.getContactLabel(callingPartyNumber) } ?: ""
        // The configured party number option leaves out the separator when there is no name.
        val separator = if (this !is ConfiguredPartyNumber || callingPartyName != "") {
            context.getString(R.string.settings_outgoing_caller_id_separator)
        } else {
            ""
        }
        val formatRes = when (this) {
            NoCallerId -> 0
            SubscriberNumber -> R.string.settings_outgoing_caller_id_subscriber_number
            ConfiguredPartyNumber -> R.string.settings_outgoing_caller_id_configured_party_number
            else -> throw NoWhenBranchMatchedException()
        }
        // All four values are always passed in this order; each format string picks the ones it
        // uses.
        return context.getString(
            formatRes,
            separator,
            subscriberNumber,
            formattedCallingPartyNumber,
            callingPartyName,
        )
    }

    /**
     * This method returns the human-readable string representation of this caller ID.
     */
    final override fun toString(): String = getName()
}
