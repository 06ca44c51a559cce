/*
 * Shows a post-call quality report from the QualityProblem, HadAudio and RemoteNumber intent
 * extras, or cancels its notification and finishes at once when no problem is given. onCreate
 * fills the description and graphic, logs an analytics event, decides whether call back is offered
 * and registers the forwarder with the current SIP manager, which onDestroy removes. updateButtons
 * switches the button between call back and close by registration state, at start and on later
 * forwarder calls.
 */
package com.cysadex.call.frontend

import android.os.Bundle
import android.view.View
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.global.App
import io.sentry.android.replay.capture.b0
import max.ActivityClickListener2
import max.ActivityTransitions
import max.AndroidVersion
import max.BaseInjectActivity
import max.CallQualityBinding
import max.CallQualityForwarder
import max.ClickHandler6
import max.DiagnosticsCollector
import max.DisplayContactIdLookup
import max.LogRedactor
import max.Logger3
import max.NotificationId
import max.NotificationUtils
import max.PersistentNotificationController
import max.QualityProblemKind
import max.RegistrationState
import max.ScreenName
import max.CallingModule
import kotlinx.coroutines.runBlocking
import org.koin.core.component.get
import org.koin.core.component.inject

private val logger4 = Logger3(CallQualityActivity::class.java)

/**
 * Post-call quality report. While shown it follows the registration state (the call back button),
 * through the call session's registration listeners.
 */
class CallQualityActivity : BaseInjectActivity() {
    private val binding: CallQualityBinding by lazy(LazyThreadSafetyMode.NONE) {
        CallQualityBinding.inflate(layoutInflater)
    }
    private val versionChecker: AndroidVersion by inject()
    // Read once at construction; when null no forwarder is registered and onDestroy skips removal.
    private val callSession = App.getEngineContext().currentSipManager
    private val forwarder = CallQualityForwarder(this)

    private var remoteNumber: String? = null
    private lateinit var callHelper: CallHelper

    override val screen: ScreenName = ScreenName.CALL_QUALITY

    /** The registration quality changed (CallQualityForwarder calls this on the UI thread). */
    fun updateForQuality(qm: RegistrationState) = updateButtons(qm)

    // Only ACTIVE gives the answer icon, call back text and a ClickHandler6 listener; every other
    // state gives the reject icon, close text and an ActivityClickListener2 listener. Visibility
    // is not changed here.
    private fun updateButtons(qm: RegistrationState) {
        val notificationActive = RegistrationState.ACTIVE == qm

        val buttonDrawable = if (notificationActive) {
            R.drawable.call_answer
        } else {
            R.drawable.call_reject
        }

        val buttonText = if (notificationActive) {
            R.string.call_quality_call_back
        } else {
            R.string.close_button_text
        }

        with(binding) {
            callBackButton.setImageResource(buttonDrawable)
            callBackButtonText.setText(buttonText)
            if (notificationActive) {
                callBackButton.setOnClickListener(ClickHandler6(this@CallQualityActivity, 4))
            } else {
                callBackButton.setOnClickListener(ActivityClickListener2(this@CallQualityActivity, 2))
            }
        }
    }

    fun onCallBackButtonPressed(view: View) {
        b0.i("Clicked to call back ", LogRedactor.redactValue(remoteNumber), logger4)
        val phoneNumber = remoteNumber

        // remoteNumber must be non-null or the !! throws; onCreate shows the button only for a
        // non-empty number.
        val lookup = DisplayContactIdLookup(callHelper, phoneNumber!!)
        // runBlocking blocks the calling thread until the name lookup returns.
        val name = runBlocking { lookup() }

        callHelper.startCall(phoneNumber, null, name, screen, "Call quality report", false)
    }

    fun onCloseButtonPressed(@Suppress("UNUSED_PARAMETER") view: View) {
        logger4.info("Clicked 'Close' button")
        finish()
        // API 34 and above use ActivityTransitions; older versions pair a fade-in with a slide-out
        // to the bottom right after finish.
        if (versionChecker.isAtLeast(34)) {
            ActivityTransitions.applyFadeTransition(this)
        } else {
            overridePendingTransition(R.anim.fade_in, R.anim.slide_out_bottom)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Resolved first, since the call back path reads this lateinit field.
        callHelper = get(CallingModule.qualifierFor(this))
        setContentView(binding.root)

        val qualityProblem: QualityProblemKind? = intent.getParcelableExtra("QualityProblem")

        if (qualityProblem != null) {
            // HadAudio defaults to true, so a missing extra hides the call back button.
            val (hadAudio, remoteNumb) = Pair(
                intent.getBooleanExtra("HadAudio", true),
                intent.getStringExtra("RemoteNumber")
            )
            remoteNumber = remoteNumb
            getAnalytics().logEvent("Call quality", "Problem", qualityProblem.name, "cid", DiagnosticsCollector.getSipCallId())
            with(binding) {
                problemDescription.text = getString(qualityProblem.descriptionRes)
                problemGraphic.setImageResource(qualityProblem.graphic.imageRes)
                // Call back is only offered when the call had no audio and the remote number is known
                callBackButton.visibility = if (!hadAudio && !remoteNumb.isNullOrEmpty()) View.VISIBLE else View.GONE
                callBackButtonText.visibility = if (!hadAudio && !remoteNumb.isNullOrEmpty()) View.VISIBLE else View.GONE
                // With no pending NotificationState, the button keeps its layout defaults until
                // the forwarder reports a state.
                val notificationState = get<PersistentNotificationController>().pending as? PersistentNotificationController.NotificationState
                if (notificationState != null) {
                    updateButtons(notificationState.getState())
                }
                // Paired with hideDialog in onDestroy, using the same forwarder instance.
                callSession?.showDialog(forwarder)
            }

        } else {
            logger4.log(5, "Finish activity since qualityProblem is null")
            // The quality problem notification is cancelled before closing, as there is no report
            // to show.
            NotificationUtils.cancelNotification(appServices().notificationManager, NotificationId.QUALITY_PROBLEM)
            finish()
        }
    }

    /** The notification manager, through the app's notification services. */
    private fun appServices(): max.NotificationSender = get()

    override fun onDestroy() {
        callSession?.hideDialog(forwarder)
        super.onDestroy()
    }
}
