/*
 * Shows the splash layout while handing the launching intent to AppService as a service start,
 * then closes itself and its task once it is no longer needed. It closes when a
 * no-calls-in-progress broadcast arrives, when the activity stops, or right after creation if a
 * call is already active and the app is in the foreground. The receiver is registered in onCreate
 * and unregistered in onDestroy.
 */
package com.cysadex.global.frontend

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.cysadex.engine.AppService
import kotlinx.coroutines.launch
import max.ActionBroadcastReceiver
import max.AppForegroundChecker
import max.AppForegroundObserver
import max.BaseActivity2
import max.CallObserver
import max.Logger2
import max.SplashScreenBinding
import max.addBlockingBackCallback
import org.koin.core.component.inject

/**
 * Show a placeholder splash screen when a call or meeting arrives and pass the intent on to
 * [AppService].
 */
class IncomingCallOrMeetingPlaceholderActivity : BaseActivity2() {

    companion object {
        private val LOG = Logger2(IncomingCallOrMeetingPlaceholderActivity::class.java)
    }

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        SplashScreenBinding.inflate(layoutInflater)
    }

    private val callState: AppForegroundObserver by inject()

    private val callObserver: CallObserver by inject()

    private val noCallsReceiver = object : ActionBroadcastReceiver(
        "com.cysadex.cp.DTAC_16383.pjsip.NoCallsInProgress"
    ) {
        override fun onReceive(context: Context, intent: Intent) {
            // Only an intent whose action matches the receiver's own action ends the task.
            if (action == intent.action) {
                LOG.log(Log.INFO, "Received no calls in progress broadcast")
                finishAndRemoveTask()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        noCallsReceiver.register()
        val intent = this.getIntent()
        LOG.logIntent(intent)
        LOG.logWithIntent("Display splash screen for call/meeting", this.getIntent(), false)
        setContentView(binding.rootView)
        // The activity's own intent is retargeted at AppService, so the service gets the same
        // action and extras, and later getIntent calls return the retargeted object.
        this.getIntent().setClass(this, AppService::class.java)
        startService(this.getIntent())

        lifecycleScope.launch {

            // This reads the flow's current value once rather than collecting it, so a call that
            // starts later is not seen here. That case is left to the broadcast or onStop.
            if (callObserver.flow.value && (callState.inForeground || AppForegroundChecker.isInForeground())) {
                finishAndRemoveTask()
            }
        }

        this.addBlockingBackCallback()
    }

    override fun onDestroy() {
        super.onDestroy()
        noCallsReceiver.unregister()
    }

    override fun onStop() {
        // Leaving the screen in any way ends the task, so the placeholder never stays behind in
        // recents.
        super.onStop()
        finishAndRemoveTask()
    }

}
