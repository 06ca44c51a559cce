package com.cysadex.login.frontend

import android.app.Activity
import android.content.Intent
import com.cysadex.global.frontend.LandingPageActivity
import max.AppPrefs
import max.FeatureFlag2
import max.Logger3
import max.MainUiLauncher

/**
 * Leads the user through the screens before the main UI: the splash screen, then the landing page
 * and login while logged out, then the main UI (through [MainUiLauncher]). Each screen of the flow
 * reports its finished step here and this picks the next screen.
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
            else -> mainUiIntent(activity, requestedTab)
        }
        LOG.log(4, "Start " + next.component?.className)
        activity.startActivity(next)
        activity.finish()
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
