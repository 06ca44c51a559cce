package max

import android.content.Intent
import com.cysadex.global.frontend.LandingPageActivity
import com.cysadex.login.frontend.StartLoginActivity

/**
 * Checks the license before the mailbox is opened from [StartLoginActivity].
 */
class LaunchMailboxJob(private val activity: StartLoginActivity, private val reload: Boolean) {

    /**
     * Opens the mailbox if the license check passes, silently or else interactively.
     * Otherwise, reports the consent error and opens the landing page.
     */
    suspend fun launch() {
        with(activity) {
            // The silent check runs first, so the interactive prompt appears only when it fails.
            if (teamsService.value.getLicenseDetailsSilently(true)) {
                openMailbox(reload, this)
            } else if (teamsService.value.getLicenseDetailsInteractively(this)) {
                openMailbox(reload, this)
            } else {
                // The logout reason is registered before the landing page opens.
                engineHost.value.registerCallback(LogoutReason.SSO_AUTH_CONSENTS_ERROR)
                // Fall back to the landing page.
                openActivity(Intent(this, LandingPageActivity::class.java))
            }
        }
    }
}
