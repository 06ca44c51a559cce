/*
 * Reacts to settings and class-of-service changes while the main screen is resumed. Once both
 * change flags are true, it checks the Teams license for Microsoft logins, shows at most one
 * pending education rule, clears both flags and rebuilds the tabs. The start tab is opened right
 * away if the pager is already laid out, and otherwise on its next layout. MainSettingsCoSObserver
 * wraps the observation as a suspend function taking a CoroutineScope, so it can be launched as a
 * block.
 */
package max

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.cysadex.main.frontend.MainActivity
import com.cysadex.meeting.teams.frontend.TeamsEducationActivity
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * repeatOnLifecycle starts the block each time the activity reaches RESUMED and cancels it when
 * the activity drops below that state, suspending until the lifecycle is destroyed.
 */
private suspend fun observeSettingsAndCoSChanges(activity: MainActivity) =
    activity.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        // combine emits whenever either flag changes, pairing the latest values, and
        // distinctUntilChanged drops repeats, so the block acts once per switch to both flags
        // being true.
        activity.education().settingsChanged.combine(activity.education().cosChanged) { aDone, bDone ->
            aDone && bDone
        }.distinctUntilChanged().collect { isSettingsReady ->
            if (isSettingsReady) {
                // For Microsoft logins the license is fetched silently first, then interactively;
                // if both calls report false, a logout callback with the consent-error reason is
                // registered.
                if (activity.callStatusState.value.isMicrosoftLogin()) {
                    val isUICodeExecuted =
                        activity.teamsSettingsLazy.value.getLicenseDetailsSilently(true)
                    if (!isUICodeExecuted) {
                        val altCodeExecuted =
                            activity.teamsSettingsLazy.value.getLicenseDetailsInteractively(activity)
                        if (!altCodeExecuted)
                            activity.engineLazy.value.registerCallback(
                                LogoutReason.SSO_AUTH_CONSENTS_ERROR
                            )
                    }
                }
                // show first available rule
                val availableRule = activity.callStatusState.value.let {
                    // Logins not last made with OpenId use the login rules, OpenId Microsoft
                    // logins use the Teams license rules, and any other OpenId login shows no
                    // rule.
                    if (!it.isLastLoginWithOpenId()) {
                        ScopedRuleSelector.LoginRules.INSTANCE.findAvailableRule(activity)
                    } else if (it.isMicrosoftLogin()) {
                        ScopedRuleSelector.TeamsLicenseRules.INSTANCE.findAvailableRule(activity)
                    } else null
                }
                // show the rule only if it has not been shown yet
                if (availableRule != null && !availableRule.isShown) {
                    activity.startActivity(TeamsEducationActivity.createIntent(activity, availableRule))
                    // Marking the rule as shown keeps it from being started again on a later pass.
                    availableRule.markShown()
                }
                // Clearing both flags makes the combined value false, so the next pass needs both
                // flags to be set again.
                activity.education().settingsChanged.value = false
                activity.education().cosChanged.value = false
                activity.setupTabs()
                with(activity.binding()) {
                    // Opening the tab needs a finished layout; if the pager has not been laid out
                    // or has a layout pending, the work waits for its next layout change.
                    if (pager.isLaidOut && !pager.isLayoutRequested) {
                        val state = MainActivity.resolveStartTab(activity)
                        activity.openTab(
                            state.first,
                            state.second
                        )
                        // Jumps without animation to the bottom bar's current item, keeping the
                        // pager and the bar in step, then reports the tab and the window focus.
                        pager.setCurrentItem(bottomNavigationView.currentItem, false)
                        activity.mainTabHelper.onTabChanged(
                            activity.currentTab(), activity.hasWindowFocus()
                        )
                    } else {
                        pager.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                            override fun onLayoutChange(
                                v: View,
                                left: Int,
                                top: Int,
                                right: Int,
                                bottom: Int,
                                oldLeft: Int,
                                oldTop: Int,
                                oldRight: Int,
                                oldBottom: Int
                            ) {
                                // The listener removes itself first, so the tab is opened only
                                // once, on the first layout change.
                                v.removeOnLayoutChangeListener(this)
                                val state = MainActivity.resolveStartTab(activity)
                                activity.openTab(state.first, state.second)
                                pager.setCurrentItem(bottomNavigationView.currentItem, false)
                                activity.mainTabHelper.onTabChanged(
                                    activity.currentTab(), activity.hasWindowFocus()
                                )
                            }

                        })
                    }
                }
            }
        }
    }

/** Runs the settings and class-of-service observation as a launched block. */
class MainSettingsCoSObserver(val activity: MainActivity,
                              @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is not used; the call suspends for as long as the lifecycle-bound observation
     * runs.
     */
    override suspend fun invoke(scope: CoroutineScope) = observeSettingsAndCoSChanges(activity)
}
