package com.cysadex.login.frontend

import max.Analytics
import max.LegalDocumentsManager
import max.ScreenName
import org.koin.core.component.get
import org.koin.core.component.inject

/**
 * Base of the login screens that come at a later [Stage] of the flow (the legal documents after
 * the branding check). [proceed] moves on to the next screen.
 */
abstract class BaseLoginActivity(stage: Stage) : LoginFlowActivity(stage.step) {

    enum class Stage(val step: Step) {
        POST_CDAP(Step.POST_CDAP)
    }

    /** This screen, for analytics. */
    open val analyticsScreen: ScreenName? = null

    // Its getter keeps off the base screen's getAnalytics() (the same app analytics).
    @get:JvmName("injectedAnalytics")
    val analytics: Analytics by inject()

    fun getLegalDocumentsManager(): LegalDocumentsManager = get()

    /** Called when a login started from this screen ends without success. */
    open fun onLoginFinished(cancelled: Boolean) {
    }

    fun proceed() {
        startNextScreen()
    }
}
