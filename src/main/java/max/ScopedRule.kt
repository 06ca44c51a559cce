package max

import android.content.Context
import android.content.pm.PackageManager
import android.text.Html
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.cysadex.cp.DTAC_16383.R
import org.koin.core.context.GlobalContext

/**
 * The Microsoft Teams education screens. Each one explains a Teams situation (sign-in, licence,
 * a meeting invite) and applies while that situation holds; the rule selectors
 * (ScopedRuleSelector) offer the first one that applies. A screen the user has seen is marked so
 * that it is offered only once.
 */
enum class ScopedRule(
    private val screenName: ScreenName,
    private val titleRes: Int,
    private val bodyRes: Int,
) {
    /** Teams is on for the account, but the user signed in with a password, not Microsoft. */
    MS_TEAMS_EDUCATION_SSO_LOGIN_REQUIRED(ScreenName.TEAMS_EDUCATION_SSO_LOGIN_REQUIRED,
        R.string.teams_education_sso_login_required_title, R.string.teams_education_sso_login_required_body) {
        override fun appliesTo(context: Context) = teamsAllowed() && !openId().isLastLoginWithOpenId()
    },

    /** Signed in with an identity provider other than Microsoft. */
    MS_TEAMS_EDUCATION_MICROSOFT_ACCOUNT_REQUIRED(ScreenName.TEAMS_EDUCATION_MICROSOFT_ACCOUNT_REQUIRED,
        R.string.teams_education_microsoft_account_required_title, R.string.teams_education_microsoft_account_required_body) {
        override fun appliesTo(context: Context) =
            teamsAllowed() && openId().isLastLoginWithOpenId() && !openId().isMicrosoftLogin()
    },

    /** Signed in with Microsoft, but the account has no Teams licence. */
    MS_TEAMS_EDUCATION_TEAMS_LICENSE_REQUIRED(ScreenName.TEAMS_EDUCATION_TEAMS_LICENSE_REQUIRED,
        R.string.teams_education_teams_license_required_title, R.string.teams_education_teams_license_required_body) {
        override fun appliesTo(context: Context) = teamsAllowed() && openId().isMicrosoftLogin() && !licensed()
    },

    /** A Teams licence was just found: Teams meetings are now available. */
    TEAMS_LICENSE_RULE(ScreenName.TEAMS_EDUCATION_TEAMS_INTEGRATION_ENABLED,
        R.string.teams_education_integration_enabled_title, R.string.teams_education_integration_enabled_body) {
        override fun appliesTo(context: Context) = teams().newlyLicensed
    },

    /** The Teams licence was taken away. */
    MS_TEAMS_EDUCATION_LICENSE_REMOVED(ScreenName.TEAMS_EDUCATION_LICENSE_REMOVED,
        R.string.teams_education_license_removed_title, R.string.teams_education_license_removed_body) {
        override fun appliesTo(context: Context) = teams().licenseRevoked
    },

    /** A Teams meeting invite arrived, but the user did not sign in with Microsoft. */
    MS_TEAMS_EDUCATION_SSO_LOGIN_NOT_USED(ScreenName.TEAMS_EDUCATION_SSO_LOGIN_NOT_USED,
        R.string.teams_education_sso_login_not_used_title, R.string.teams_education_sso_login_not_used_body) {
        override fun appliesTo(context: Context) = !openId().isMicrosoftLogin()
    },

    /** A Teams meeting invite arrived, but the account has no Teams licence. */
    MS_TEAMS_EDUCATION_NO_TEAMS_LICENSE(ScreenName.TEAMS_EDUCATION_NO_TEAMS_LICENSE,
        R.string.teams_education_no_teams_license_title, R.string.teams_education_no_teams_license_body) {
        override fun appliesTo(context: Context) = openId().isMicrosoftLogin() && !licensed()
    },

    /** A Teams meeting invite arrived, but the Teams app is not installed. */
    MIXED_RULE(ScreenName.TEAMS_EDUCATION_TEAMS_NOT_INSTALLED,
        R.string.teams_education_teams_not_installed_title, R.string.teams_education_teams_not_installed_body) {
        override fun appliesTo(context: Context) = !isTeamsInstalled(context)
    },

    /** A meeting invite of the app's own (legacy) kind arrived while Teams meetings are available. */
    MS_TEAMS_EDUCATION_LEGACY_INVITE_RECEIVED(ScreenName.TEAMS_EDUCATION_LEGACY_INVITE_RECEIVED,
        R.string.teams_education_legacy_invite_title, R.string.teams_education_legacy_invite_body) {
        override fun appliesTo(context: Context) = teams().canUseTeams()
    },

    /** Teams meetings can be used: the first-time introduction. */
    PRIMARY_RULE(ScreenName.TEAMS_EDUCATION_FIRST_TIME_USE,
        R.string.teams_education_first_time_use_title, R.string.teams_education_first_time_use_body) {
        override fun appliesTo(context: Context) = teams().canUseTeams()
    };

    /** Whether the situation this screen explains holds now. */
    abstract fun appliesTo(context: Context): Boolean

    /** Set while the education activity shows this screen. */
    @JvmField
    var isDisplayed: Boolean = false

    /** The header after a contact lookup replaced the screen's own. */
    private var headerOverride: Header? = null

    fun pageName(): ScreenName = screenName

    fun header(): Header = headerOverride ?: when (this) {
        MS_TEAMS_EDUCATION_SSO_LOGIN_NOT_USED, MS_TEAMS_EDUCATION_NO_TEAMS_LICENSE, MIXED_RULE,
        MS_TEAMS_EDUCATION_LEGACY_INVITE_RECEIVED -> Header.Placeholder(R.string.meeting_invite_default_contact_name)
        else -> Header.Image(R.drawable.tab_meetings)
    }

    fun updateHeader(header: Header) {
        headerOverride = header
    }

    fun description(): Description = Description(EducationText(titleRes), listOf(EducationText(bodyRes)))

    /** No screen has numbered steps. */
    fun steps(): List<Step>? = null

    fun buttons(): List<Action> = listOf(Action.Primary(EducationText(R.string.global_OK)))

    /** Whether the user has already been shown this screen. */
    val isShown: Boolean get() = prefs().getBooleanSetting(key(), false)

    /** Whether the page was seen (MeetingManager offers it only once). */
    val seen: Boolean get() = isShown

    fun isDismissed(): Boolean = isShown

    fun markShown() = prefs().setBooleanSetting(key(), true)

    fun dismiss() = markShown()

    private fun key() = "teams_education_shown_$name"

    sealed class Header {
        class Image(@DrawableRes @JvmField val imageRes: Int) : Header()

        class Contact(@JvmField val address: String, @JvmField val name: String) : Header()

        class Placeholder(@StringRes @JvmField val textRes: Int) : Header()
    }

    sealed class Action(private val text: EducationText) {
        fun label(): EducationText = text

        class Primary(text: EducationText) : Action(text)

        class Secondary(text: EducationText) : Action(text)
    }

    class Description(@JvmField val title: EducationText, @JvmField val lines: List<EducationText>)

    class Step(@DrawableRes @JvmField val imageRes: Int, @JvmField val title: EducationText, @JvmField val lines: List<EducationText>)

    /** A text of a screen: a string resource and its format arguments. */
    class EducationText(@StringRes @JvmField val resId: Int, vararg args: String) {
        @JvmField
        val args: Array<out String> = args
    }

    /** Where the shown marks are kept. */
    private class ShownMarks : BaseSettingsController() {
        override fun getPreferencesName() = "TeamsEducation"
    }

    companion object {
        private val marks by lazy { ShownMarks() }

        private fun prefs(): BaseSettingsController = marks

        private fun teams(): TeamsServiceManager = GlobalContext.get().get()

        private fun openId(): OpenIdProviderSettings = GlobalContext.get().get()

        private fun teamsAllowed(): Boolean = GlobalContext.get().get<CosManager>().isCallBackAllowed()

        private fun licensed(): Boolean = teams().getBooleanSetting("teams_has_provisioned_license", false)

        private fun isTeamsInstalled(context: Context): Boolean = try {
            context.packageManager.getPackageInfo("com.microsoft.teams", 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }

        @JvmStatic
        fun markSeen(page: ScopedRule) = page.markShown()
    }
}

/** The screen's text with its arguments filled in. */
fun ScopedRule.EducationText.resolve(context: Context): String =
    if (args.isEmpty()) context.getString(resId) else context.getString(resId, *args)

/** The text with its HTML links kept, so that they show in the link style. */
fun ScopedRule.EducationText.specialiseLinkStyle(context: Context): CharSequence =
    Html.fromHtml(resolve(context), Html.FROM_HTML_MODE_LEGACY)
