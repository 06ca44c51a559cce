package com.cysadex.login.frontend

import android.app.Activity
import android.content.Intent
import com.cysadex.emergencycalling.frontend.EmergencyCallingActivity
import com.cysadex.global.frontend.LandingPageActivity
import com.cysadex.tutorial.frontend.TutorialActivity
import max.AppPrefs
import max.CosManager
import max.EmergencyCallSettings
import max.FeatureFlag2
import max.Logger3
import max.MainUiLauncher
import org.koin.core.context.GlobalContext

/**
 * Leads the user through the screens before the main UI: the splash screen, then the landing page
 * and login while logged out, then the first-run screens still due, then the main UI (through
 * [MainUiLauncher]). Each screen of the flow reports its finished step here and this picks the next.
 */
class LoginStateHolder {

    companion object {
        @JvmField val LOG = Logger3(LoginStateHolder::class.java)
    }

    /**
     * Starts the screen after [step] and closes [activity]. [requestedTab] is the main UI tab asked
     * for by the launch (a tel: or smsto: link, or a TabId extra).
     */
    fun continueLogin(activity: Activity, step: LoginFlowActivity.Step, requestedTab: FeatureFlag2? = null) {
        val loggedIn = AppPrefs.prefs.getBoolean("com.cysadex.cp.DTAC_16383.HasLoggedIn", false)
        LOG.log(4, "Step $step done, logged in: $loggedIn")
        val next: Intent = when {
            step == LoginFlowActivity.Step.SPLASHSCREEN && !loggedIn -> Intent(activity, LandingPageActivity::class.java)
            step == LoginFlowActivity.Step.LANDING_PAGE && !loggedIn -> Intent(activity, LoginActivity::class.java)
            else -> firstRunIntent(activity, step) ?: mainUiIntent(activity, requestedTab)
        }
        LOG.log(4, "Start " + next.component?.className)
        activity.startActivity(next)
        activity.finish()
    }

    /**
     * The first-run screen due after [step], in the order calling mode (the business SIM, where the
     * class of service allows cellular calling), emergency calling location, tutorial; null once
     * each is done. Each screen marks itself done in prefs and reports its step here. (Guess: the
     * order; the tutorial's welcome text depends on the calling mode.)
     */
    private fun firstRunIntent(activity: Activity, step: LoginFlowActivity.Step): Intent? {
        // A launch of the logged-in app goes straight on, so that a tel: link reaches the dialler.
        if (step == LoginFlowActivity.Step.SPLASHSCREEN) return null
        val order = listOf(LoginFlowActivity.Step.BUSINESS_SIM, LoginFlowActivity.Step.EMERGENCY_CALLING, LoginFlowActivity.Step.TUTORIAL)
        val koin = GlobalContext.get()
        val due = order.drop(order.indexOf(step) + 1).firstOrNull {
            when (it) {
                LoginFlowActivity.Step.BUSINESS_SIM -> koin.get<CosManager>().isSimAllowed() &&
                    !AppPrefs.prefs.getBoolean(".ConfiguredBusinessSim", false)
                LoginFlowActivity.Step.EMERGENCY_CALLING -> koin.get<EmergencyCallSettings>().shouldShowEmergencyCallScreen()
                else -> !AppPrefs.prefs.getBoolean("com.cysadex.cp.DTAC_16383.TutorialsDisplayed", false)
            }
        } ?: return null
        return when (due) {
            LoginFlowActivity.Step.BUSINESS_SIM -> Intent(activity, ChooseCallingModeActivity::class.java)
            LoginFlowActivity.Step.EMERGENCY_CALLING -> Intent(activity, EmergencyCallingActivity::class.java)
            else -> Intent(activity, TutorialActivity::class.java)
        }.putExtra("IsAppInitialization", true)
    }

    /**
     * The main UI, on the requested tab. The launch's data and extras go with it, so that a tel:
     * link reaches the dialler (and a CALL places the call).
     */
    private fun mainUiIntent(activity: Activity, requestedTab: FeatureFlag2?): Intent {
        val intent = MainUiLauncher.createMainUiIntent(MainUiLauncher.INSTANCE, activity)
        val launch = activity.intent
        intent.data = launch.data
        launch.extras?.let { intent.putExtras(it) }
        if (requestedTab != null) {
            intent.putExtra("TabId", requestedTab)
        }
        return intent
    }
}
