package max

import android.content.Context
import androidx.annotation.StringRes
import com.cysadex.cp.DTAC_16383.R
import org.koin.core.context.GlobalContext

/**
 * How an outgoing call is made. The mailbox stores the ordinal under "outgoing_type"; the first
 * four entries are the ones a user can pick (MailboxSettings falls back on the first valid one).
 */
enum class ListOption(
    @StringRes @JvmField val labelRes: Int,
    @JvmField val analyticsName: String,
) {
    VOIP(R.string.outgoing_call_type_voip, "VoIP"),
    MOBILE_FALLBACK(R.string.outgoing_call_type_mobile, "Mobile"),
    CTD(R.string.outgoing_call_type_callback, "Callback"),
    ASK(R.string.outgoing_call_type_ask, "Ask"),
    APP(R.string.outgoing_call_type_mobile, "Native dialer");

    /** The stored value: the ordinal, as the mailbox keeps it. */
    val value: Int get() = ordinal

    val nameResId: Int get() = labelRes

    val analyticsLabel: String get() = analyticsName

    fun label(context: Context): String = context.getString(labelRes)

    /** Whether the user's calling capabilities allow this type at all. */
    fun isValid(): Boolean {
        val mode = CallingMode.current()
        return when (this) {
            VOIP -> mode.voipSupported
            CTD -> mode.callbackSupported
            MOBILE_FALLBACK, APP -> hasTelephony()
            ASK -> true
        }
    }

    /** Whether a call of this type can be placed now: VoIP needs a network connection. */
    fun isAvailable(): Boolean {
        return this != VOIP || NetworkChecker.isConnected(context())
    }

    /** VoIP calls are dialled with the number in international form. */
    fun usesVoipFormatting(): Boolean = this == VOIP

    companion object {
        @JvmField
        val values: Array<ListOption> = values()

        @JvmField
        val BY_VALUE: Map<Int, ListOption> = values.associateBy { it.value }

        /** The types offered when the user is asked which one to use for a call. */
        @JvmStatic
        fun selectableOptions(): List<ListOption> =
            listOf(VOIP, MOBILE_FALLBACK, CTD).filter { it.isValid() }

        private fun context(): Context = GlobalContext.get().get(Context::class)

        private fun hasTelephony(): Boolean =
            context().packageManager.hasSystemFeature("android.hardware.telephony")
    }
}
