/*
 * Hosts the app's main screen. It has a pager of feature tabs with a bottom navigation bar, a
 * toolbar with status, profile, search and rating controls, a floating action button per tab, and
 * a call bar for an active or pullable call. onCreate registers broadcast receivers, call-monitor
 * and location listeners and lifecycle-scoped jobs, and onDestroy unregisters those receivers and
 * listeners. onResume and onPause start and stop the call monitor, call observer and location-mode
 * receiver in pairs. Tabs are built on the first onResume by setupTabs, and only then can openTab
 * select one. A tab requested by an intent waits in pendingTab until openTab consumes it.
 */
package com.cysadex.main.frontend

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem
import com.google.android.material.textfield.TextInputEditText
import com.cysadex.contacts.frontend.ContactsListFragment
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.emergencycalling.frontend.EmergencyCallingActivity
import com.cysadex.engine.AppService
import com.cysadex.engine.EngineHost
import com.cysadex.engine.KickActions
import com.cysadex.engine.MailboxStore
import com.cysadex.im.frontend.ImFrontend
import com.cysadex.meeting.teams.frontend.TeamsEducationActivity
import com.cysadex.whatsnew.frontend.WhatsNewActivity
import io.sentry.android.core.g
import io.sentry.android.core.n
import io.sentry.android.core.s0
import io.sentry.android.replay.capture.b0
import java.beans.PropertyChangeEvent
import java.beans.PropertyChangeListener
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.cancel
import max.CallDetails
import max.ViewUtils
import max.MeetingDataStore as AccountStateStore
import max.ActivityClickListener
import max.ActivityHooks
import max.ContactsHelper
import max.AnalyticsEvents
import max.ScreenName
import max.ServiceConfigLoader as AppLifecycleTracker
import max.AppPrefs
import max.AppForegroundObserver
import max.WhatsNewPreferences
import max.AvatarObserveJob
import max.ActionInvoker2
import max.ContextMenuTrackingActivity
import max.BuildFlags
import max.ImProvider as CallDataProvider
import max.CallDisplayJob
import max.CallPullController
import max.tracker
import max.AccountCallsInfo
import max.CallState
import max.CallTimer
import max.CallManager
import max.TrackedCall
import max.UnreadCountHolder
import max.ContactLookup
import max.ContactViews
import max.AppScope as CoroutineContexts
import max.CoroutineLauncher
import max.MainUiLauncher
import max.DebugTools
import max.DimensionUtils
import max.EditorActionHandler
import max.EducationManager
import max.EmergencyCallSettings as EmergencyCallingManager
import max.EmergencyLocationMonitor
import max.ActionInvoker3
import max.FeatureAvailability
import max.CosManager as FeatureConfig
import max.FeatureTracker
import max.FirstInstallTracker
import max.ImageLoaderUtils
import max.InputMethodUtils
import max.PasswordExpiryChecker as InterceptorImpl
import max.KeyboardSupport
import max.LifecycleScopes
import max.ActionBroadcastReceiver
import max.LocationPermissions
import max.LocationPermissionCallback
import max.LatestEventTimeRepository
import max.MainActivityClickListener
import max.DelegatingAction
import max.MainActivityLayoutListener
import max.MainActivityClickListener as MainBarClickListener
import max.MainBinding
import max.Logger2
import max.MainMenuClickListener
import max.MainScreenItem
import max.MainSettingsCoSObserver
import max.FeatureFlag2 as MainTab
import max.MainTabs
import max.ReceiverBase
import androidx.activity.result.contract.ActivityResultContracts
import max.NetworkRepository
import max.ForcedLogoutHandler as NotificationObserver
import max.PermissionType
import max.PermissionsHost
import max.PermissionRequestManager
import max.PhoneBadgeCoroutine
import max.PhoneFragment
import max.PhonePageSelector
import max.ConstantsObserver
import max.PresenceManager
import com.cysadex.im.PresenceState
import max.RatingDialogFragment
import max.RatingNotifier
import max.RatingNotificationsChannel
import max.RowClickListener
import max.SearchFieldHost
import max.ClickHandler7
import max.GlobalBroadcastReceiver
import max.StartupChecker
import max.StatusUnavailableException
import max.TabPagerAdapter
import max.SettingsStore
import max.ScopedRuleSelector
import max.TeamsServiceManager
import max.OpenIdProviderSettings
import max.ToolbarNavigationListener
import max.CdapVersionRequester
import max.VoipStatusObserver
import max.BadgeCounter
import max.MissedCallNotifier
import max.CallObserver
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

/**
 * Receives call-monitor changes through PropertyChangeListener, exposes the contacts search field
 * through SearchFieldHost, and gets location check results as an EmergencyLocationMonitor
 * listener.
 */
class MainActivity : ContextMenuTrackingActivity(), PropertyChangeListener, SearchFieldHost, PermissionsHost,
    EmergencyLocationMonitor.Listener {

    companion object {
        @JvmField
        val LOG = Logger2(MainActivity::class.java)

        /**
         * Chooses the tab to show first: a tab requested by an intent, else the stored tab, else
         * the branded default tab, else the first enabled tab.
         */
        @JvmStatic
        fun resolveStartTab(activity: MainActivity): Pair<MainTab, Boolean> {
            // An intent-requested tab wins and is flagged true, so openTab clears pendingTab once
            // it has been shown.
            val pending = activity.pendingTab
            if (pending != null) {
                return Pair(pending, true)
            }
            // The stored tab is only used while its feature is still enabled.
            var tab = MainUiLauncher.getCurrentTab()
            if (tab == null || !tab.isEnabled()) {
                // Fallback to the default tab, as set by the branding.
                val screen = activity.getString(R.string.BRAND_1ST_TIME_LAUNCH_SCREEN)
                // valueOf throws for a branded string that names no tab; that case is logged and
                // treated like a disabled tab.
                tab = try {
                    MainTab.valueOf(screen)
                } catch (e: IllegalArgumentException) {
                    MainTab.LOG.error("Branded default tab $screen not valid: exception ", e)
                    null
                }
                if (tab == null || !tab.isEnabled()) {
                    // Last resort: the first enabled tab in this fixed order, or SETTINGS when
                    // none is enabled. For example, with CONTACTS and INBOX disabled and DIALER
                    // enabled, DIALER is chosen, and openTab then shows PHONE and opens the
                    // dialer.
                    tab = when {
                        MainTab.CONTACTS.isEnabled() -> MainTab.CONTACTS
                        MainTab.INBOX.isEnabled() -> MainTab.INBOX
                        MainTab.DIALER.isEnabled() -> MainTab.DIALER
                        MainTab.CHAT.isEnabled() -> MainTab.CHAT
                        MainTab.ECM.isEnabled() -> MainTab.ECM
                        MainTab.BUSINESS_ICM.isEnabled() -> MainTab.BUSINESS_ICM
                        MainTab.MOBILE_ICM.isEnabled() -> MainTab.MOBILE_ICM
                        MainTab.BCM.isEnabled() -> MainTab.BCM
                        MainTab.CALLLOG.isEnabled() -> MainTab.CALLLOG
                        MainTab.MEETINGS.isEnabled() -> MainTab.MEETINGS
                        else -> MainTab.SETTINGS
                    }
                }
            }
            // false because no intent asked for this tab.
            return Pair(tab, false)
        }

        /**
         * Launches a contact lookup for an active call and shows the active call bar, or hides
         * the active call information.
         *
         * @param activity The main activity
         * @param callId id of the call for which to show active call information
         * @param show true to show the active call information; false to hide it
         */
        @JvmStatic
        fun updateActiveCallBar(activity: MainActivity, callId: Int, show: Boolean) {
            val binding = activity.binding()
            if (show) {
                // Fetches the tracked call by id. ActiveCallUpdater is the part that fills the
                // call bar for it.
                val call = activity.callsTracker.getCall(callId)
                val lookup = ContactLookup(activity.ActiveCallUpdater(call), false, activity.coroutineContexts)
                // The fallback keeps the call's number only when that number equals the
                // number_unavailable text. For any real number it ends up null.
                val fallbackName = Ref.ObjectRef<String?>()
                fallbackName.element = call.number
                fallbackName.element = if (activity.getString(R.string.number_unavailable) == fallbackName.element) {
                    fallbackName.element
                } else {
                    null
                }
                CoroutineLauncher.launch(
                    LifecycleScopes.scopeOf(activity),
                    null,
                    null,
                    CallDisplayJob(lookup, call, fallbackName, null),
                    3
                )
                // ActiveCallUpdater only fills the bar while this flag is true.
                activity.isCallInProgress = true
                return
            }
            // With no pullable call, the bar is hidden. When a pull-to-call is available, the bar
            // stays visible for it and only the in-progress state and timer are cleared.
            if (!activity.isPullToCallAvailable) {
                activity.isCallInProgress = false
                binding.callAvailableBar.root.visibility = View.GONE
                // Clears the timer's queued messages with what 0, the same ones ActiveCallUpdater
                // clears before restarting it.
                activity.callTimer?.removeMessages(0)
                activity.refreshPhoneTab()
                return
            }
            activity.isCallInProgress = false
            activity.callTimer?.removeMessages(0)
            activity.refreshPhoneTab()
        }
    }

    /**
     * Set in onCreate. onPause, onResume and the permission result all read it, so they rely on
     * onCreate having run first.
     */
    lateinit var locationPermissionsHelper: LocationPermissions
    /**
     * Tab named by the last intent's TabId or TabIdToFocus extra. resolveStartTab prefers it, and
     * openTab clears it when told to.
     */
    var pendingTab: MainTab? = null
    /**
     * This receiver and the one below are created and registered in onCreate and unregistered in
     * onDestroy.
     */
    lateinit var statusUpdateReceiver: ActionBroadcastReceiver
    lateinit var networkConnectionReceiver: GlobalBroadcastReceiver

    // Whether a pulled call can be shown in the call bar.
    var isPullToCallAvailable = false
    /**
     * Restored from the saved state. While true, onResume will not open the rating dialog again
     * for a notification intent.
     */
    var ratingDialogOpenedFromNotif = false

    // Whether the call bar is showing a call in progress.
    var isCallInProgress = false
    /**
     * Built in onCreate before super.onCreate. It runs the startup and account checks and is told
     * about tab and window-focus changes.
     */
    lateinit var mainTabHelper: StartupChecker
    /**
     * Only created when call monitoring is enabled with a primary or secondary monitor, so every
     * use checks for null.
     */
    var callMonitor: CallPullController? = null
    /**
     * Created on first need by ActiveCallUpdater and reused for later calls.
     */
    var callTimer: CallTimer? = null
    /**
     * Refreshed from the call data provider on every onResume.
     */
    var callState: CallState? = null
    /**
     * The binding's bottom navigation view, kept after setContentView for setTabBadge.
     */
    lateinit var bottomNavigation: BrandedBottomNavigation

    /**
     * Koin's inject delegates resolve each of these services lazily, on first access.
     */
    val featureConfig: FeatureConfig by inject()
    val imFrontend: ImFrontend by inject()
    val appVersionTracker: WhatsNewPreferences by inject()
    val firstInstallTracker: FirstInstallTracker by inject()
    val emergencyCallingManager: EmergencyCallingManager by inject()
    val chatBadgeState: UnreadCountHolder by inject()
    val appStateMonitor: AppForegroundObserver by inject()
    val loginTimeStore: LatestEventTimeRepository by inject()
    val presenceManager: PresenceManager by inject()
    val emergencyLocationMonitor: EmergencyLocationMonitor by inject()
    val coroutineContexts: CoroutineContexts by inject()
    val ratingNotifier: RatingNotifier by inject()
    val callDataProvider: CallDataProvider by inject()
    val engineStatus: MailboxStore by inject()
    val engineHost: EngineHost by inject()
    val accountStateStore: AccountStateStore by inject()
    // The running stack's call manager (its definition takes the stack's parameters, so it is not injected anew).
    val callsTracker: CallManager get() = callDataProvider.getCallManager()!!
    val preferenceSyncer: ConstantsObserver by inject()
    val appLifecycleTracker: AppLifecycleTracker by inject()
    val educationManager: EducationManager by inject()
    val updateChecker: CdapVersionRequester by inject()
    // The VoIP call events that VoipStatusObserver shows in the call bar.
    val callObserver: CallObserver by inject()
    // The engine's call-manager profile: the status icon shows its DND state.
    val kickActions: KickActions by inject()
    val teamsEducationState: OpenIdProviderSettings by inject()
    // Lazily resolved for MainSettingsCoSObserver's licence check.
    val teamsSettingsLazy = inject<TeamsServiceManager>()
    val engineLazy = inject<EngineHost>()
    /**
     * Read through .value in onCreate to choose which education rules apply.
     */
    val callStatusState = inject<OpenIdProviderSettings>()
    /**
     * Resolved eagerly at construction, with this activity passed for both parameters.
     */
    val permissionsManager: PermissionRequestManager = get { parametersOf(this, this) }

    // Index of the phone tab in the bottom navigation, or -1.
    var phoneTabIndex = -1

    // Index of the chat tab in the bottom navigation, or -1.
    var chatTabIndex = -1

    // The phone tab's badge (PhoneBadgeCoroutine): the missed calls that the missed-call
    // notification still holds, recounted every two seconds while the activity is resumed.
    val badgeCounter get() = BadgeCounter

    /** What the badge counts: the missed-call notification waiting to be seen, if any. */
    fun badgeSources(): Any? = get<MissedCallNotifier>().pending

    /**
     * Reads the size while holding the list's monitor. A null source, or any object that is not a
     * MissedCallNotification, gives 0.
     */
    fun badgeCountFor(sources: Any?): Int {
        val missed = (sources as? MissedCallNotifier.MissedCallNotification)?.missedCalls ?: return 0
        return synchronized(missed) { missed.size }
    }
    /**
     * Owns the error receiver that onCreate registers and onDestroy unregisters.
     */
    val notificationObserver = NotificationObserver()
    @JvmField var lastClickTime = SystemClock.elapsedRealtime() - 500
    /**
     * Guards the one-time tab setup in onResume.
     */
    var isFirstResume = true

    /**
     * Inflated once, on first access. NONE mode does no locking, so the first access must not race
     * another thread.
     */
    val mainBinding: MainBinding by lazy(LazyThreadSafetyMode.NONE) {
        MainBinding.inflate(layoutInflater)
    }

    /**
     * Refreshes the rating icon when the rating icon's dismissal broadcast arrives.
     */
    val ratingDismissReceiver: ActionBroadcastReceiver =
        object : ActionBroadcastReceiver("com.cysadex.cp.DTAC_16383.rating.RATING_ICON_DISMISSAL") {
            override fun onReceive(context: Context, intent: Intent) {
                if (action == intent.action) {
                    LOG.log(4, "Received Never Again broadcast")
                    updateRatingIcon()
                }
            }
        }

    /**
     * One receiver for two actions. Each action only raises its matching flag on the education
     * manager and does no UI work here.
     */
    val settingsReceiver: ReceiverBase = object : ReceiverBase() {
        override fun createIntentFilter(): IntentFilter {
            val filter = IntentFilter("com.cysadex.cp.DTAC_16383.COS_CHANGED")
            filter.addAction("com.cysadex.cp.DTAC_16383.SETTINGS_CHANGED")
            return filter
        }

        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "com.cysadex.cp.DTAC_16383.SETTINGS_CHANGED" -> {
                    LOG.log(4, "Settings changed, check for education and refresh tab list")
                    education().settingsChanged.value = true
                }
                "com.cysadex.cp.DTAC_16383.COS_CHANGED" -> {
                    LOG.log(4, "CoS changed, check for education and refresh tab list")
                    education().cosChanged.value = true
                }
            }
        }
    }

    /**
     * When the call stack reports no calls in progress, clears the active-call state through
     * updateActiveCallBar. The callId -1 is not read when show is false.
     */
    val noCallsReceiver: ActionBroadcastReceiver =
        object : ActionBroadcastReceiver("com.cysadex.cp.DTAC_16383.pjsip.NoCallsInProgress") {
            override fun onReceive(context: Context, intent: Intent) {
                if (action == intent.action) {
                    LOG.log(4, "Received no calls in progress broadcast")
                    updateActiveCallBar(this@MainActivity, -1, false)
                }
            }
        }

    override fun getCurrentScreen(): ScreenName? {
        // No stored tab means no screen name. TabPageChangeListener then tracks every page change.
        val tab = MainUiLauncher.getCurrentTab() ?: return null
        // Only these tabs (by ordinal) report their own analytics screen.
        return when (tab.ordinal) {
            0, 12, 2, 3 -> tab.analyticsScreen()
            else -> null
        }
    }

    /**
     * Returns null before setupTabs has set a TabPagerAdapter, or when the adapter has no items.
     */
    fun currentTabItem(): MainScreenItem? {
        val pager = binding().pager
        val adapter = pager.adapter as? TabPagerAdapter
        if (adapter != null) {
            val currentItem = pager.currentItem
            val items = adapter.items
            if (items.isNotEmpty()) {
                return items[currentItem]
            }
        }
        return null
    }

    fun currentTab(): MainTab? {
        val item = currentTabItem()
        return item?.tab
    }

    fun binding(): MainBinding {
        return mainBinding
    }

    /**
     * Null when the pager has no adapter or no page holds a contacts fragment.
     */
    fun contactsFragment(): ContactsListFragment? {
        return (binding().pager.adapter as? TabPagerAdapter)
            ?.findFragment(ContactsListFragment::class.java)
    }

    fun features(): FeatureConfig {
        return featureConfig
    }

    fun emergencyCalling(): EmergencyCallingManager {
        return emergencyCallingManager
    }

    fun education(): EducationManager {
        return educationManager
    }

    /**
     * Shows the floating action button for the current tab, with its icon and description.
     */
    @SuppressLint("RestrictedApi")
    fun updateFab(): MainBinding {
        val binding = binding()
        val item = currentTabItem()
        if (item != null) {
            val id = item.id
            // A missing item or the meetings tab falls through to hide the button and show the
            // toolbar shadow.
            if (id != "MEETINGS") {
                val fab = binding.fab
                val shadow = binding.toolbarShadow
                // Made visible first; the cases below may hide it again. An id not listed here
                // keeps the button's previous icon.
                fab.visibility = View.VISIBLE
                when (id) {
                    "PHONE_INBOX_FAXES_CALLLOG" -> {
                        fab.setImageResource(R.drawable.ic_dialer)
                        fab.contentDescription = getString(R.string.main_fab_phone)
                        val phoneBinding = binding()
                        // show and hide animate the button, so the dialer permission decides its
                        // final state after the VISIBLE above.
                        if (features().isDialerAllowed()) {
                            phoneBinding.fab.show()
                        } else {
                            phoneBinding.fab.hide()
                        }
                        shadow.visibility = View.GONE
                    }
                    "CONTACTS" -> {
                        fab.setImageResource(R.drawable.ic_add_contact_button)
                        fab.contentDescription = getString(R.string.main_fab_add_new_contact)
                        shadow.visibility = View.VISIBLE
                    }
                    "CHAT" -> {
                        fab.setImageResource(R.drawable.chat)
                        fab.contentDescription = getString(R.string.main_fab_message)
                        shadow.visibility = View.VISIBLE
                        // Chat only shows the button while IM is available.
                        fab.visibility = if (imFrontend.isImAvailable(true)) View.VISIBLE else View.GONE
                    }
                }
                return binding
            }
        }
        binding.fab.visibility = View.GONE
        binding.toolbarShadow.visibility = View.VISIBLE
        return binding
    }

    /**
     * Hides the contacts search toolbar and clears the search text.
     */
    fun closeSearch() {
        // Makes the toolbar, bottom navigation and button visible again and clears the query.
        // exitSearch adds keyboard and focus handling on top of this.
        val binding = binding()
        binding.toolbar.visibility = View.VISIBLE
        val search = binding.contactsSearchToolbar
        search.root.visibility = View.GONE
        binding.bottomNavigationView.visibility = View.VISIBLE
        binding.fab.visibility = View.VISIBLE
        search.searchEditText.text?.clear()
    }

    /**
     * TabId wins over TabIdToFocus when both are present. An intent with neither leaves pendingTab
     * as it was.
     */
    fun readTabFromIntent(intent: Intent) {
        if (intent.hasExtra("TabId")) {
            // A null extra value still overwrites pendingTab with null.
            val tabId = intent.getSerializableExtra("TabId") as MainTab?
            LOG.log(4, "Tab to open $tabId retrieved from intent extras")
            pendingTab = tabId
            return
        }
        if (intent.hasExtra("TabIdToFocus")) {
            val tabId = intent.getSerializableExtra("TabIdToFocus") as MainTab?
            LOG.log(4, "Tab to focus $tabId retrieved from intent extras")
            pendingTab = tabId
        }
    }

    /**
     * For the phone tab, the screen comes from the phone fragment's current sub-page, and nothing
     * is tracked when that fragment or screen is missing. Other tabs use their own screen, and a
     * null tab tracks nothing.
     */
    fun trackTabScreen(tab: MainTab?, adapter: TabPagerAdapter?) {
        if (tab == MainTab.PHONE) {
            if (adapter != null) {
                val phoneFragment = adapter.findFragment(PhoneFragment::class.java)
                if (phoneFragment != null) {
                    val pagerAdapter = phoneFragment.adapter
                    val currentItem = phoneFragment.viewBinding().pager.currentItem
                    val screen = pagerAdapter.items[currentItem].tabEnum.analyticsScreen()
                    if (screen != null) {
                        serviceProvider.trackScreen(screen)
                        return
                    }
                }
            }
        } else if (tab != null) {
            val screen = tab.analyticsScreen()
            if (screen != null) {
                serviceProvider.trackScreen(screen)
            }
        }
    }

    /**
     * Does nothing until setupTabs has found a chat page among at least two pages.
     */
    fun updateChatBadge(count: Int) {
        if (chatTabIndex != -1) {
            s0.f("Update unread chat badge to ", count, LOG, 4)
            setTabBadge(count, chatTabIndex)
        }
    }

    /**
     * What the search toolbar's back button (ActivityClickListener kind 11) and Back (DelegatingAction kind 9) call
     * under this name: they leave the search (the search icon, ClickHandler7 kind 9, opens it); it showed the search
     * again, so the search could not be left.
     */
    fun enterSearchMode() = exitSearch()

    /**
     * Focus is left on the search icon. It is made focusable in touch mode first, because
     * requestFocus has no effect in touch mode on a view that is not focusable there.
     */
    fun exitSearch() {
        val binding = binding()
        closeSearch()
        val search = binding.contactsSearchToolbar
        val searchIcon = binding.contactsSearchButton
        InputMethodUtils.hideKeyboardFromView(search.searchEditText)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        binding.toolbar.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
        contactsFragment()?.setSearchMode(false)
        searchIcon.isFocusableInTouchMode = true
        searchIcon.requestFocus()
    }

    /**
     * Clears any earlier call's picture and meeting icon before bindContactInfo fills the bar.
     */
    fun resetCallAvatar() {
        val callBar = binding().callAvailableBar
        callBar.contactPictureContainer.background = getDrawable(R.drawable.circle_image_background)
        val userIcon = callBar.callUserIcon
        userIcon.setImageDrawable(null)
        userIcon.visibility = View.VISIBLE
        callBar.meetingIcon.visibility = View.GONE
    }

    /**
     * Only refreshes when the phone tab is showing and its fragment exists.
     */
    fun refreshPhoneTab() {
        val phoneFragment = (binding().pager.adapter as? TabPagerAdapter)
            ?.findFragment(PhoneFragment::class.java)
        if (phoneFragment != null && currentTab() == MainTab.PHONE) {
            phoneFragment.refreshCallLogFocus()
        }
    }

    /**
     * Builds the list of tabs from the enabled features and sets up the pager and the bottom
     * navigation bar for them.
     */
    fun setupTabs(): MainBinding {
        val binding = binding()
        val log = MainTabs.LOG
        // Collects every enabled tab first. Only CONTACTS, PHONE, CHAT and MEETINGS become pages,
        // in that order.
        val enabled = HashSet<MainTab>()
        for (tab in MainTab.entries) {
            if (tab.isEnabled()) {
                enabled.add(tab)
            }
        }
        val items = ArrayList<MainScreenItem>()
        val contacts = MainTab.CONTACTS
        if (enabled.contains(contacts)) {
            items.add(MainScreenItem("CONTACTS", contacts.titleRes(), R.drawable.tab_contacts, contacts))
        }
        val phone = MainTab.PHONE
        if (enabled.contains(phone)) {
            MainTabs.get<SettingsStore>()
            val titleRes: Int
            val iconRes: Int
            // The phone page's label depends on its sub-features. With the call log enabled it is
            // Phone; otherwise, with the inbox enabled, it is Voicemail. Otherwise titleRes stays
            // 0 and no phone page is added.
            if (enabled.contains(MainTab.CALLLOG)) {
                log.log(4, "Call log enabled so labelling as Phone")
                titleRes = phone.titleRes()
                iconRes = R.drawable.tab_phone
            } else {
                val inbox = MainTab.INBOX
                if (enabled.contains(inbox)) {
                    log.log(4, "Voicemail enabled but call log disabled so labelleing as Voicemail")
                    titleRes = inbox.titleRes()
                    iconRes = R.drawable.tab_voicemail
                } else {
                    titleRes = 0
                    iconRes = 0
                }
            }
            if (titleRes != 0) {
                items.add(MainScreenItem("PHONE_INBOX_FAXES_CALLLOG", titleRes, iconRes, phone))
            }
        }
        val chat = MainTab.CHAT
        if (enabled.contains(chat)) {
            items.add(MainScreenItem("CHAT", chat.titleRes(), R.drawable.tab_chat, chat))
        }
        val meetings = MainTab.MEETINGS
        if (enabled.contains(meetings)) {
            items.add(MainScreenItem("MEETINGS", meetings.titleRes(), R.drawable.tab_meetings, meetings))
        }

        // Rebuilt from scratch on each call, so it lists only supported tabs that are pages now.
        FeatureAvailability.availableFeatures = ArrayList()
        for (item in items) {
            val tab = item.tab
            if (FeatureAvailability.supportedFeatures.contains(tab)) {
                FeatureAvailability.availableFeatures.add(tab)
            }
        }
        FeatureAvailability.LOG.log(4, "Available features size = " + FeatureAvailability.availableFeatures.size)

        // Indices are only recorded when there are two or more pages; with a single page, the
        // earlier values (-1 at first) stay. For example, CONTACTS, PHONE and CHAT pages give
        // phoneTabIndex 1 and chatTabIndex 2.
        if (items.size > 1) {
            for (i in 0 until items.size) {
                if (items[i].id == "PHONE_INBOX_FAXES_CALLLOG") {
                    phoneTabIndex = i
                } else if (items[i].id == "CHAT") {
                    chatTabIndex = i
                }
            }
        }

        val pager = binding.pager
        val navigation = binding.bottomNavigationView
        val currentAdapter = pager.adapter as? TabPagerAdapter
        // When the current adapter's items equal the new list, the existing pages, listener and
        // bar are kept, and the button and badge are not refreshed.
        if (currentAdapter?.items == items) {
            return binding
        }
        val adapter = TabPagerAdapter(supportFragmentManager)
        adapter.items.addAll(items)
        pager.adapter = adapter
        // A limit of 4 keeps four pages on each side alive. With at most four pages, no tab
        // fragment is destroyed when switching.
        pager.offscreenPageLimit = 4
        pager.setPagingEnabled(false)
        // Old listeners are dropped, so the new one, bound to this item list and adapter, is the
        // only one.
        pager.clearOnPageChangeListeners()
        pager.addOnPageChangeListener(TabPageChangeListener(items, this, adapter))
        if (items.isNotEmpty()) {
            // The first page's screen is only tracked here when no tab is stored yet.
            if (MainUiLauncher.getCurrentTab() == null) {
                val screen = items[0].tab.analyticsScreen()
                if (screen != null) {
                    serviceProvider.trackScreen(screen)
                }
            }
        }
        if (items.size <= 1) {
            // Hide the bottom navigation if there is only one item in it
            navigation.visibility = View.GONE
        } else {
            navigation.visibility = View.VISIBLE
            // The navigation items are rebuilt from the page list, so navigation index i matches
            // pager page i. setTabBadge and openTab depend on this.
            navigation.removeAllItems()
            val navigationItems = items.map { item ->
                AHBottomNavigationItem(item.titleRes, item.iconRes, R.color.BRAND_ICON_TINT)
            }
            navigation.addItems(navigationItems)
            navigation.setOnTabSelectedListener(TabSelectedListener(binding, this, items, adapter))
        }
        updateFab()
        val badgeState = chatBadgeState
        // Shows the stored unread count only while IM is available; otherwise 0, which clears the
        // badge.
        updateChatBadge(if (badgeState.imFrontend.isImAvailable(true)) badgeState.count else 0)
        return binding
    }

    /**
     * Update a tab's badge.
     * @param count a number to display on the badge; 0 clears it.
     * @param index the index of the tab.
     */
    fun setTabBadge(count: Int, index: Int) {
        // Any other count is shown as its decimal text.
        bottomNavigation.setNotification(if (count == 0) "" else count.toString(), index)
    }

    /**
     * The contacts search field that this activity supplies through SearchFieldHost.
     */
    override fun getSearchField(): TextInputEditText {
        return binding().contactsSearchToolbar.searchEditText
    }

    fun setStatusBackground(isDndActive: Boolean) {
        val background = if (isDndActive) {
            R.drawable.settings_status_dnd_bkg
        } else {
            R.drawable.settings_status_available_bkg
        }
        binding().statusIconContainer.setBackgroundResource(background)
    }

    /**
     * Shows the rating icon unless feedback was sent or the rating notification doesn't call
     * for it.
     */
    fun updateRatingIcon() {
        val ratingIcon = binding().toolbarRating
        val notifier = ratingNotifier
        val prefs = notifier.preferences
        var visibility = View.VISIBLE
        val feedbackSent = prefs.getBoolean("wasFeedbackSent", false)
        if (notifier.isRatingAllowed() && !feedbackSent) {
            val lastRaised = prefs.getLong("timeLastNotificationRaised", 0L)
            val interacted = prefs.getBoolean("wasNotificationInteractedWith", false)
            // Hidden when the last notification time is not today's start-of-day value and either
            // it is 0 (never raised) or the notification was interacted with. For example: never
            // raised gives hidden; raised on another day and not touched gives shown.
            if (lastRaised != RatingNotifier.startOfDayMillis() && (lastRaised == 0L || interacted)) {
                visibility = View.GONE
            }
        } else {
            visibility = View.GONE
        }
        ratingIcon.visibility = visibility
    }

    /**
     * Only a granted result starts a location lookup; a refusal does nothing here.
     */
    override fun onLocationCheckResult(granted: Boolean) {
        if (granted) {
            emergencyCalling().lookupLocationForReason(5)
        }
    }

    fun openTab(tab: MainTab, clearPending: Boolean) {
        // DIALER is not a page of its own. The phone page is opened first, then the button click
        // opens the dialer.
        if (tab == MainTab.DIALER) {
            LOG.log(4, "Navigate to phone tab and then launching dialer")
            openTab(MainTab.PHONE, clearPending)
            binding().fab.performClick()
            return
        }
        // Only intent-driven opens clear pendingTab, so a pending request survives other
        // navigation until it has been shown.
        if (clearPending) {
            pendingTab = null
        }
        AppPrefs.putString2("current_tab", tab.name)
        val binding = binding()
        // Throws if called before setupTabs has set the adapter.
        val items = (binding.pager.adapter as? TabPagerAdapter)!!.items
        val size = items.size
        var index = 0
        // Looks for the item whose id holds the tab's name (the first commit's StringMatch.matches: the
        // phone item, PHONE_INBOX_FAXES_CALLLOG, holds its pages' tabs). With no match, the first item is
        // selected.
        while (true) {
            if (index >= size) {
                index = 0
                break
            }
            // A case-sensitive substring test. For example, a tab whose string is INBOX or CALLLOG
            // finds the PHONE_INBOX_FAXES_CALLLOG page.
            if (items[index].id.contains(tab.toString(), ignoreCase = false)) {
                break
            }
            index++
        }
        // The contacts search button only shows on the first page, whichever tab that is.
        binding.contactsSearchButton.visibility = if (index == 0) View.VISIBLE else View.GONE
        binding.bottomNavigationView.setCurrentItem(index)
        val phoneFragment = (binding.pager.adapter as? TabPagerAdapter)
            ?.findFragment(PhoneFragment::class.java)
        if (phoneFragment != null) {
            // Some tabs (by ordinal) open a particular page of the phone fragment.
            when (tab.ordinal) {
                5 -> {
                    phoneFragment.phoneList?.controller?.showInbox()
                    val phoneBinding = phoneFragment.viewBinding()
                    phoneBinding.pager.post(PhonePageSelector(phoneBinding, 1))
                }
                6 -> {
                    phoneFragment.phoneList?.controller?.showDefault()
                    val phoneBinding = phoneFragment.viewBinding()
                    phoneBinding.pager.post(PhonePageSelector(phoneBinding, 2))
                }
                12 -> {
                    phoneFragment.phoneList?.controller?.showDefault()
                    phoneFragment.resetDialer()
                    val phoneBinding = phoneFragment.viewBinding()
                    phoneBinding.pager.post(PhonePageSelector(phoneBinding, 0))
                }
                else -> {
                    phoneFragment.phoneList?.controller?.showDefault()
                }
            }
            // Tab analytics are only logged when a phone page exists, whichever tab was opened.
            AnalyticsEvents.logWithProperty(getAnalytics(), "Tab opened", "Tab", tab)
            if (tab == MainTab.SETTINGS) {
                getAnalytics().logEvent("Setting opened settings")
            }
        }
    }

    /**
     * Shows the status icon in the toolbar with the DND or available background, or hides it.
     */
    fun updateStatusIcon(): MainBinding {
        val binding = binding()
        try {
            val statusIcon = binding.statusIconContainer
            // Made visible first, so a StatusUnavailableException leaves it showing with its
            // previous background.
            statusIcon.visibility = View.VISIBLE
            // Status sources are tried in order: call-manager DND, then presence DND, then
            // availability, which always uses the available background. With none of them, the
            // icon is hidden.
            if (features().usesCallManagerStatus()) {
                setStatusBackground(kickActions.isDnd())
                return binding
            }
            if (features().usesPresenceStatus()) {
                setStatusBackground(presenceManager.currentPresence().status == PresenceState.DND)
                return binding
            }
            if (features().usesAvailabilityStatus()) {
                setStatusBackground(false)
                return binding
            }
            binding.statusIconContainer.visibility = View.GONE
            return binding
        } catch (e: StatusUnavailableException) {
            LOG.log(5, e.toString())
            return binding
        }
    }

    override fun onLocationCheckCancelled() {}

    fun setupToolbar() {
        val binding = binding()
        setSupportActionBar(binding.toolbar)
        val imAvailable = imFrontend.isImAvailable(true)
        val placeholder = binding.profileImagePlaceholder
        placeholder.setBackgroundResource(
            if (imAvailable) R.drawable.ic_account_circle_black_36dp else R.drawable.shape
        )
        // mutate gives this view its own drawable state, so the tint does not reach other users of
        // the same resource.
        placeholder.background.mutate().setTint(getColor(R.color.BRAND_ICON_TINT_INVERT))
        val actionBar = supportActionBar!!
        actionBar.setDisplayShowHomeEnabled(true)
        actionBar.setLogo(R.drawable.in_app_logo)
        actionBar.setDisplayUseLogoEnabled(true)
        val toolbar = binding.toolbar
        val profileButton = binding.profileButton
        profileButton.visibility = View.VISIBLE
        ViewUtils.setRoleDescription(profileButton, R.string.accessibility_role_button)
        toolbar.setTitle(R.string.label_application)
        toolbar.navigationIcon = null
        toolbar.titleMarginStart = DimensionUtils.convert(11, 1)
        toolbar.titleMarginTop = 0
        toolbar.titleMarginEnd = 0
        toolbar.titleMarginBottom = 0
        toolbar.requestLayout()
        toolbar.setPadding(DimensionUtils.convert(16, 1), 0, 0, 0)
        binding().pager.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
    }

    override fun onCreate(bundle: Bundle?) {
        // The menu provider, debug tools and mainTabHelper are all set up before super.onCreate
        // runs.
        addMenuProvider(MainMenuClickListener(this))
        if (BuildFlags.isDebugBuild()) {
            DebugTools.install(this)
        }
        mainTabHelper = StartupChecker(this, engineStatus, engineHost, accountStateStore)
        super.onCreate(bundle)

        // Initialise notification handling
        val observer = notificationObserver
        val receiver = observer.ErrorBroadcastReceiver(this)
        receiver.register()
        observer.receiver = receiver
        // The logout check runs only after the error receiver is registered and stored.
        observer.logoutIfRequired(this)

        // setContentView comes before any view access, and bottomNavigation is taken from the
        // binding right after it.
        setContentView(binding().root)
        bottomNavigation = binding().bottomNavigationView

        // Animate the status icon while there is no network connection
        val networkReceiver = object : GlobalBroadcastReceiver("android.net.conn.CONNECTIVITY_CHANGE") {
            override fun onReceive(context: Context?, intent: Intent?) {
                LOG.log(4, "Received connectivity change")
                if ("android.net.conn.CONNECTIVITY_CHANGE" == intent?.action) {
                    val connected = get<NetworkRepository>().isConnected()
                    val statusIcon = binding().statusIconContainer
                    // Only a visible status icon is animated; a hidden one is left alone.
                    if (statusIcon.visibility == View.VISIBLE) {
                        // The animation == null check keeps repeated broadcasts from restarting
                        // the animation. repeatCount -1 is INFINITE and repeatMode 2 is REVERSE,
                        // so the icon keeps fading between 40% and full opacity, 1.2 s each way.
                        if (!connected && statusIcon.animation == null) {
                            val animation: Animation = AlphaAnimation(0.4f, 1.0f)
                            animation.duration = 1200L
                            animation.interpolator = AccelerateDecelerateInterpolator()
                            animation.repeatCount = -1
                            animation.repeatMode = 2
                            statusIcon.startAnimation(animation)
                            return
                        }
                        if (connected) {
                            statusIcon.clearAnimation()
                        }
                    }
                }
            }
        }
        networkReceiver.register(this)
        networkConnectionReceiver = networkReceiver

        // Refreshes the status icon whenever the call-manager profile changes.
        val statusReceiver = object : ActionBroadcastReceiver("com.cysadex.cp.DTAC_16383.CALL_MANAGER_CHANGED") {
            override fun onReceive(context: Context, intent: Intent) {
                if (action == intent.action) {
                    updateStatusIcon()
                }
            }
        }
        statusReceiver.register()
        statusUpdateReceiver = statusReceiver

        readTabFromIntent(intent)

        // Set up the app bar layout:
        setupToolbar()

        chatBadgeState.liveData.observe(this, ObserverAdapter(ActionInvoker2(this, 8) as (Int) -> Unit))

        val serviceIntent = Intent(this, AppService::class.java)
        serviceIntent.action = "com.cysadex.cp.DTAC_16383.meeting.BROADCAST_CURRENT_VALUES"
        startService(serviceIntent)
        startService(Intent(this, AppService::class.java))

        mainTabHelper.runStartupChecks()

        // callMonitor stays null unless monitoring is enabled and a primary or secondary monitor
        // is configured. When it exists, this activity receives its changes through
        // propertyChange.
        if (features().isCallMonitoringEnabled()) {
            val config = features()
            if (config.hasPrimaryCallMonitor() || config.hasSecondaryCallMonitor()) {
                val monitor = CallPullController(callDataProvider.sipManager)
                callMonitor = monitor
                monitor.addListener(this)
            }
        }

        ratingDismissReceiver.register()
        settingsReceiver.register()
        noCallsReceiver.register()

        // A missing bundle, as on a fresh start, gives false, so a notification intent can open
        // the rating dialog once.
        ratingDialogOpenedFromNotif = bundle?.getBoolean("ratingDialogOpenedFromNotif", false) ?: false

        val binding = binding()
        binding.fab.bringToFront()

        val views = binding()
        views.contactsSearchToolbar.searchBackButton.setOnClickListener(ActivityClickListener(this, 11))
        views.fab.setOnClickListener(ToolbarNavigationListener(this, 10))
        // The profile-and-settings button opens Settings (guess: the tree's MainActivityClickListener holds the call bar's and rating's actions).
        views.profileButton.setOnClickListener { startActivity(Intent(this, com.cysadex.settings.frontend.SettingsActivity::class.java)) }
        views.contactsSearchButton.setOnClickListener(ClickHandler7(this, 9))
        views.toolbarRating.setOnClickListener(MainBarClickListener(this, 1))
        // The editor action handler is only attached when there is no hardware keyboard.
        if (!KeyboardSupport.hasHardwareKeyboard(this)) {
            binding.contactsSearchToolbar.searchEditText.setOnEditorActionListener(EditorActionHandler())
        }

        // At most one screen opens here. A fresh install can only get an education page. Otherwise
        // What's New opens if due. Otherwise, if an education page is available, it opens unless
        // already shown, and only when no page is available can the emergency calling screen open.
        if (firstInstallTracker.isFreshInstall()) {
            firstInstallTracker.putBoolean("is_fresh_install", false)
            val versionTracker = appVersionTracker
            versionTracker.putString("old_app_version", versionTracker.versionProvider.currentVersion().text, false)
            val educationState = callStatusState.value
            // Logins that were not via OpenId use the login rules. OpenId logins use the license
            // rules only when the provider check passes, and get no page otherwise.
            val page = if (!educationState.isLastLoginWithOpenId()) {
                ScopedRuleSelector.LoginRules.INSTANCE.findAvailableRule(this)
            } else if (educationState.isMicrosoftLogin()) {
                ScopedRuleSelector.TeamsLicenseRules.INSTANCE.findAvailableRule(this)
            } else {
                null
            }
            if (page != null && !page.isShown) {
                startActivity(TeamsEducationActivity.createIntent(this, page))
                page.markShown()
            }
        } else if (appVersionTracker.shouldShowWhatsNew()) {
            startActivity(Intent(this, WhatsNewActivity::class.java))
        } else {
            val educationState = callStatusState.value
            val pendingPage = if (!educationState.isLastLoginWithOpenId()) {
                ScopedRuleSelector.LoginRules.INSTANCE.findAvailableRule(this)
            } else if (educationState.isMicrosoftLogin()) {
                ScopedRuleSelector.TeamsLicenseRules.INSTANCE.findAvailableRule(this)
            } else {
                null
            }
            if (pendingPage != null) {
                val currentState = callStatusState.value
                val page = if (!currentState.isLastLoginWithOpenId()) {
                    ScopedRuleSelector.LoginRules.INSTANCE.findAvailableRule(this)
                } else if (currentState.isMicrosoftLogin()) {
                    ScopedRuleSelector.TeamsLicenseRules.INSTANCE.findAvailableRule(this)
                } else {
                    null
                }
                if (page != null && !page.isShown) {
                    startActivity(TeamsEducationActivity.createIntent(this, page))
                    page.markShown()
                }
            } else if (emergencyCalling().shouldShowEmergencyCallScreen()) {
                startActivity(Intent(this, EmergencyCallingActivity::class.java))
            }
        }

        // The settings launcher is registered here because activity result launchers must be
        // registered before the activity reaches STARTED.
        val helper = get<LocationPermissions> { parametersOf(this, permissionsManager) }
        locationPermissionsHelper = helper
        val resultHandler = LocationPermissionCallback(5)
        helper.settingsLauncher =
            helper.activity.registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), n(helper, resultHandler))

        emergencyLocationMonitor.addListener(this)

        emergencyCalling().statusUpdates.observe(this, ObserverAdapter(ActionInvoker3(this, 10) as (Pair<Boolean, Boolean>) -> Unit))

        // These four jobs run in the scope LifecycleScopes gives this activity; onDestroy does not
        // cancel them itself.
        val jobBinding = binding()
        CoroutineLauncher.launch(LifecycleScopes.scopeOf(this), null, null, AvatarObserveJob(this, jobBinding, null), 3)
        CoroutineLauncher.launch(LifecycleScopes.scopeOf(this), null, null, PhoneBadgeCoroutine(this, null), 3)
        CoroutineLauncher.launch(LifecycleScopes.scopeOf(this), null, null, VoipStatusObserver(this, null), 3)
        CoroutineLauncher.launch(LifecycleScopes.scopeOf(this), null, null, MainSettingsCoSObserver(this, null), 3)

        ActivityHooks.register(this, DelegatingAction(this, 9))
    }

    override fun onDestroy() {
        // Unregisters the error receiver that onCreate stored on the observer.
        notificationObserver.receiver.unregister()

        val monitor = callMonitor
        // The listener is only removed if the monitor still holds it; the monitor is disposed
        // either way.
        if (monitor != null && monitor.propertyChangeSupport.propertyChangeListeners.contains(this)) {
            monitor.propertyChangeSupport.removePropertyChangeListener(this)
        }
        callMonitor?.dispose()

        val tabHelper = mainTabHelper
        tabHelper.errorDialog?.dismiss()
        // Cancels the scope of the startup checker's launch helper, resolving that lazy value if
        // it was never used.
        tabHelper.launchHelper.value.scope.cancel()

        // Matches the registrations in onCreate. The network receiver was registered with a
        // context, so it is unregistered with one.
        ratingDismissReceiver.unregister()
        settingsReceiver.unregister()
        noCallsReceiver.unregister()
        statusUpdateReceiver.unregister()
        networkConnectionReceiver.unregister(this)

        val syncer = preferenceSyncer
        AppPrefs.prefs.unregisterOnSharedPreferenceChangeListener(syncer.constantsObserver)
        syncer.scope.cancel()

        emergencyLocationMonitor.removeListener(this)
        super.onDestroy()
    }

    /**
     * Only records pendingTab; nothing here opens the tab.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        readTabFromIntent(intent)
    }

    override fun onPause() {
        // Pairs with onResume: the monitor's tracker and callObserver are stopped here and
        // refreshed or started there. The tracker is only stopped if it is marked registered.
        callMonitor?.let { monitor ->
            if (monitor.registered) {
                monitor.tracker.stop()
                monitor.registered = false
            }
        }
        callObserver.stop()

        // Remove the location receiver, which is recreated in onResume.
        val helper = locationPermissionsHelper
        helper.modeChangedReceiver?.unregister(this)
        helper.modeChangedReceiver = null

        super.onPause()
        // Discards any pending feature timings when the activity leaves the foreground.
        val featureTracker = get<FeatureTracker>()
        if (featureTracker.pending) {
            featureTracker.pendingFeatures.clear()
            featureTracker.featureTimes.clear()
            featureTracker.pending = false
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        b0.i("Permissions ", PermissionRequestManager.describeResults(permissions, grantResults), LOG)
        val helper = locationPermissionsHelper
        // If any location permission is among the results, they all go to the location helper;
        // otherwise they go to the permissions manager.
        if (PermissionType.LOCATION.permissions.intersect(permissions.toSet()).isNotEmpty()) {
            helper.onPermissionResult(grantResults, getCurrentScreen())
            return
        }
        PermissionRequestManager.handleResult(permissionsManager, getCurrentScreen())
    }

    override fun onResume() {
        super.onResume()

        // If a login just completed, record the first login time
        if (AppPrefs.prefs.getBoolean("com.cysadex.cp.DTAC_16383.FirstSuccessfulLoginInProgress", false)) {
            val store = loginTimeStore
            store.setTime("FIRST_LOGIN_TIME", System.currentTimeMillis())
            store.populateTimes()
            // Removing the flag means the first login time is recorded only once per login.
            AppPrefs.remove3("com.cysadex.cp.DTAC_16383.FirstSuccessfulLoginInProgress")
        }

        mainTabHelper.onResume()

        InterceptorImpl(this).checkPasswordExpiry(false)

        // A fresh location-mode receiver is made on each resume and dropped again in onPause.
        val helper = locationPermissionsHelper
        val locationReceiver = helper.LocationModeReceiver()
        helper.modeChangedReceiver = locationReceiver
        locationReceiver.register(this)

        // Opens the rating dialog when launched from the rating notification, unless the saved
        // state says it was already opened.
        if (intent.getBooleanExtra("from notification", false) && !ratingDialogOpenedFromNotif) {
            // Ensure we only open once.
            intent.removeExtra("from notification")

            // The "start dialog" extra becomes the dialog fragment's tag.
            val source = intent.getStringExtra("start dialog")
            val ratingDialog = RatingDialogFragment()
            LOG.log(4, "Show feedback dialog")
            ratingDialog.show(supportFragmentManager, source)
            ratingNotifier.markNotificationInteracted()
            updateStatusIcon()
            if (binding().contactsSearchToolbar.root.visibility == View.VISIBLE) {
                closeSearch()
            }
        }

        refreshPhoneTab()

        val badgeState = chatBadgeState
        updateChatBadge(if (badgeState.imFrontend.isImAvailable(true)) badgeState.count else 0)

        callMonitor?.refresh()
        callObserver.start()

        callState = callDataProvider.currentState()

        ratingNotifier.trackUseAndMaybeNotify(1)

        updateRatingIcon()

        // Reloads engine status on the IO context, off the UI thread.
        CoroutineLauncher.launch(
            LifecycleScopes.scopeOf(this),
            coroutineContexts.io,
            null,
            { engineStatus.load(false) },
            2
        )

        // First resume only: account check, tab setup and the start tab. The tab opens now if the
        // pager is already laid out; otherwise a layout listener is added to the pager.
        if (isFirstResume) {
            isFirstResume = false
            mainTabHelper.checkAccountState()
            setupTabs()
            updateStatusIcon()
            val pager = binding().pager
            if (pager.isLaidOut && !pager.isLayoutRequested) {
                val (tab, fromIntent) = resolveStartTab(this)
                openTab(tab, fromIntent)
                // Tells the startup checker which tab is open and whether the window has focus.
                mainTabHelper.onTabChanged(currentTab(), hasWindowFocus())
            } else {
                pager.addOnLayoutChangeListener(MainActivityLayoutListener(this))
            }

            // Hide the keyboard
            getSearchField().clearFocus()
            InputMethodUtils.getInputMethodManager().hideSoftInputFromWindow(binding().root.applicationWindowToken, 0)
        }
    }

    /**
     * Saves the current tab, and copies the notification-interaction flag into the field and the
     * bundle, so a recreated activity does not reopen the rating dialog.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable("current_tab", currentTab())
        val interacted = get<RatingNotificationsChannel>().getBoolean("wasNotificationInteractedWith", false)
        ratingDialogOpenedFromNotif = interacted
        outState.putBoolean("ratingDialogOpenedFromNotif", interacted)
        super.onSaveInstanceState(outState)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        mainTabHelper.onTabChanged(currentTab(), hasFocus)
    }

    fun addNewContact() {
        get<ContactsHelper>().createContact(this, null, -1, null, ScreenName.CONTACTS)
    }

    override fun propertyChange(event: PropertyChangeEvent?) {
        // Only AccountCallsInfo values are handled. View work goes through runOnUiThread, which runs
        // at once when already on the UI thread.
        val call = event?.newValue as? AccountCallsInfo
        if (call != null) {
            runOnUiThread(g(6, this, call))
        }
    }

    /**
     * The location settings request is skipped while the emergency call screen is displayed, but
     * the location lookup runs either way.
     */
    override fun onLocationCheckRequired() {
        if (!emergencyCalling().getBoolean("emergency_call_screen_currently_displayed", false)) {
            locationPermissionsHelper.requestLocationSettings(LocationPermissionCallback(6))
        }
        emergencyCalling().lookupLocationForReason(4)
    }

    /**
     * Shows the call in progress in the call bar, with a running call timer.
     */
    inner class ActiveCallUpdater(val call: TrackedCall) : CallDetails() {
        override fun updateContactDetails() {
            val callBar = binding().callAvailableBar
            val bottomText = callBar.callTextBottom
            // Does nothing unless the call is marked in progress. For example, after
            // updateActiveCallBar with show false, the bar is not filled.
            if (isCallInProgress) {
                val barView = callBar.callAvailableBar
                bottomText.setText(R.string.call_status_calling)
                val timer = callTimer
                // The timer is created once, bound to the bottom text. Later calls clear its
                // queued messages before it restarts from the call's connect time.
                if (timer == null) {
                    callTimer = CallTimer(bottomText)
                } else {
                    timer.removeMessages(0)
                }
                callTimer!!.start(call.connectElapsedMillis)
                barView.visibility = View.VISIBLE
                barView.contentDescription = getString(R.string.return_to_active_call_contdesc)
                resetCallAvatar()
                // The contact goes on the top line; the bottom line holds the calling text and
                // timer.
                ImageLoaderUtils.bindContactInfo(
                    ContactViews(callBar.callTextTop, callBar.callUserIcon, callBar.callInitials, 2),
                    this
                )
                barView.setOnClickListener(MainBarClickListener(this@MainActivity, 0))
            }
        }
    }

    /**
     * Shows a call that can be pulled to this device in the call bar.
     */
    inner class PullToCallUpdater(val call: AccountCallsInfo) : CallDetails() {
        override fun updateContactDetails() {
            val callBar = binding().callAvailableBar
            // Only drawn while a pullable call is available.
            if (isPullToCallAvailable) {
                val barView = callBar.callAvailableBar
                barView.visibility = View.VISIBLE
                barView.contentDescription = getString(R.string.pull_to_call_text)
                callBar.callTextTop.setText(R.string.pull_to_call_text)
                resetCallAvatar()
                // Unlike the active call, the pull text is on top and the contact goes on the
                // bottom line.
                ImageLoaderUtils.bindContactInfo(
                    ContactViews(callBar.callTextBottom, callBar.callUserIcon, callBar.callInitials, 2),
                    this
                )
                barView.setOnClickListener(RowClickListener(this@MainActivity, call, 1))
            }
        }
    }
}
