/*
 * Drives the screen where participants are chosen for a meeting and handed to the meeting
 * interface taken from the session. onCreate restores the meeting ID, the ongoing-meeting flag,
 * the tab index and the invitees from saved state. It then builds a two-page pager, whose tabs
 * depend on MeetingHelper.canInviteImContacts and on IM availability. Next it adopts the ongoing
 * meeting's ID, restores the saved ID, or calls createMeeting, leaving meetingId null until
 * onMeetingIdReceived sets it. While meetingId is null the invite button stays disabled and
 * enableButtons does nothing. The invite button runs startMeeting and Back runs CancelMeeting,
 * both ending in finish, which clears meetingId.
 */
package com.cysadex.meeting.frontend

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.view.children
import androidx.lifecycle.lifecycleScope

import com.cysadex.contacts.frontend.ContactDetailsActivity
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.im.IMParticipantStore
import com.cysadex.im.frontend.IMViewParticipantsActivity
import com.cysadex.im.frontend.ImFrontend
import com.cysadex.im.frontend.IMRecipient
import com.cysadex.im.frontend.RecipientParser
import com.cysadex.maxanalytics.event.MeetingFailureReason

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import max.Analytics
import max.addBackCallback
import max.BaseInjectActivity
import max.InviteParticipantsFragment
import max.ContactSource2
import max.AppScope as ContactsRepository
import max.ContactsTelemetry
import max.ImLogoutReceiver
import max.InputMethodUtils
import max.InviteMeetingParticipantsFragment
import max.InviteSourceListener
import max.ImProvider
import max.LogRedactor
import max.Logger
import max.Meeting
import max.SharedUtils as MeetingAnalytics
import max.MeetingCallback
import max.MeetingError
import max.MeetingHelper
import max.MeetingInviteService
import max.MeetingInviteLayoutBinding
import max.MeetingPagerAdapter
import max.MeetingParticipantListener
import max.MeetingSettings
import max.AppPrefs
import max.ScreenName
import max.UiUtils
import max.TeamsServiceManager
import max.ToastDisplay
import max.TabSelectListener
import max.TabTextStyler

import org.koin.core.component.get
import org.koin.core.context.GlobalContext
import org.koin.core.component.inject

/**
 * Lets the user pick participants for a new or an ongoing meeting, either from the IM contacts
 * tab or from the other invite tab, and passes them to the meeting interface.
 *
 * @property meetingHelper              Decides whether IM contacts can be invited
 * @property imLogoutReceiver           Receiver registered while this activity exists
 * @property savedMeetingId             Meeting ID restored from the saved instance state
 * @property meetingId                  Meeting ID used during the invitation process
 * @property inMeeting                  Restored indication that the user was in an ongoing meeting.
 * @property inviteToOngoingMeeting     Indication that user wishes to add participants to an ongoing
 * meeting.
 */
class InviteMeetingParticipantsActivity :
    BaseInjectActivity(), MeetingParticipantListener, MeetingCallback {
    /**
     * LazyThreadSafetyMode.NONE adds no locking, so all access must come from one thread; the
     * first access happens in onCreate after super.onCreate.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { MeetingInviteLayoutBinding.inflate(layoutInflater) }
    private val meetingRepository: ContactsRepository by inject()
    private val contactsManager: RecipientParser by inject()
    private val snackbarHelper: ToastDisplay by inject()
    private val settingsRepository: TeamsServiceManager by inject()
    private val meetingPreferences: MeetingSettings by inject()

    /**
     * Read once, when the activity object is constructed, through the session extensions below.
     * When it is null, onCreate reports a failure, and updateButtonText and updateTitleAndButton
     * change nothing.
     */
    val meetingInterface = meetingInterfaceProvider.getMeetingInterface()

    /**
     * Assigned in onCreate before any use; its only call decides which of the two pager layouts is
     * built.
     */
    lateinit var meetingHelper: MeetingHelper
    /**
     * Registered in onCreate and unregistered in onDestroy, so it lives exactly as long as a
     * created activity.
     */
    lateinit var imLogoutReceiver: ImLogoutReceiver
    /**
     * Set true when the meeting interface reports an invite in progress, or restored from the
     * saved "inMeeting" flag. It selects the button text and the title, and decides whether
     * startMeeting disables the button.
     */
    @JvmField var inviteToOngoingMeeting = false
    /**
     * Null until a meeting is known; finish resets it to null.
     */
    var meetingId: String? = null
    var inMeeting = false
    var savedMeetingId: String? = null
    var contactsTabFragment: InviteParticipantsFragment? = null
    /**
     * When set, it takes priority over saved state and the intent as the first source of invitees
     * in onCreate.
     */
    var selectedRecipients: ArrayList<IMRecipient>? = null
    var recipientsFragment: InviteMeetingParticipantsFragment? = null
    /**
     * Kept after onCreate so the tab branch can read "meetingInvitees" and "tabIndex" from it.
     */
    var savedState: Bundle? = null
    var pagerAdapter: MeetingPagerAdapter? = null

    /**
     * The button stays disabled without a meeting ID. With an ID, only one case disables it:
     * landscape, ongoing meeting and nothing selected. Example: landscape, ongoing, 0 selected
     * gives false || false || false, so disabled; with 2 selected the last term is true, so
     * enabled.
     */
    fun updateInviteButton() {
        binding.let { views ->
            if (meetingId == null) {
                views.inviteButton.isEnabled = false
            } else {
                views.inviteButton.isEnabled = (
                    !UiUtils.isLandscape(this) ||
                        !inviteToOngoingMeeting ||
                        recipientsFragment?.selectedRecipients?.isNotEmpty() == true
                    )
            }
        }
    }

    /**
     * resultCode 1 is checked first, whatever the request code. Otherwise only request 101 with
     * RESULT_OK replaces selectedRecipients with the "recipients" extra and pushes it into the
     * recipients fragment; a missing extra yields null.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The meeting has ended, so finish this activity.
        if (1 == resultCode) {
            logger.log(Log.INFO, "Finishing activity since meeting has ended onActivityResult")
            finish()
        } else if (101 == requestCode && Activity.RESULT_OK == resultCode) {
            selectedRecipients = data?.getParcelableArrayListExtra("recipients")
            recipientsFragment?.setRecipients(selectedRecipients)
        }
    }

    /**
     * The saved fields are read before super.onCreate, which is where the fragment manager brings
     * back restored fragments.
     */
    protected override fun onCreate(savedInstanceState: Bundle?) {
        savedState = savedInstanceState
        if ("com.cysadex.cp.DTAC_16383.intent.action.MeetingInvite" == intent.action) {
            Analytics.logEvent(
                getEventTracker(), "Adding Participant to Meeting",
                "From", "Example Conference App"
            )
        }
        // The saved "inMeeting" value was written from inviteToOngoingMeeting, not from a separate
        // meeting state.
        savedInstanceState?.let { bundle ->
            savedMeetingId = bundle.getString("meetingId")
            inMeeting = bundle.getBoolean("inMeeting")
        }
        super.onCreate(savedInstanceState)

        binding.apply {
            setContentView(this.root)

            activityCreateMeetingToolbar.setUp(this@InviteMeetingParticipantsActivity, R.string.create_meeting)

            inviteButton.setOnClickListener {
                // toMutableSet makes a new set, so startMeeting can clear the fragment's list
                // without emptying what it sends; with no fragment an empty set is sent.
                startMeeting(recipientsFragment?.selectedRecipients?.toMutableSet() ?: mutableSetOf())
            }
            viewPager.addOnPageChangeListener(InviteSourceListener(this@InviteMeetingParticipantsActivity))
        }

        // init meeting helper
        meetingHelper = MeetingHelper(this, getApp(), meetingInterfaceProvider)

        imLogoutReceiver = ImLogoutReceiver(this).apply { register() }

        binding.apply {
            // Without IM support the pager gets two InviteParticipantsFragment pages and loses its
            // first tab; with it, page 0 is the recipients fragment and page 1 the contacts tab.
            val imContactsSupported = meetingHelper.canInviteImContacts()

            if (!imContactsSupported) {
                pagerAdapter = MeetingPagerAdapter(supportFragmentManager, this@InviteMeetingParticipantsActivity)
                // Reuses an InviteParticipantsFragment already restored by the fragment manager instead of
                // adding a second one.
                contactsTabFragment =
                    supportFragmentManager.fragments.firstOrNull { it is InviteParticipantsFragment } as? InviteParticipantsFragment
                        ?: InviteParticipantsFragment()
                // Unlike the contacts tab, this page is always a fresh instance, even after a
                // restore.
                val otherTabFragment = InviteParticipantsFragment()

                pagerAdapter?.fragments?.add(contactsTabFragment!!)
                pagerAdapter?.fragments?.add(otherTabFragment)

                viewPager.adapter = pagerAdapter
                tabLayout.setupWithViewPager(viewPager)
                InputMethodUtils.hideKeyboardFromActivity(this@InviteMeetingParticipantsActivity)
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                // Paging is switched off so the user cannot swipe back to the page whose tab is
                // removed next.
                viewPager.pagingEnabled = false
                // IM contacts cannot be invited, so drop the first tab.
                tabLayout.removeTabAt(0)
            } else {
                // Check whether IM contacts tab is needed.
                val isChatEnabled = get<ImFrontend>().isImAvailable(true)

                // Get recipients from the saved state or from the intent that starts this activity.
                var recipients = selectedRecipients
                // Invitee sources in order: selectedRecipients, then the saved "meetingInvitees"
                // list, else the intent's "meeting invitees" extra. The intent is consulted only
                // when there is no saved state, and a saved bundle without the key yields null.
                if (recipients == null) {
                    val state = savedState
                    recipients = if (state != null) {
                        state.getParcelableArrayList<IMRecipient>("meetingInvitees")
                    } else {
                        intent.getParcelableArrayListExtra<IMRecipient>("meeting invitees")
                    }
                }
                // Only when every source above gave null and chat is available is the result of
                // RecipientParser.parseRecipients used.
                if (recipients == null && isChatEnabled) {
                    recipients = RecipientParser.parseRecipients("meetingInvitees") as ArrayList<IMRecipient>?
                }
                // A restored recipients fragment is reused rather than duplicated, and it receives
                // the invitees, possibly null, before it is added to the adapter.
                if (pagerAdapter == null) {
                    pagerAdapter = (MeetingPagerAdapter(supportFragmentManager, this@InviteMeetingParticipantsActivity))
                    recipientsFragment = supportFragmentManager.fragments.firstOrNull { it is InviteMeetingParticipantsFragment } as? InviteMeetingParticipantsFragment
                        ?: InviteMeetingParticipantsFragment()

                    recipientsFragment!!.setRecipients(recipients)

                    contactsTabFragment =
                        supportFragmentManager.fragments.firstOrNull { it is InviteParticipantsFragment } as? InviteParticipantsFragment
                            ?: InviteParticipantsFragment()

                    val recipientFragment = recipientsFragment
                    pagerAdapter?.fragments?.add(recipientFragment!!)
                    pagerAdapter?.fragments?.add(contactsTabFragment!!)

                    viewPager.adapter = pagerAdapter
                    binding.tabLayout.setupWithViewPager(viewPager)
                }

                logger.log(Log.INFO, "Check which tab to display")

                // Disable IM contacts tab if IM is disabled.
                if (!isChatEnabled) { // chat functionality disabled
                    // With chat off the screen is forced to page 1, the first tab's view is
                    // disabled and swiping is blocked, so the recipients page cannot be reached.
                    viewPager.currentItem = 1
                    // Disable the first (IM contacts) tab.
                    (tabLayout.children.firstOrNull() as? ViewGroup)?.children?.firstOrNull()?.isEnabled = false

                    // disable scrolling
                    viewPager.pagingEnabled = false
                } else if (savedState != null) { // a tab is already selected
                    // getInt returns 0 when "tabIndex" is absent, which selects the recipients
                    // page.
                    viewPager.currentItem = savedState!!.getInt("tabIndex")
                } else { // use the requested tab
                    // An extra of 1, which is also the default when absent, selects page 0; any
                    // other value selects page 1. Example: no extra gives 1, so page 0; an extra
                    // of 2 gives page 1.
                    val requestedTab = intent.getIntExtra("meeting invite tab", 1)
                    viewPager.currentItem = if (requestedTab == 1) 0 else 1
                }
            }
        }

        // Registered before the tab matching the pager's current page is selected at the end of
        // the next block.
        binding.tabLayout.addOnTabSelectedListener(TabSelectListener(this, binding))

        binding.apply {
            val tabs = tabLayout
            // Runs over the tabs that remain after the optional removal of the first tab.
            for (i in 0 until tabs.tabCount) {
                val tab = tabs.getTabAt(i)
                if (tab != null) {
                    TabTextStyler.applyTypefaceStyle(tab, tabs, 0)
                }
            }

            tabs.getTabAt(viewPager.currentItem)?.select()
        }

        // There are four mutually exclusive cases: no interface, an ongoing meeting, a restored
        // ID, or a new meeting.
        val meetingInterface = meetingInterface
        if (meetingInterface == null) {
            logger.error("No meeting interface")
            // onMeetingFailed shows a message, reports the failure and calls finish, but onCreate
            // still runs to the end; without an interface the later title and button updates
            // change nothing.
            onMeetingFailed(MeetingError.UNKNOWN, true)
        } else if (meetingInterface.isInviteToOngoingMeeting()) {
            logger.log(Log.INFO, "User has chosen to invite contacts to ongoing meeting")
            inviteToOngoingMeeting = true
            // A null ID from the interface closes the screen at once, because nothing else would
            // ever enable the invite button.
            meetingId = meetingInterface.getMeetingId()
            if (meetingId == null) {
                logger.log(
                    Log.INFO,
                    "Finishing activity since meeting interface has returned null meeting ID"
                )
                finish()
            }
        } else if (savedMeetingId != null) {
            // Check to see if meeting has ended since activity last ran.
            logger.log(Log.INFO, "Restore activity after previously being unexpectedly ended")
            inviteToOngoingMeeting = inMeeting
            meetingId = savedMeetingId
            // The screen is closed only for a restored ongoing meeting that hasParticipant no
            // longer confirms. A restored new-meeting setup keeps its saved ID.
            if (inMeeting && !meetingInterface.isInMeeting(meetingId)) {
                logger.log(Log.INFO, "Finishing activity since not in meeting")
                finish()
            }
        } else {
            logger.log(Log.INFO, "Schedule a new meeting")
            // The intent's "fromPageName" wins; otherwise the page currently shown is used. No ID
            // is returned here, so the button waits for onMeetingIdReceived.
            val fromPageName = (intent.getSerializableExtra("fromPageName") as? ScreenName)
                ?: getPageName()
            meetingInterface.createMeeting(this@InviteMeetingParticipantsActivity, fromPageName)
        }

        updateTitleAndButton()

        logger.log(Log.INFO, "Meeting ID: " + LogRedactor.redact(meetingId))
        enableButtons()
        // Back passes a null completion; CancelMeeting runs in lifecycleScope.
        addBackCallback(this) {
            lifecycleScope.launch(block = CancelMeeting(this@InviteMeetingParticipantsActivity, null))
        }
    }

    /**
     * Cancels the meeting being set up and closes the screen: Back, and OK on the cancel dialog
     * (DialogClickListener kind 3). The completion argument is unused.
     */
    class CancelMeeting(
        private val activity: InviteMeetingParticipantsActivity,
        @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
    ) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
        /**
         * meetingId is read for the log, the deletion and onMeetingCancelled before finish clears
         * it. Deletion happens only when the settings allow it and an interface exists.
         */
        override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = with(activity) {
                val meetingInterface = meetingInterface
                logger.userAction(
                    "Cancelled meeting " + LogRedactor.redact(meetingId) + ", with processor " + meetingInterface
                )
                if (settingsRepository.isMeetingDeletionEnabled() && meetingInterface != null) {
                    meetingInterface.deleteMeeting(meetingId)
                }
                meetingInterface?.onMeetingCancelled(meetingId)
                recipientsFragment?.selectedRecipients?.clear()
                finish()
        }
    }

    /**
     * Unregisters before super.onDestroy, pairing with the registration in onCreate.
     */
    override fun onDestroy() {
        imLogoutReceiver.unregister()
        super.onDestroy()
    }

    /**
     * onActivityResult runs before onResume, so recipients returned there appear in the button
     * text here.
     */
    override fun onResume() {
        super.onResume()
        updateTitleAndButton()
    }

    /**
     * Keys match those onCreate reads. The invitees are copied into a new list. Without a
     * recipients fragment "meetingInvitees" is left out, so a restore reads null for it.
     */
    override fun onSaveInstanceState(bundle: Bundle) {
        bundle.putString("meetingId", meetingId)
        bundle.putBoolean("inMeeting", inviteToOngoingMeeting)
        bundle.putInt("tabIndex", binding.viewPager.currentItem)
        recipientsFragment?.let {
            bundle.putParcelableArrayList("meetingInvitees", ArrayList(it.selectedRecipients))
        }

        super.onSaveInstanceState(bundle)
    }

    /**
     * Passes the selected participants to the meeting interface, records how many were invited
     * and finishes this activity.
     *
     * @param   recipients Participants to be added to the meeting.
     */
    fun startMeeting(recipients: MutableSet<IMRecipient>) {
        logger.log(Log.INFO, "Start Teams meeting")
        // Only a new meeting shows the starting text and locks the button; inviting to an ongoing
        // meeting leaves the button as it is.
        if (!inviteToOngoingMeeting) {
            binding.let { views ->
                views.inviteButton.text = getString(R.string.starting_meeting)
                views.inviteButton.isEnabled = false
            }
        }
        meetingInterface?.addParticipants(meetingId, recipients)
        // Counted from the set passed in, which is unaffected by clearing the fragment's list on
        // the next line.
        val numInvited = recipients.size
        // Clear recipients for when this activity is restored.
        recipientsFragment?.selectedRecipients?.clear()

        // Uses the same "meetingInvitees" key that onCreate passes to
        // RecipientParser.parseRecipients.
        AppPrefs.remove("meetingInvitees")

        // Analytics are recorded only when someone was invited, under the page name of the tab
        // shown now.
        if (numInvited > 0) {
            MeetingAnalytics.trackAddParticipants(getAnalytics().tracker, getPageName(), 3, numInvited)
        }

        finish()
    }

    /**
     * Nothing happens without an interface. Example: ongoing, landscape, 0 selected gives
     * invite_to_meeting_landscape; new, portrait, 3 selected gives invite_and_start_meeting
     * formatted with 3. The count is always passed as a format argument, and the button's enabled
     * state is then refreshed.
     */
    fun updateButtonText(recipientCount: Int) {
        val isLandscape = UiUtils.isLandscape(this)
        meetingInterface?.let {
            val text = if (inviteToOngoingMeeting) {
                when {
                    recipientCount > 0 -> if (!isLandscape) {
                        R.string.invite_to_meeting
                    } else { R.string.invite_to_meeting_landscape }

                    else -> if (!isLandscape) {
                        R.string.return_to_meeting
                    } else { R.string.invite_to_meeting_landscape }
                }
            } else {
                when {
                    recipientCount > 0 -> if (isLandscape) {
                        R.string.invite_and_start_meeting_landscape
                    } else { R.string.invite_and_start_meeting }

                    else -> if (isLandscape) {
                        R.string.start_meeting_landscape
                    } else { R.string.start_meeting }
                }
            }
            binding.inviteButton.text = getString(text, recipientCount)
            updateInviteButton()
        }
    }

    /**
     * Uses the recipients fragment's selection count, or 0 when that fragment is absent; both text
     * and title are skipped without an interface.
     */
    fun updateTitleAndButton() {
        val views = binding

        if (meetingInterface != null) {
            recipientsFragment?.let { updateButtonText(it.selectedRecipients.size) }
                ?: updateButtonText(0)

            if (inviteToOngoingMeeting) {
                views.activityCreateMeetingToolbar.setTitle(R.string.invite_to_current_meeting)
            } else {
                views.activityCreateMeetingToolbar.setTitle(R.string.create_meeting_activity_title)
            }
        }
    }

    /**
     * Page 0 maps to the IM contacts screen name; every other page maps to the others screen name.
     */
    fun getPageName(): ScreenName {
        return if (binding.viewPager.currentItem == 0) ScreenName.MEETING_INVITE_IM_CONTACTS else ScreenName.MEETING_INVITE_OTHERS
    }

    /**
     * Called after the [MeetingInterface] passes an error back to the application. Shows an error
     * message, optionally reports the failure and finishes this activity.
     *
     * @param meetingError The error from the MeetingInterface.
     * @param show         Whether to report the failure
     */
    override fun onMeetingFailed(meetingError: MeetingError, show: Boolean) {
        // The message and finish happen whatever show is; show only controls the report.
        logger.error("Failed to get Meeting ID $meetingError")

        // Show error to user
        snackbarHelper.show(R.string.unable_to_create_meeting)

        val fromPageName =
            intent.getSerializableExtra("fromPageName") as? ScreenName ?: getPageName()

        // The report uses meetingFailureReason unless that is UNKNOWN, in which case it falls back
        // to failureReason.
        if (show) {
            Meeting.REPORTER.report(
                Meeting.Origin.Target(fromPageName),
                true,
                if (meetingError.meetingFailureReason == MeetingFailureReason.UNKNOWN) meetingError.failureReason else meetingError.meetingFailureReason
            )
        }
        finish()
    }

    override fun onMeetingIdReceived(meetingId: String) {
        logger.log(
            Log.INFO,
            "Meeting ID is: " + LogRedactor.redact(meetingId)
        )
        // Stored first, so the UI work queued below sees the new ID.
        this@InviteMeetingParticipantsActivity.meetingId = meetingId

        // runOnUiThread puts the view updates on the main thread, whichever thread delivers this
        // callback.
        runOnUiThread {
            updateInviteButton()
            enableButtons()
        }
    }

    override fun onParticipantSelected(participant: IMRecipient) {
        logger.userAction("Clicked 'View contact' : $participant")
        lifecycleScope.launch {
            val conversationId = participant.formatNumber()
            // Group conversations show their participants instead of a single contact.
            if (IMParticipantStore.isGroupConversation(conversationId)) {
                startActivity(
                    Intent(this@InviteMeetingParticipantsActivity, IMViewParticipantsActivity::class.java)
                        .putExtra("conversation id", conversationId)
                        .putExtra("read only", true)
                )
                return@launch
            }

            // The lookup runs on the repository's IO dispatcher and returns to the activity's
            // scope to start the activity.
            val displayContactId = withContext(meetingRepository.ioDispatcher) {
                participant.lookupContactName()
            }
            val analytics = getAnalytics()
            val pageName = getPageName()
            // A null or empty ID means nothing opens and no telemetry is sent.
            if (!displayContactId.isNullOrEmpty()) {
                ContactsTelemetry.reportContactView(analytics.tracker, ContactSource2.MAX, pageName)
                val detailsIntent = Intent(this@InviteMeetingParticipantsActivity, ContactDetailsActivity::class.java)
                detailsIntent.putExtra("prevent chat", true)
                detailsIntent.putExtra("inhibit_click_handler", false)
                detailsIntent.putExtra("read only", false)
                detailsIntent.putExtra("DisplayContactId", displayContactId)
                detailsIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(detailsIntent)
            }
        }
    }

    /**
     * Only logs an error; this screen takes no action for it.
     */
    override fun onMessage(uri: String) {
        logger.error("onAddContactPressed should never get called")
    }

    /**
     * Passes the meeting ID to the contacts tab and enables its buttons.
     */
    fun enableButtons() {
        // Does nothing until both a meeting ID and the contacts tab exist; onCreate and
        // onMeetingIdReceived both call it, so whichever comes second enables the buttons.
        val updateValue = meetingId ?: return
        val cwContactTab = contactsTabFragment ?: return
        InviteParticipantsFragment.logger.log(
            Log.INFO,
            "Meeting is created with ID " + LogRedactor.redact(updateValue) +
                ", enabling buttons"
        )
        cwContactTab.meetingId = updateValue
        cwContactTab.buttonsEnabled = true
        // When the tab's view binding is null, only meetingId and buttonsEnabled are set on the
        // fragment.
        cwContactTab.binding?.let {
            it.primaryButton.isEnabled = true
            it.secondaryButton.isEnabled = true
        }
    }

    /**
     * Every close through finish clears meetingId, so later calls to updateInviteButton disable
     * the button and enableButtons returns early.
     */
    override fun finish() {
        meetingId = null
        super.finish()
    }

    companion object {
        @JvmField
        val logger = Logger(InviteMeetingParticipantsActivity::class.java)
        /**
         * Both fields hold the same Logger instance.
         */
        @JvmField val log = logger
    }
}

// The names this screen uses for its base class's services, its layout's views and the meeting
// interface (MeetingInviteService).
private val InviteMeetingParticipantsActivity.meetingInterfaceProvider: ImProvider get() = session
private fun InviteMeetingParticipantsActivity.getApp() = engine
private fun InviteMeetingParticipantsActivity.getEventTracker() = getAnalytics()
private fun ImProvider.getMeetingInterface() = getMeetingManager()
private val MeetingInviteLayoutBinding.inviteButton get() = newActivityButton
private val MeetingInviteLayoutBinding.activityCreateMeetingToolbar get() = toolbar
private fun MeetingInviteService.isInviteToOngoingMeeting() = isInviting()
/**
 * A false result here makes onCreate finish a restored ongoing-meeting screen.
 */
private fun MeetingInviteService.isInMeeting(meetingId: String?) = hasParticipant(meetingId)
/**
 * Only calls attachView with this activity and the page name; the meeting ID is not returned from
 * it.
 */
private fun MeetingInviteService.createMeeting(activity: InviteMeetingParticipantsActivity, fromPage: ScreenName) =
    attachView(activity, fromPage)
/**
 * Maps onto setMeetingId, which CancelMeeting calls with the meeting ID it read before finish.
 */
private fun MeetingInviteService.onMeetingCancelled(meetingId: String?) = setMeetingId(meetingId)
private suspend fun MeetingInviteService.deleteMeeting(meetingId: String?) = startInvite(meetingId)

/** The display contact stored for this participant's address, or null when none matches. */
private suspend fun IMRecipient.findDisplayContactId(): String? =
    GlobalContext.get().get<max.ContactsRepository>().findContactByAddress(formatNumber())?.displayContact?.contactId
