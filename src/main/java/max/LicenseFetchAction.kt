/*
 * Extends LoginActivity with a license check. It first asks the service manager for a silent
 * fetch, and if that fails, for an interactive one. Either success stores the intent's extras,
 * returns RESULT_OK with the given intent and finishes the activity.
 */
package max

import android.app.Activity
import android.content.Intent
import android.util.Log
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.login.frontend.LoginActivity

suspend fun LoginActivity.fetchLicenseAndFinish(intent: Intent) {
	// Try a silent fetch first, then fall back to the interactive flow
	if (teamsServiceManager.value.fetchLicense(true)) {
		LoginActivity.LOG.log(Log.INFO, "License details fetched")
		mTeamsLoginResultIntent = intent.extras
		setResult(Activity.RESULT_OK, intent)
		finish()
		return
	} else {
		LoginActivity.LOG.log(Log.INFO, "Silent license fetch failed, will try interactive now")
	}

	if (teamsServiceManager.value.fetchLicenseInteractively(this)) {
		LoginActivity.LOG.log(Log.INFO, "License details fetched")
		mTeamsLoginResultIntent = intent.extras
		setResult(Activity.RESULT_OK, intent)
		finish()
		return
	} else {
		// When both fetches fail, the user is logged out and an SSO error event is posted to the
		// view model, and the activity is left open.
		LoginActivity.LOG.log(Log.WARN, "Failed to fetch license details, logout user")
		mLoginCallback.value.logout(LogoutReason.SSO_AUTH_CONSENTS_ERROR)
		viewModel.events.b(LoginUiEvent.ShowError(R.string.login_sso_microsoft_login_error))
		return
	}
}
