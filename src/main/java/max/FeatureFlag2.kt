package max

import androidx.annotation.StringRes
import com.cysadex.cp.DTAC_16383.R
import org.koin.core.context.GlobalContext

/**
 * The main screen's tabs (and the phone tab's pages). A tab is shown only when the user's class of
 * service allows it. The main screen and the phone tab switch on the ordinals (PHONE 4, INBOX 5,
 * FAXES 6, CALLLOG 12; 0, 2 and 3 are CONTACTS, CHAT, MEETINGS), so the order is fixed. Tabs with an [eventName] are timed at start-up until their content loads;
 * [metricNames] name those measurements.
 */
enum class FeatureFlag2(
    @StringRes private val titleRes: Int,
    private val screen: ScreenName?,
    @JvmField val eventName: String?,
) {
    CONTACTS(R.string.contacts_tab_title, ScreenName.CONTACTS, "Contacts") {
        override fun isEnabled() = cos().loader.currentSettings.appAllowed
    },
    // guess: DIALER takes the one place (1) that no ordinal switch names.
    DIALER(R.string.dialer_toolbar_title, ScreenName.KEYPAD_DIALER, null) {
        override fun isEnabled() = cos().isDialerAllowed()
    },
    CHAT(R.string.chat_tab_title, ScreenName.CHAT_CONVERSATION_LIST, "Chat") {
        override fun isEnabled() = cos().loader.currentSettings.imAllowed
    },
    MEETINGS(R.string.meetings_tab_title, ScreenName.MEETINGS, null) {
        override fun isEnabled() = cos().loader.currentSettings.meetingAllowed
    },
    PHONE(R.string.phone_tab_title, null, null) {
        override fun isEnabled() = DIALER.isEnabled() || CALLLOG.isEnabled() || INBOX.isEnabled() || FAXES.isEnabled()
    },
    INBOX(R.string.voicemail_tab_title, ScreenName.VOICEMAIL_LIST, "Voicemail") {
        override fun isEnabled() = cos().loader.currentSettings.voicemailAllowed
    },
    FAXES(R.string.faxes_tab_title, ScreenName.FAX_LIST, "Faxes") {
        override fun isEnabled() = cos().loader.currentSettings.faxesAllowed
    },
    // The call manager screens and settings are opened as tabs but have no bottom bar item, so no
    // title.
    ECM(0, ScreenName.SETTINGS_ECM, null) {
        override fun isEnabled() = cos().loader.currentSettings.ecmAllowed
    },
    BUSINESS_ICM(0, ScreenName.SETTINGS_BUSINESS_ICM, null) {
        override fun isEnabled() = cos().loader.currentSettings.icmAllowed
    },
    MOBILE_ICM(0, ScreenName.SETTINGS_MOBILE_ICM, null) {
        override fun isEnabled() = cos().loader.currentSettings.icmAllowed
    },
    BCM(0, ScreenName.SETTINGS_BCM, null) {
        override fun isEnabled() = cos().loader.currentSettings.bcmAllowed
    },
    SETTINGS(0, ScreenName.SETTINGS, null) {
        override fun isEnabled() = true
    },
    CALLLOG(R.string.call_log_tab_title, ScreenName.CALL_HISTORY, "Call history") {
        override fun isEnabled() = cos().loader.currentSettings.callLogEnabled
    };

    /** Analytics keys for the time this tab took to load and the number of items it showed. */
    class MetricNames(@JvmField val timeKey: String, @JvmField val countKey: String)

    @JvmField
    val metricNames: MetricNames? = eventName?.let { MetricNames("$it load time", "$it count") }

    abstract fun isEnabled(): Boolean

    @StringRes
    fun titleRes(): Int = titleRes

    /** The analytics screen of this tab, if it is a screen of its own. */
    fun screen(): ScreenName? = screen

    fun screenName(): ScreenName? = screen

    fun analyticsScreen(): ScreenName? = screen

    /** The bottom bar icon of the tabs that the add-call screen shows. */
    val iconRes: Int
        get() = when (this) {
            CONTACTS -> R.drawable.tab_contacts
            PHONE, CALLLOG -> R.drawable.tab_phone
            INBOX -> R.drawable.tab_voicemail
            CHAT -> R.drawable.tab_chat
            MEETINGS -> R.drawable.tab_meetings
            else -> R.drawable.ic_dialer
        }

    companion object {
        @JvmField
        val LOG: Logger2 = Logger2.getInstance()

        private fun cos(): CosManager = GlobalContext.get().get()
    }
}

/** The main screen's tabs. */
typealias MainTab = FeatureFlag2
