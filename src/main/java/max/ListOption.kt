package max

import android.content.Context
import androidx.annotation.StringRes
import com.cysadex.cp.DTAC_16383.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * How outgoing calls are placed. The mailbox stores the choice by ordinal ("outgoing_type"), so the
 * order of the first four entries must not change.
 */
enum class ListOption(@StringRes val labelRes: Int, val analyticsName: String) {
    /** Over the internet (VoIP). */
    VOIP(R.string.outgoing_type_voip, "VoIP"),

    /** Over the mobile network, through the phone's dialler. */
    MOBILE_FALLBACK(R.string.outgoing_type_mobile, "Mobile"),

    /** Click to dial: the server calls the user back and connects the call. */
    CTD(R.string.outgoing_type_ctd, "Call me back"),

    /** Ask which of the others to use at each call. */
    ASK(R.string.outgoing_type_ask, "Ask"),

    /** Hand the number to the phone's own dialler app. */
    APP(R.string.outgoing_type_app, "Phone app");

    /** The value stored for this option. */
    val value: Int get() = ordinal

    @get:StringRes
    val nameResId: Int get() = labelRes

    fun label(context: Context): String = context.getString(labelRes)

    /** Whether the class of service allows this option. Asking needs two options to choose from. */
    fun isValid(): Boolean {
        val cos = Cos.manager
        return when (this) {
            VOIP -> cos.isVoipAllowed()
            MOBILE_FALLBACK, APP -> cos.isNativeVoiceAllowed()
            CTD -> cos.isCallBackAllowed()
            ASK -> selectableOptions().size > 1
        }
    }

    /** Numbers dialled over VoIP are formatted for the SIP server; the others are left to the phone. */
    fun usesVoipFormatting(): Boolean = this == VOIP || this == CTD

    private object Cos : KoinComponent {
        val manager: CosManager get() = get()
    }

    companion object {
        @JvmField
        val values: Array<ListOption> = entries.toTypedArray()

        @JvmField
        val BY_VALUE: Map<Int, ListOption> = entries.associateBy { it.value }

        /** The options offered when the user is asked, in the order shown. */
        @JvmStatic
        fun selectableOptions(): ArrayList<ListOption> =
            arrayListOf(VOIP, MOBILE_FALLBACK, CTD).filterTo(ArrayList()) { it.isValid() }
    }
}
