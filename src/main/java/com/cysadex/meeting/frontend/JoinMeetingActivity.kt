/*
 * Screen for joining a meeting by ID or from an opened meeting link. onCreate parses an
 * ACTION_VIEW link for ID, passcode and invite type, shows or hides the entry fields depending on
 * canUseTeams(), and builds the disclaimer with clickable legal links. Text edits and lifecycle
 * calls all go through updateJoinButton, which enables the button from canJoin. A join click may
 * first record legal acceptances, then joinMeeting sends the settings, display name and a
 * ResultReceiver to AppService in an intent, and the receiver later finishes the screen on success
 * or reports the failure and re-enables joining. meetingHelper is assigned in onCreate, so
 * joinMeeting and onResume must not run before it.
 */
package com.cysadex.meeting.frontend

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.common.frontend.MaxToolbar
import com.cysadex.engine.AppService
import com.cysadex.engine.MailboxStore
import com.cysadex.meeting.teams.JoinMeetingIdSettings
import io.sentry.android.core.n1
import java.util.regex.Pattern
import max.ActionRunner
import max.AppPrefs
import max.addBackCallback
import max.ContextMenuTrackingActivity
import max.TaskRunner as DisclaimerLinkAction
import max.EditorActionAdapter
import max.FeatureFlags
import max.GuiUtils
import max.ImProvider
import max.JoinMeetingBinding
import max.LegalDocumentsManager
import max.LogRedactor
import max.Logger
import max.Meeting
import max.MeetingEditorActionListener
import max.MeetingHelper
import max.MeetingInviteType
import max.MeetingJoinAction
import max.MeetingLink
import max.MeetingResult
import max.NetworkRepository
import max.ParticipantEditorActionListener
import max.ScreenName
import max.TeamsServiceManager
import max.ToastDisplay
import org.koin.android.ext.android.inject

class JoinMeetingActivity : ContextMenuTrackingActivity() {

    override val screen: ScreenName = ScreenName.MEETING_JOIN

    private val notifier: ToastDisplay by inject()

    /**
     * Injected ImProvider; inside joinMeeting a local val of the same name hides it, so that
     * method reaches it as this.settings.
     */
    private val settings by inject<ImProvider>()

    private val engine by inject<MailboxStore>()

    private val prefsStore by inject<LegalDocumentsManager>()

    private val teamsState by inject<TeamsServiceManager>()

    private val featureGate by inject<NetworkRepository>()

    /**
     * Built in onCreate from engine and settings; joinMeeting and onResume both read it.
     */
    private lateinit var meetingHelper: MeetingHelper

    // This flag is to cope with the JOIN button being clicked
    // again once we've already started joining a meeting.
    private var joinInProgress = false

    /**
     * Passcode from the opened link, if any; joinMeeting only checks whether it is blank, and the
     * passcode actually sent is read from the password field.
     */
    private var passcode: String? = null
    /**
     * Stays ID unless the opened link supplies its own invite type.
     */
    private var joinType = MeetingInviteType.ID

    /**
     * Inflated on first access without locking, so the binding must only be touched from the main
     * thread; the first read in onCreate triggers the inflation.
     */
    private val binding: JoinMeetingBinding by lazy(LazyThreadSafetyMode.NONE) { JoinMeetingBinding.bind(layoutInflater.inflate(R.layout.join_meeting, null, false)) }

    /**
     * True only when canUseTeams() holds, the meeting ID field has at least one character and no
     * join is pending; typing an ID during a pending join still leaves the button disabled.
     */
    fun canJoin() =
        teamsState.canUseTeams() && binding.meetingIdEntry.text?.isNotEmpty() == true && !joinInProgress

    /**
     * Set from FeatureFlags.isLoggedIn() in onCreate; decides whether the name field is enabled,
     * whether a join click records legal acceptances, and which display name joinMeeting sends.
     */
    private var featureEnabled = false

    fun joinMeeting(prefix: String) {
        val participantDisplayName: String?
        if (meetingHelper.isReady()) {
            return
        }
        val rawMeetingId = binding.meetingIdEntry.text.toString()
        LOG.i("$prefix - starting Teams Meeting: ${LogRedactor.redactValue(rawMeetingId)}")
        // Reflects whether the link carried a non-blank passcode, not whether the user typed one.
        val notEmpty = !passcode.isNullOrBlank()
        // Spaces are stripped from the ID, so "123 456 789" is sent as "123456789"; the password
        // is trimmed at both ends.
        val settings =
            JoinMeetingIdSettings(
                notEmpty,
                rawMeetingId.replace(" ", ""),
                binding.passwordEntry.text.toString().trim(),
                joinType,
            )
        // Set before the service starts so canJoin turns false and a second tap on JOIN cannot
        // launch another join; the receiver clears it.
        joinInProgress = true
        updateJoinButton()
        val intent = Intent(this, AppService::class.java)
        intent.action = "com.cysadex.cp.DTAC_16383.meeting.JOIN_TEAMS_MEETING"
        intent.putExtra("teams meeting params", settings)
        // If the feature flag is not enabled and an IM server is provided
        // we use the subscriber name, otherwise we use the name entered
        // by the participant who is joining the meeting
        if (!featureEnabled && this.settings.getImProcessor() != null) {
            // For example, when not logged in and an IM processor exists, the helper's name is
            // sent and anything typed in the name field is ignored.
            participantDisplayName = meetingHelper.getDisplayName()
        } else {
            participantDisplayName = binding.nameEntry.text.toString()
        }
        // Bound to the calling thread's looper, the main thread when this runs from a click, so
        // onReceiveResult is delivered there and may touch views.
        val handler = Handler()
        intent.putExtra(
            "participant name",
            participantDisplayName,
        )
        intent.putExtra(
            "receiver",
            object : ResultReceiver(handler) {
                override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
                    // A missing bundle, a missing key or a value of another type all yield a null
                    // outcome, which neither finishes nor shows a toast but still reaches the
                    // reset below.
                    val result = resultData?.getSerializable("login result")
                    val outcome = result as? MeetingResult.Outcome
                    LOG.log(Log.INFO, "Got join result $outcome")
                    if (outcome?.isSuccess == true) {
                        finish()
                    } else if (outcome is MeetingResult.Outcome.NetworkError) {
                        notifier.show(R.string.ERROR_NETWORK_ERROR)
                    }
                    val failureReason = outcome?.failureReason
                    // Here settings is the local JoinMeetingIdSettings; a failure is reported only
                    // when both joinSource and failureReason are non-null.
                    settings.joinSource?.let { type ->
                        if (failureReason != null) {
                            Meeting.REPORTER.report(
                                Meeting.Origin.Join(type),
                                attendedTeamsMeeting = false,
                                failureReason = failureReason,
                            )
                        }
                    }
                    binding.meetingIdEntry.postDelayed(n1(this@JoinMeetingActivity, 13), 150)
                    // Cleared on every result, success included, so after a failed join the button
                    // is enabled again if the other conditions hold.
                    joinInProgress = false
                    updateJoinButton()
                }
            },
        )
        startService(intent)
        // joinInProgress is still true at this point, so the button stays disabled until the
        // result arrives.
        updateJoinButton()
    }

    fun updateJoinButton() {
        binding.joinButton.isEnabled = canJoin()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        LOG.log(Log.INFO, "onCreate: $intent")
        super.onCreate(savedInstanceState)

        // The keyboard is forced hidden only on a fresh start; a recreated activity leaves the
        // soft input mode unchanged.
        if (savedInstanceState == null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        }

        val layout = binding.root
        setContentView(layout)
        meetingHelper = MeetingHelper(this, engine, settings)

        val input = intent
        // Only an ACTION_VIEW intent with a data URI is parsed as a link; for any other launch
        // meetingId and passcode are null and joinType keeps its current value.
        val urlIntent = Intent.ACTION_VIEW == input.action
        val meetingLink = input.takeIf { urlIntent }
            ?.data
            ?.let { MeetingLink.create(it) }
        val meetingId = meetingLink?.meetingId
        passcode = meetingLink?.passcode
        joinType = meetingLink?.joinType ?: joinType

        // True when no ID came from a link; then the user types the ID and the URL hint shows,
        // otherwise the ID title appears, plus a read-only ID display when canUseTeams() is false.
        val showEnter = meetingId.isNullOrEmpty()

        binding.toolbar.apply {
            val toolbar = this
            MaxToolbar.setUp(toolbar, this@JoinMeetingActivity, R.string.join_meeting_activity_title)
        }

        binding.meetingIdEntry.setText(meetingId)

        binding.meetingIdEntryLayout.apply {
            visibility = if (showEnter) View.VISIBLE else View.GONE
        }

        binding.meetingIdDisplay.apply {
            visibility = if (!showEnter && !teamsState.canUseTeams()) View.VISIBLE else View.GONE
            text = meetingId
        }

        binding.passcodeLayout.apply {
            visibility = if (teamsState.canUseTeams()) View.VISIBLE else View.GONE
        }

        binding.passwordEntry.setText(passcode)

        // One listener shared by both fields re-evaluates the JOIN button on every edit.
        val entryEnableEvaluator = GuiUtils.TextChangedListener(this::onEntryTextChanged)
        binding.nameEntry.addTextChangedListener(entryEnableEvaluator)
        binding.meetingIdEntry.addTextChangedListener(entryEnableEvaluator)

        updateJoinButton()

        if (teamsState.canUseTeams()) {
            binding.meetingIdEntry.apply {
                imeOptions = EditorInfo.IME_ACTION_NEXT
            }
            val participantEditorActionListener = ParticipantEditorActionListener(this)
            binding.passwordEntry.apply {
                val actionListener = EditorActionAdapter(participantEditorActionListener)
                setOnEditorActionListener(actionListener)
            }
        } else {
            binding.nameEntry.apply {
                val participantEditorActionListener = ParticipantEditorActionListener(this@JoinMeetingActivity)
                val actionListener = MeetingEditorActionListener(participantEditorActionListener)
                setOnEditorActionListener(actionListener)
            }
        }

        // Read after the updateJoinButton call above, which is unaffected because canJoin does not
        // use this flag.
        featureEnabled = FeatureFlags.isLoggedIn()

        binding.nameLayout.apply {
            visibility =
                if (!teamsState.canUseTeams()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            isEnabled = featureEnabled
        }

        binding.urlHint.apply {
            visibility =
                if (showEnter) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }

        binding.meetingIdTitle.apply {
            visibility =
                if (!showEnter) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }

        // Asset file names under html, handed to the privacy statement link's action.
        val htmlDirectory = assets.list("html")
        val legalSpannable = SpannableString(getString(R.string.meeting_disclaimer))
        val termsOfUseString = getString(R.string.meeting_disclaimer_terms_of_use)
        val legalTerms = getString(R.string.meeting_disclaimer)
        // The localized terms text is compiled as a regular expression and its matches in the
        // disclaimer are counted; if it appears twice, events is 2 and the second, last occurrence
        // becomes the link.
        val regEx = termsOfUseString
        val pTerms = Pattern.compile(regEx)
        val mTerms = pTerms.matcher(legalTerms)
        var events = 0
        while (mTerms.find()) {
            events += 1
        }
        addClickableSpan(
            legalSpannable,
            getString(R.string.meeting_disclaimer_terms_of_use),
            events,
            MeetingJoinAction(),
        )

        val privacyStatementString = getString(R.string.meeting_disclaimer_privacy_statement)
        val privacyTerms = getString(R.string.meeting_disclaimer)
        val regExPrivacy = getString(R.string.meeting_disclaimer_privacy_statement)
        val pPrivacy = Pattern.compile(regExPrivacy)
        val mPrivacy = pPrivacy.matcher(privacyTerms)
        var events2 = 0
        while (mPrivacy.find()) {
            events2 += 1
        }
        addClickableSpan(
            legalSpannable,
            privacyStatementString,
            events2,
            DisclaimerLinkAction(1, this, htmlDirectory),
        )

        binding.disclaimer.apply {
            text = legalSpannable
            // LinkMovementMethod is what routes taps on the spans to their onClick.
            movementMethod = LinkMovementMethod.getInstance()
        }

        addBackCallback(this, ActionRunner(this, 14))
    }

    fun onJoinClicked(view: View?) {
        // When logged in, a join click also records privacy, EULA and disclaimer acceptance for
        // index 0; analytics tracking is enabled first only if the privacy statement was not yet
        // accepted and the analytics preference is true or unset.
        if (featureEnabled) {
            if (!prefsStore.getBoolean("com.cysadex.cp.DTAC_16383.PrefsPrivacyStatement", false)) {
                if (AppPrefs.prefs.getBoolean("com.cysadex.cp.DTAC_16383.AnalyticsEnabled", true)) {
                    getAnalytics().tracker.setEnabled(true)
                }
            }
            prefsStore.setAppPrivacyAccepted(0, true)
            prefsStore.setAppEulaAccepted(0, true)
            prefsStore.setDisclaimerAccepted(0, true)
        }

        // Without canUseTeams() or a connection the click does nothing and no message is shown.
        if (teamsState.canUseTeams() && featureGate.isConnected()) {
            joinMeeting("Join clicked")
        }
    }

    override fun onNewIntent(newIntent: Intent) {
        super.onNewIntent(newIntent)
        LOG.log(Log.INFO, "onNewIntent: $newIntent")
    }

    override fun onPause() {
        super.onPause()
        // Stores whatever name is typed each time the screen pauses.
        AppPrefs.INSTANCE.putStringIn("accession meeting display name", binding.nameEntry.text.toString(), true)
    }

    override fun onResume() {
        LOG.log(Log.INFO, "onResume: $intent")
        super.onResume()
        // Replaces the name field with the helper's name on every resume, then refreshes the
        // button.
        binding.nameEntry.setText(meetingHelper.getDisplayName())
        updateJoinButton()
    }

    private fun onEntryTextChanged() {
        updateJoinButton()
    }

    // Makes the count-th occurrence of substring in the spannable clickable.
    fun addClickableSpan(spannable: SpannableString, substring: String, count: Int, actionInvoker: () -> Any?) {
        val clickableText = LinkSpan(actionInvoker, this)
        var spanStartIndex = 0
        // Each pass searches from one past the previous hit, starting at index 1; for "a X b X"
        // with count 2 the hits are 2 then 6, so the span covers 6 to 7.
        for (i in 0 until count) {
            spanStartIndex = spannable.toString().indexOf(substring, spanStartIndex + 1)
        }
        spannable.setSpan(
            clickableText,
            spanStartIndex,
            spanStartIndex + substring.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
    }

    /**
     * ClickableSpan that will perform a specific action when clicked. The color of the clickable
     * span stays the same as the activity link color and is not underlined.
     */
    class LinkSpan(
        val onClickAction: () -> Any?,
        val activity: JoinMeetingActivity
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            // Any value the action returns is discarded.
            onClickAction()
        }

        override fun updateDrawState(drawState: TextPaint) {
            super.updateDrawState(drawState)
            drawState.color = activity.getColor(R.color.link_color)
            drawState.isUnderlineText = false
        }
    }

    companion object {
        @JvmField val LOG = Logger(JoinMeetingActivity::class.java)
    }
}
