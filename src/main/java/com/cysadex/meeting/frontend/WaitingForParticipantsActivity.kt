/*
 * Shows a waiting screen for a meeting whose invitees have not joined yet. It reads the meeting id
 * and invitee list from the launching intent. With exactly one invitee it hands that invitee's
 * number to an IMContactLookup; otherwise it shows a generic name and posts notification 202. A
 * receiver registered in onCreate finishes the screen on a PARTICIPANT_JOINED_MEETING broadcast
 * that carries this meeting's id. The cancel and start buttons pass the meeting id to AppService
 * and then finish, and onDestroy removes both the receiver and the notification.
 */
package com.cysadex.meeting.frontend

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.engine.AppService
import com.cysadex.im.frontend.IMRecipient
import io.sentry.android.core.u0
import kotlinx.coroutines.launch
import max.ActionBroadcastReceiver
import max.AppForegroundChecker
import max.BaseInjectActivity
import max.AppScope as ContactsRepository
import max.IMContactLookup
import max.LogRedactor
import max.Logger3
import max.PendingMeetingBinding
import max.ScreenName
import max.WaitingForParticipantsRefresh
import max.addBlockingBackCallback
import org.koin.android.ext.android.inject

class WaitingForParticipantsActivity : BaseInjectActivity() {

    private val binding: PendingMeetingBinding by lazy(LazyThreadSafetyMode.NONE) {
        PendingMeetingBinding.inflate(layoutInflater)
    }

    /**
     * Resolved from Koin on first use; it is only handed to IMContactLookup.
     */
    private val viewModel: ContactsRepository by inject()

    /**
     * Read in onCreate; it filters the joined broadcast and travels in the cancel and join service
     * intents.
     */
    @JvmField var meetingId: String? = null
    /**
     * Phone number of the only invitee, or null when there are several invitees or that invitee
     * has no number; updateContent recomputes it.
     */
    var singleInvitee: String? = null
    /**
     * Assigned in onCreate and onNewIntent; the !! makes a launch without the invitees extra
     * throw.
     */
    private lateinit var invitees: ArrayList<IMRecipient>

    private val participantJoinedReceiver = object : ActionBroadcastReceiver("com.cysadex.cp.DTAC_16383.meeting.PARTICIPANT_JOINED_MEETING") {
        override fun onReceive(context: Context, intent: Intent) {
            u0.k("Received broadcast with action ", intent.action, LOG, 4)
            // Broadcasts with another action or for another meeting id are ignored, so only a join
            // to this meeting closes the screen.
            if (action == intent.action &&
                meetingId == intent.getStringExtra("meeting id")
            ) {
                finish()
            }
        }
    }

    override val screen = ScreenName.MEETING_WAITING_PARTICIPANTS

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Start listening for participants joining the meeting
        participantJoinedReceiver.register()
        // Hide the title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Must come after requestWindowFeature, because requesting a window feature once content
        // is set throws.
        setContentView(binding.root)

        meetingId = intent.getStringExtra("meeting id")
        invitees = intent.getParcelableArrayListExtra("meeting invitees")!!

        singleInvitee = if (invitees.size == 1) invitees[0].getPhoneNumber() else null

        val redactedMeetingId = LogRedactor.redactValue(meetingId)
        u0.k("Create waiting for participants activity for meeting: ", redactedMeetingId, LOG, 4)

        LOG.log(4, "Recipients list received: $invitees")

        setupUi()

        // With no invitees the screen logs an error and closes instead of showing content; setupUi
        // has already run at this point.
        if (invitees.isEmpty()) {
            LOG.e("WaitingForParticipantsActivity started with empty invitees list")
            finish()
        } else {
            updateContent()
        }

        addBlockingBackCallback(this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        invitees = intent.getParcelableArrayListExtra("meeting invitees")!!
        LOG.log(4, "New recipients list received: $invitees")
        updateContent()
    }

    override fun onDestroy() {
        // 202 is the id showNotification posts with, so the waiting notification goes away with
        // the screen.
        AppForegroundChecker.cancelNotification(202)
        participantJoinedReceiver.unregister()
        super.onDestroy()
    }

    private fun setupUi() = binding.run {
        contactPicture.apply {
            header.setText(R.string.meeting_waiting_status_text)
        }

        // This binding view is nullable, so these labels are set only when the inflated layout
        // contains it.
        contactPictureWrapper?.apply {
            primaryActionButton.setText(R.string.meeting_waiting_start)
            secondaryActionButton.setText(R.string.meeting_waiting_cancel)
        }
    }

    private fun updateContent() = binding.run {
        singleInvitee = if (invitees.size == 1) invitees[0].getPhoneNumber() else null

        // The elvis branch runs only when singleInvitee is null, because launch returns a non-null
        // Job. For example, three invitees, or one invitee with no phone number, fall through to
        // the generic text.
        singleInvitee?.let {
            val participantLookupCallback = WaitingForParticipantsRefresh(
                this@WaitingForParticipantsActivity,
                this@run,
            )

            val im = IMContactLookup(participantLookupCallback, viewModel)
            // The lookup runs in lifecycleScope, so it is cancelled if the activity is destroyed
            // first; WaitingForParticipantsRefresh receives the activity and this binding.
            lifecycleScope.launch { im.saveDetails(singleInvitee, null) }
        } ?: with(contactPicture) {
            summary.apply {
                setText(R.string.meeting_waiting_default_contact_name)
                visibility = View.VISIBLE
            }
            this@run.additionalDescriptionText?.visibility = View.INVISIBLE

            // No single name is known here, so the multiple-participants body is posted with
            // shouldRing false.
            showNotification(null, false)
        }
    }

    /**
     * A non-null displayName selects the single-participant body with the name filled in. The
     * notification always uses id 202 and this activity's current intent, and shouldRing is passed
     * on as the ongoing flag.
     */
    fun showNotification(displayName: String?, shouldRing: Boolean) {
        val notificationBody = if (displayName != null) {
            getString(R.string.meeting_waiting_notification_body_single_participant, displayName)
        } else {
            getString(R.string.meeting_waiting_notification_body_multiple_participants)
        }

        AppForegroundChecker.showNotification(
            context = this,
            notificationID = 202,
            notificationTitle = getString(R.string.meeting_waiting_notification_title),
            notificationText = notificationBody,
            intent = intent,
            autoHide = false,
            ringtoneUri = "",
            ongoing = shouldRing,
            hidden = false,
        )
    }

    fun onCancelClicked(view: View) {
        LOG.i("Clicked 'Cancel'")
        // Hands the cancel to AppService together with the meeting id, then closes without waiting
        // for the service.
        val intent = Intent(this, AppService::class.java)
        intent.action = "com.cysadex.cp.DTAC_16383.meeting.CANCEL_MEETING"
        intent.putExtra("meeting id", meetingId)
        startService(intent)
        finish()
    }

    fun onJoinClicked(view: View) {
        LOG.i("Clicked 'Start Now'")
        // Same path as cancel, differing only in the action string.
        val intent = Intent(this, AppService::class.java)
        intent.action = "com.cysadex.cp.DTAC_16383.meeting.JOIN_EXISTING_MEETING"
        intent.putExtra("meeting id", meetingId)
        startService(intent)
        finish()
    }

    // This should never be displayed on this screen
    fun onDismissClicked(view: View) {
        LOG.i("Clicked 'Dismiss'. This should never be shown on the Waiting for participant screen")
        finish()
    }

    companion object {
        /**
         * One logger shared by all instances, including the broadcast receiver.
         */
        private val LOG = Logger3(WaitingForParticipantsActivity::class.java)
    }
}
