package com.cysadex.global.frontend

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import androidx.lifecycle.viewModelScope
import com.cysadex.global.frontend.SplashViewModel.TimerState
import com.cysadex.login.frontend.LoginFlowActivity
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.ObjectOutputStream
import java.util.ArrayList
import java.util.Date
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import max.FeatureFlag2
import max.LatestEventTimeRepository
import max.Logger2
import max.OpenIdProviderSettings
import max.SplashScreenBinding
import max.StartupDates
import max.addBlockingBackCallback
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.get
import org.koin.core.component.inject

/**
 * A simple splash screen.
 */
class SplashScreenActivity : LoginFlowActivity(LoginFlowActivity.Step.SPLASHSCREEN) {

    companion object {

        @JvmField
        val LOG = Logger2(SplashScreenActivity::class.java)

        /**
         * Whether the splash screen should be shown
         */
        @JvmField var showSplash = true

        /**
         * Held in the companion object, so it survives activity recreation. The startup
         * bookkeeping below runs once per process.
         */
        @JvmField var isFirstLaunch = true

    }

    @JvmField
    var navigationDone = false

    /** The next screen, under the name the splash timer's handler uses. */
    fun navigateToNext() = startNextScreen()

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        SplashScreenBinding.inflate(layoutInflater)
    }

    private val viewModel: SplashViewModel by viewModel()

    private val appStartup: OpenIdProviderSettings by inject()

    /** The splash layout's binding, for the splash timer's handler (DispatchingLambda kind 10). */
    fun getSplashBinding(): SplashScreenBinding = binding

    /** Whether the login is Microsoft's, for the splash timer's handler. */
    fun isMicrosoftLogin(): Boolean = appStartup.isMicrosoftLogin()

    /**
     * Sets that this Activity uses the view specified in activity_splash_screen.xml file
     * whenever the app is in 'Splash screen' screen.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        val data = intent.data
        val action = intent.action

        if (data != null && "tel" == data.scheme && (Intent.ACTION_VIEW == action || Intent.ACTION_DIAL == action)) {
            // when user presses on a telephone number link and selects the app -> go to "dialler" tab
            requestedTab = FeatureFlag2.DIALER
        } else if (data != null && "tel" == data.scheme && Intent.ACTION_CALL == action && intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY != Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) {
            // user is making a call directly
            requestedTab = FeatureFlag2.DIALER
            // Asks the next screen to place the call straight away. This branch is skipped for
            // launches from history, so reopening the app from recents does not call again.
            intent.putExtra("make_immediate_call", true)
        } else if (data != null && "smsto" == data.scheme && Intent.ACTION_SENDTO == action) {
            // user pressed on a sms number link -> go to "Chats" page
            requestedTab = FeatureFlag2.CHAT

        } else {
            // use the tab defined in the intent
            requestedTab = intent.getSerializableExtra("TabId") as? FeatureFlag2
        }

        // Do we need to display the splash screen.  Use the showSplash value obtained from the
        // intent extra if it's there.
        showSplash = intent.getBooleanExtra(
            "show_splash",
            showSplash
        )

        if (isFirstLaunch) {
            isFirstLaunch = false
            LOG.log(Log.INFO, "Start app")

            analytics().record("Startup")

            val startupDates: StartupDates = get()
            val date = Date()
            StartupDates.LOG.log(Log.INFO, "Started at $date")
            var dates: MutableList<Date> = startupDates.readStartupDates()
            // No stored dates means no earlier startup was recorded, so the install is flagged as
            // fresh.
            if (dates.isEmpty()) {
                startupDates.preferences.putBoolean("is_fresh_install", true)
            }
            dates.add(date)
            // keep only the five most recent startup dates
            if (dates.size > 5) {
                // For example, six dates after the add keep subList(1, 6), the latest five. They
                // are copied into a new ArrayList so only those five are written.
                dates = ArrayList(dates.subList(dates.size - 5, dates.size))
            }
            val file = File(startupDates.context.filesDir, "startupDates")
            var stream: ObjectOutputStream? = null
            try {
                StartupDates.LOG.log(Log.INFO, "Write startup dates to file $file")
                // The whole list is rewritten on each first launch. An IOException is only logged
                // and startup carries on.
                stream = ObjectOutputStream(BufferedOutputStream(FileOutputStream(file)))
                stream.writeObject(dates)
            } catch (e: IOException) {
                StartupDates.LOG.error("Error writing to startup dates file", e)
            }
            try {
                stream?.close()
            } catch (e: IOException) {
                StartupDates.LOG.error("Error writing to startup dates file", e)
            }

            val latestEventTimeRepository: LatestEventTimeRepository = get()

            // record the cold start time
            latestEventTimeRepository.setTime("COLD_START_TIME", System.currentTimeMillis())
            latestEventTimeRepository.populateTimes()
        }

        val latestEventTimeRepository: LatestEventTimeRepository = get()
        // Recorded on every onCreate, whichever branch ran above.
        latestEventTimeRepository.setTime("FOREGROUND_SESSION_STARTED", System.currentTimeMillis())

        // Move on to the next screen once the splash timer has ended
        viewModel.timerState.observe(this) {
            if (it == TimerState.TIMER_ENDED) {
                // Set before navigating so the following onResume does not start the next screen a
                // second time.
                navigationDone = true
                startNextScreen()
            }
        }

        this.addBlockingBackCallback()
    }

    /**
     * Returning false shows no options menu on the splash screen.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return false
    }

    override fun onResume() {
        super.onResume()
        // Nothing to do while the splash timer is running
        if (viewModel.timerState.value != TimerState.TIMER_STARTED) {

            val intent = this.getIntent()
            LOG.logIntent(intent)
            if (showSplash) {
                LOG.log(Log.INFO, "Display splash screen for intent: " + this.getIntent())
                val splashViewModel = viewModel
                SplashViewModel.LOG.log(Log.INFO, "Display splash screen for 2 seconds")
                // viewModelScope outlives configuration changes, so a rotation during the 2000 ms
                // wait does not restart the timer.
                splashViewModel.viewModelScope.launch {
                    splashViewModel.timerState.value = TimerState.TIMER_STARTED
                    delay(2000L)
                    splashViewModel.timerState.value = TimerState.TIMER_ENDED
                }
                // Cleared in the shared companion field, so later resumes in this process skip the
                // splash and navigate directly.
                showSplash = false
            } else {
                if (!navigationDone) {
                    this.startNextScreen()
                    // When isMicrosoftLogin is false, navigationDone stays false and the next
                    // resume calls startNextScreen again.
                    navigationDone = appStartup.isMicrosoftLogin()
                }
            }
        }
    }
}
