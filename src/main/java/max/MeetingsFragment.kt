package max

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.SystemClock
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import com.google.android.material.button.MaterialButton
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.engine.AppService
import com.cysadex.meeting.frontend.JoinMeetingActivity
import org.koin.core.component.get
import org.koin.core.component.inject
import max.ImProvider
import max.ImProvider as MeetingProcessorManager

/**
 * Fragment with buttons to create, join, schedule and view meetings.
 */
class MeetingsFragment : BaseFragment(), View.OnClickListener {

    /**
     * Assigned in onCreate. onClick and updateViewsForState read it, and both run only once the
     * view exists.
     */
    private lateinit var meetingHelper: MeetingHelper

    private val binding by viewBinding(MeetingsFragmentBinding::bind)

    /**
     * Starts at 0 and is compared with elapsedRealtime, the time since boot, so the first click
     * passes.
     */
    private var lastClickTime: Long = 0L

    private val teamsFeatureFlags: TeamsServiceManager by inject()

    private val meetingScheduler: MeetingScheduler by inject()

    /**
     * Milliseconds. A click within this time of the previous click is ignored.
     */
    private val CLICK_DEBOUNCE_MS = 500


    /**
     * Helper Function to set button ToolTipText
     * The text is styled so that the first line is the full name of the feature
     * and the second line is the Teams tooltip in small italics
     */
    private fun setButtonTooltipText(btn: MaterialButton, @StringRes stringId: Int) {
        // The button shows the feature name, a line break, then the tooltip tag.
        val featureName   = getString(stringId)
        val featureTag   = getString(R.string.teams_meeting_tooltip)

        // The styled part starts at the line break
        val startFeatureAbbrev   = featureName.length
        // The span runs from the line break to the end of the text. For example, a name of 8 chars
        // and a tag of 5 chars give a span from 8 to 14, and 14 is the full text length.
        val endFeatureText = startFeatureAbbrev + featureTag.length + 1
        val buttonText = SpannableStringBuilder()

        buttonText.append(featureName)
        buttonText.append('\n')
        buttonText.append(featureTag)
        
        // INCLUSIVE_EXCLUSIVE makes the span grow for text inserted at its start but not at its
        // end.
        buttonText.setSpan(TextAppearanceSpan(context, R.style.Material_Button_TextAppearance_Small_No_Caps), startFeatureAbbrev, endFeatureText, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        buttonText.setSpan(StyleSpan(Typeface.ITALIC), startFeatureAbbrev, endFeatureText, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        btn.setText(buttonText)
    }

    /**
     * lastClickTime is updated on every click, ignored or not. Rapid repeated taps keep being
     * ignored until a pause longer than CLICK_DEBOUNCE_MS.
     */
    override fun onClick(v: View) {
        // Ignore clicks that follow the previous one too quickly
        if (SystemClock.elapsedRealtime() - lastClickTime > CLICK_DEBOUNCE_MS) {

            val btnId = v.id
            when (btnId) {
                R.id.create_meeting_button -> {
                    // Disable the button; it is enabled again if the meeting can't be created
                    binding.createMeetingButton.isEnabled = false
                    LOG.userAction("Clicked 'Create'")
                    val helper = meetingHelper
                    // The call is read before the checks and must be non-null to create a meeting.
                    val call = helper.settingsRepo.call
                    if (!helper.checkInCall() && !helper.checkChatConnection(null)) {
                        if (call != null && helper.get<MeetingProcessorManager>().hasProcessor()) {
                            get<Analytics>().trackEvent("User Created new Meeting", "From", "Scratch")
                            helper.createMeeting()
                        } else {
                            MeetingError.MEETING_PROCESSOR_IS_NULL.showError()
                            binding.createMeetingButton.isEnabled = true
                        }
                    } else {
                        binding.createMeetingButton.isEnabled = true
                    }
                }
                R.id.schedule_meeting_button -> {
                    // Clicks do nothing without Teams; updateViewsForState hides this button
                    // then.
                    if(teamsFeatureFlags.canUseTeams()){
                        LOG.userAction("Clicked 'Schedule a Meeting'")
                        // The time picker is started through withPermissions, not directly.
                        meetingScheduler.withPermissions(requireContext()) { startTimePickerDialogForBroadcastMeeting() }
                    }
                    
                }
                R.id.view_upcoming_meeting_button -> {
                    LOG.userAction("Clicked 'View Upcoming Meetings'")
                    meetingScheduler.withPermissions(requireContext()) { startUpcomingMeetingsActivity() }
                }
                R.id.join_meeting_button -> {
                    LOG.userAction("Clicked 'Join'")
                    // Joining opens JoinMeetingActivity only when not already in a call.
                    if (!meetingHelper.checkInCall()) {
                        val joinMeetingIntent = Intent(activity, JoinMeetingActivity::class.java)
                        startActivity(joinMeetingIntent)
                    }
                }
                R.id.return_to_meeting_button -> {
                    // Returning to a meeting goes through AppService with this action, not through
                    // an activity.
                    val returnToMeetingIntent = Intent(activity, AppService::class.java)
                    returnToMeetingIntent.action = "com.cysadex.cp.DTAC_16383.meeting.RETURN_TO_MEETING"
                    requireActivity().startService(returnToMeetingIntent)
                }
            }
        }
        lastClickTime = SystemClock.elapsedRealtime()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses parentActivity, engine and settingsRepo from BaseFragment, so it must run after
        // super.onCreate.
        meetingHelper = MeetingHelper(parentActivity, engine, settingsRepo)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated without attaching to the container. The binding delegate binds this root again
        // when it is used.
        return MeetingsFragmentBinding.bind(inflater.inflate(R.layout.meetings_fragment, container, false)).root
    }

    override fun onResume() {
        super.onResume()
        // The call state can change while paused, so the views are refreshed on every resume. This
        // also makes the hidden root visible.
        updateViewsForState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        //populating the styled buttons
        setButtonTooltipText(binding.scheduleMeetingButton, R.string.schedule_a_teams_meeting)
        setButtonTooltipText(binding.viewUpcomingMeetingButton, R.string.view_upcoming_teams_meeting)

        // Set only when the view is created. updateViewsForState does not change this button.
        binding.viewUpcomingMeetingButton.visibility = if(teamsFeatureFlags.canUseTeams()) View.VISIBLE else View.GONE

        // Set the button click listeners
        binding.run {
            scheduleMeetingButton.setOnClickListener(this@MeetingsFragment)
            viewUpcomingMeetingButton.setOnClickListener(this@MeetingsFragment)
            
            returnToMeetingButton.setOnClickListener(this@MeetingsFragment)
            createMeetingButton.apply {
                setOnClickListener(this@MeetingsFragment)
                setFocusHighlight(
                    R.color.MEETING_CARD_COLOR,
                    R.color.accessibility_meeting_card
                )
            }
            joinMeetingButton.apply {
                setOnClickListener(this@MeetingsFragment)
                setFocusHighlight(
                    R.color.MEETING_CARD_COLOR,
                    R.color.accessibility_meeting_card
                )
            }

            // Keep the content hidden until the fragment is resumed
            root.visibility = View.INVISIBLE
        }
    }

    private fun startTimePickerDialogForBroadcastMeeting() {
        meetingScheduler.startTimePickerDialogForBroadcastMeeting(this.context)
    }

    /**
     * Start the upcoming meetings activity
     */
    private fun startUpcomingMeetingsActivity() {
        meetingScheduler.startUpcomingMeetingsActivity(context)
    }

    /**
     * Update views to reflect the call state
     */
    private fun updateViewsForState() {
        val bind = binding
        val cosManager = get<CosManager>()
        // When false, updateViewsForState hides both the create and the schedule buttons.
        val isCreateFeatureEnabled = cosManager.isFeatureEnabled()
        val call = settingsRepo.call

        // While in a meeting, offer inviting to it and returning to it instead of joining one
        if (call?.isInviting == true) {
            bind.createMeetingButton.text = getString(R.string.invite_to_current_meeting)
            bind.createMeetingButton.visibility = View.VISIBLE
            bind.joinMeetingButton.visibility = View.GONE
            bind.returnToMeetingButton.visibility = View.VISIBLE
        } else {
            bind.createMeetingButton.text = getString(R.string.create_a_meeting)
            bind.createMeetingButton.visibility = View.VISIBLE
            bind.joinMeetingButton.visibility = View.VISIBLE
            bind.returnToMeetingButton.visibility = View.GONE
        }

        // Reset on every update so that it shows again once the feature is enabled and Teams is
        // available. The feature check below can still hide it.
        bind.scheduleMeetingButton.visibility = if (teamsFeatureFlags.canUseTeams()) View.VISIBLE else View.GONE


        // If creating meetings is not enabled, hide the create and schedule buttons
        if (!isCreateFeatureEnabled) {
            bind.createMeetingButton.visibility = View.GONE
            bind.scheduleMeetingButton.visibility = View.GONE
        }

        // Enable the button
        bind.createMeetingButton.isEnabled = true
        // Matches the INVISIBLE set in onViewCreated, so the content appears only after its state
        // is applied.
        bind.root.visibility = View.VISIBLE
    }

    companion object {
        private val LOG = Logger(MeetingsFragment::class.java)
    }
}

// The names this screen uses for its base class's engine services (ImProvider) and for the
// meeting processor they hold.
private val MeetingsFragment.settingsRepo get() = settings
private val MeetingHelper.settingsRepo get() = imProvider
private val ImProvider.call: MeetingManager? get() = getMeetingManager()
private fun ImProvider.hasProcessor() = getMeetingProcessor() != null

/** A meeting from scratch: the invite screen opens with nobody picked, on the IM contacts tab. */
private fun MeetingHelper.createMeeting() = startInviteActivity(null, 1, ScreenName.MEETINGS)
