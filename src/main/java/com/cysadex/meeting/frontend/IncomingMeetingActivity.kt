/*
 * Shows an incoming meeting invitation. onCreate reads the meeting id and caller from the intent,
 * sets default labels and starts a contact lookup; the lookup's callback fills in contact details
 * and posts notification 203. It also schedules a 32-second timeout that finishes the screen.
 * onResume registers a receiver for reject and cancel broadcasts, starts ringing and asks
 * AppService to broadcast the current values for this meeting. Join dismisses the keyguard first
 * if the device is locked, and Cancel sends REJECT_MEETING to AppService. onDestroy undoes the
 * receiver, the timeout, the ringing and the notification, whichever way the screen closes.
 */
package com.cysadex.meeting.frontend

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.cysadex.call.frontend.CallAlertActivity
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.engine.AppService
import com.cysadex.pjsip.PJSUA
import kotlinx.coroutines.launch
import max.AppForegroundChecker
import max.BackPressKt
import max.CallDetails
import max.ContactViews
import max.AppScope as ContactsRepository
import max.ActionRunner
import max.IMContactLookup
import max.ImageLoaderUtils
import max.KeyguardDismissFailure
import max.KeyguardDismissHandler
import max.LogRedactor
import max.Logger3
import max.NumberMatcher
import max.PendingMeetingBinding
import max.ReceiverBase
import max.ScreenName
import max.TeamsServiceManager
import max.SharedUtils
import androidx.viewbinding.ViewBinding
import org.koin.android.ext.android.inject

class IncomingMeetingActivity : CallAlertActivity() {

    /**
     * This is set from the intent in onCreate, and the receiver compares every broadcast's
     * "meeting id" extra against it. If both values are null, they still count as a match.
     */
    @JvmField var meetingId: String? = null
    private var callerName: String? = null
    /**
     * Assigned in onCreate and read in onDestroy to remove the pending timeout.
     */
    private lateinit var handler: Handler

    private val inviteLazy = inject<ContactsRepository>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val keyguardManagerLazy = inject<KeyguardManager>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val settingsLazy = inject<TeamsServiceManager>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val meetingStatusLazy = inject<NumberMatcher>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    /**
     * This is an unsynchronized lazy, so the first inflation happens on whichever thread first
     * reads binding, through either createBinding or onCreate.
     */
    private val bindingLazy = lazy(LazyThreadSafetyMode.NONE) {
        PendingMeetingBinding.inflate(layoutInflater)
    }
    private val pjsua = PJSUA.getInstance()

    private val binding by bindingLazy

    /**
     * Registered in onResume and unregistered only in onDestroy, so it keeps listening while the
     * activity is paused.
     */
    private val meetingReceiver = object : ReceiverBase() {
        override fun createIntentFilter() = IntentFilter().apply {
            addAction("com.cysadex.cp.DTAC_16383.meeting.REJECTED_MEETING")
            addAction("com.cysadex.cp.DTAC_16383.meeting.CANCELED_MEETING")
        }

        override fun onReceive(context: Context, intent: Intent) {
            LOG.log(4, "Received broadcast with action ${intent.action}")

            // A broadcast is acted on only if it has one of the two registered actions and is for
            // this meeting. Both actions cancel notification 203 and finish the activity, but only
            // CANCELED_MEETING records a tracking event.
            if (("com.cysadex.cp.DTAC_16383.meeting.CANCELED_MEETING" == intent.action ||
                    "com.cysadex.cp.DTAC_16383.meeting.REJECTED_MEETING" == intent.action)
                && meetingId == intent.getStringExtra("meeting id")
            ) {
                LOG.log(4, "Meeting has been cancelled. Finishing invitation activity.")
                if ("com.cysadex.cp.DTAC_16383.meeting.CANCELED_MEETING" == intent.action) {
                    SharedUtils.trackMeetingIncoming(
                        services.tracker,
                        3,
                        0
                    )
                }
                AppForegroundChecker.cancelNotification(203)
                finish()
            }
        }
    }

    /**
     * Posted for 32,000 ms (32 * 1000L) in onCreate. It closes an unanswered invitation unless
     * onDestroy removes it first.
     */
    val timeoutRunnable = Runnable { finish() }

    override val screen: ScreenName? get() = ScreenName.MEETING_INCOMING

    override fun createBinding(): ViewBinding {
        return binding
    }

    fun onJoinClicked(view: View) {
        LOG.logUserAction("Clicked 'Join'. Joining meeting")
        val keyguardManager = keyguardManagerLazy.value
        val onDismissFailed = KeyguardDismissFailure(1)
        val continueJoiningMeeting = ActionRunner(this, 13)
        // When the device is locked, the ActionRunner runs through KeyguardDismissHandler, and
        // dismissal failures go to KeyguardDismissFailure. When it is unlocked, the ActionRunner
        // is invoked directly.
        if (keyguardManager.isKeyguardLocked) {
            keyguardManager.requestDismissKeyguard(
                this,
                KeyguardDismissHandler(onDismissFailed, continueJoiningMeeting)
            )
        } else {
            continueJoiningMeeting()
        }
    }

    /**
     * Unlike Cancel, this sends nothing to AppService. The notification is cleared by onDestroy.
     */
    fun onDismissClicked(view: View) {
        LOG.logUserAction("Clicked 'Dismiss'. Not responding to meeting invite and dismissing screen.")
        finish()
    }

    fun onCancelClicked(view: View) {
        LOG.logUserAction("Clicked 'Cancel'. Rejecting meeting.")
        appSettings.logAction("Not joining Meeting")
        SharedUtils.trackMeetingIncoming(services.tracker, 2, 0)

        // The meeting id extra tells AppService which meeting to reject. A null meetingId is
        // passed through as is.
        val intent = Intent(this, AppService::class.java)
        intent.action = "com.cysadex.cp.DTAC_16383.meeting.REJECT_MEETING"
        intent.putExtra("meeting id", meetingId)
        startService(intent)
        AppForegroundChecker.cancelNotification(203)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        meetingId = intent.getStringExtra("meeting id")
        callerName = intent.getStringExtra("from")

        LOG.log(4, "Create invitation activity for meeting ${LogRedactor.redactValue(meetingId)} from ${LogRedactor.redactValue(callerName)}")

        val contactInfo = binding.contactPicture
        contactInfo.summary.apply {
            setText(R.string.meeting_invite_default_contact_name)
        }

        contactInfo.title.apply {
            setText(R.string.meeting_invite_status_text)
        }

        // The safe call skips the button labels when the layout has no contactPictureWrapper.
        binding.contactPictureWrapper?.apply {
            join.apply {
                setText(R.string.meeting_invite_join)
            }

            cancel.apply {
                setText(R.string.meeting_invite_reject)
            }
        }

        // When the contact resolves, the caller's details are bound into the views, and
        // notification 203 is posted with the caller's displayName, this activity's launching
        // intent and the isKnownContact flag.
        val callDetails = object : CallDetails() {
            override fun onContactResolved() {
                val contactView = binding.contactPicture
                ImageLoaderUtils.bindContactInfo(
                    ContactViews(contactView.summary, binding.additionalDescriptionText, null, 10), this
                )

                AppForegroundChecker.showNotification(
                    this@IncomingMeetingActivity,
                    203,
                    getString(R.string.meeting_notify_title),
                    getString(R.string.meeting_notify_body, displayName),
                    intent,
                    false,
                    "",
                    isKnownContact,
                    false,
                )
            }
        }

        val contactLookup = IMContactLookup(callDetails, inviteLazy.value)

        // Running in lifecycleScope means the lookup is cancelled if the activity is destroyed
        // first.
        lifecycleScope.launch {
            contactLookup.saveDetails(callerName, null)
        }

        // The no-argument Handler uses the looper of the calling thread, which here is the main
        // thread running onCreate.
        handler = Handler()
        handler.postDelayed(timeoutRunnable, 32 * 1000L)

        BackPressKt.addBlockingBackCallback(this)
    }

    override fun onResume() {
        super.onResume()

        // The Join label is reset only when PJSUA reports successful initialization and the
        // instance fetched at construction is non-null.
        if (PJSUA.initializationSuccess == true) {
            if (pjsua != null) {
                binding.contactPictureWrapper?.join?.setText(R.string.meeting_invite_join)
            }
        }

        meetingReceiver.register()

        // Ringing starts only after isBusinessNumber returns for the caller, and its result is
        // passed to startRinging.
        lifecycleScope.launch {
            val selfView = meetingStatusLazy.value.isBusinessNumber(callerName)
            startRinging(selfView)
        }

        // The receiver is registered above before this request is sent, so any reject or cancel
        // broadcast AppService sends in reply is caught.
        val intent = Intent(this, AppService::class.java)
        intent.action = "com.cysadex.cp.DTAC_16383.meeting.BROADCAST_CURRENT_VALUES"
        intent.putExtra("meeting id", meetingId)
        startService(intent)
    }

    override fun onPause() {
        // Paired with startRinging in onResume, so ringing stops whenever the screen leaves the
        // foreground.
        stopRinging(true)
        super.onPause()
    }

    /**
     * Every exit path ends here, including the timeout, Dismiss, Cancel and a matching broadcast.
     * Stopping the ringing again and cancelling notification 203 are repeated so that nothing is
     * left behind.
     */
    override fun onDestroy() {
        super.onDestroy()

        meetingReceiver.unregister()
        handler.removeCallbacks(timeoutRunnable)
        stopRinging(true)
        AppForegroundChecker.cancelNotification(203)
    }

    companion object {
        @JvmField
        val LOG = Logger3(IncomingMeetingActivity::class.java)
    }
}
