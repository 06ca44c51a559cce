package max

import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.os.Bundle

/**
 * This base class for the activities which are using the
 * account manager to manage authentication information.
 *
 */
abstract class AccountAuthenticatorActivity : BaseOrientationActivity() {
  /**
   * The Response object passed in from the AccountManager via the Intent. This should
   * be returned in the result once the auth request has been satisfied.
   */
  @JvmField
  protected var m_accountAuthenticatorResponse: AccountAuthenticatorResponse? = null

  /**
   * The result of the auth request
   */
  protected var m_resultBundle: Bundle? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The response is only present when AccountManager started this activity. onRequestContinued
    // tells it the request is still pending.
    m_accountAuthenticatorResponse =
        this.intent.getParcelableExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE)
    if (m_accountAuthenticatorResponse != null) {
      m_accountAuthenticatorResponse!!.onRequestContinued()
    }
  }

  /**
   * Sends the result or an AccountManager.ERROR_CODE_CANCELED error if a result isn't present.
   */
  final override fun finish() {
    // finish is final so the response is always answered here. Clearing it afterwards stops a
    // second finish from replying again.
    if (m_accountAuthenticatorResponse != null) {
      // send the result bundle back if set, otherwise send an error.
      if (m_resultBundle != null) {
        m_accountAuthenticatorResponse!!.onResult(m_resultBundle)
      } else {
        // Finishing without a result bundle reports ERROR_CODE_CANCELED.
        m_accountAuthenticatorResponse!!.onError(
            AccountManager.ERROR_CODE_CANCELED, "canceled")
      }
      m_accountAuthenticatorResponse = null
    }
    super.finish()
  }
}
