package max

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.cysadex.main.frontend.MainActivity
import com.cysadex.meeting.teams.frontend.TeamsEducationActivity
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Collection runs only while the activity is resumed; leaving RESUMED cancels it and each resume
 * starts it again.
 */
private suspend fun observeSettingsAndCoSChanges(activity: MainActivity) =
    activity.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        // The block acts only when both flags are true; distinctUntilChanged drops repeats, so
        // each false-to-true change runs once.
        activity.tabViewModel.stateA.combine(activity.tabViewModel.stateB) { aDone, bDone ->
            aDone && bDone
        }.distinctUntilChanged().collect { isSettingsReady ->
            if (isSettingsReady) {
                if (activity.callStatusState.value.isMicrosoftLogin()) {
                    val isUICodeExecuted =
                        activity.teamsSettingsLazy.value.getLicenseDetailsSilently(true)
                    // The silent license lookup comes first, the interactive one only if it fails,
                    // and the logout callback only if both fail.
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
                val availableRule = activity.tabViewModel.settings.let {
                    // Non-OpenId logins use login rules, Microsoft logins use Teams license rules,
                    // and other OpenId logins show no rule.
                    if (!it.isLastLoginWithOpenId()) {
                        EducationRules.LoginRules.findAvailableRule(activity)
                    } else if (it.isMicrosoftLogin()) {
                        EducationRules.TeamsLicenseRules.findAvailableRule(activity)
                    } else null
                }
                // show the rule only if it has not been shown yet
                if (availableRule != null && !availableRule.isShown) {
                    activity.startActivity(TeamsEducationActivity.createIntent(activity, availableRule))
                    // Marking after launch keeps the same rule from opening again on later passes.
                    availableRule.markShown()
                }
                // Resetting both flags makes the combined value false, so this block runs again
                // only after both are set true again.
                activity.tabViewModel.stateA.value = false
                activity.tabViewModel.stateB.value = false
                activity.setupTabs()
                with(activity.binding) {
                    // Tab navigation needs a laid-out pager; otherwise it waits for the next
                    // layout pass.
                    if (pager.isLaidOut && !pager.isLayoutRequested) {
                        val state = activity.tabStateOf()
                        activity.navigateToTab(
                            state.first,
                            state.second
                        )
                        pager.setCurrentItem(bottomNavigationView.currentItem, false)
                        activity.mainTabHelper.updateBadge(
                            activity.currentTab, activity.hasWindowFocus()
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
                                // Removed first so the navigation runs on one layout change, not
                                // every one.
                                v.removeOnLayoutChangeListener(this)
                                val state = activity.tabStateOf()
                                activity.navigateToTab(state.first, state.second)
                                pager.setCurrentItem(bottomNavigationView.currentItem, false)
                                activity.mainTabHelper.updateBadge(
                                    activity.currentTab, activity.hasWindowFocus()
                                )
                            }

                        })
                    }
                }
            }
        }
    }
