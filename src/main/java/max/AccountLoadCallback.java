/*
 * Receives the MSAL single-account callbacks and forwards the result of loading the current
 * account to an AccountHandler. A successful load passes the found account or null. A load error
 * also passes null, so only the log tells "no account" apart from "failed".
 */
package max;

import com.microsoft.identity.client.IAccount;
import com.microsoft.identity.client.ISingleAccountPublicClientApplication;
import com.microsoft.identity.client.exception.MsalException;

public final class AccountLoadCallback implements ISingleAccountPublicClientApplication.CurrentAccountCallback {
	public final AccountHandler callback;
	public final MsalAuthManager accountManager;

	public AccountLoadCallback(AccountHandler callback, MsalAuthManager accountManager) {
		this.callback = callback;
		this.accountManager = accountManager;
	}

	@Override
	public void onAccountChanged(IAccount priorAccount,
			IAccount currentAccount) {
		// Only a null new account clears the manager's cached account; a switch to another account
		// leaves currentAccount as it is here.
		if (currentAccount == null) {
			MsalAuthManager.LOG.log(5,
					"Account changed, perform cleanup as the signed-in account changed");
			this.accountManager.currentAccount = null;
		}

	}

	@Override
	public void onAccountLoaded(IAccount activeAccount) {
		String status;
		if (activeAccount != null) {
			status = "signed in account found";
		} else {
			status = "no signed in account found";
		}

		MsalAuthManager.LOG.log(4,
				"Account load finished successfully, " + status);
		this.callback.invoke(activeAccount);
	}

	@Override
	public void onError(MsalException exception) {
		MsalAuthManager.LOG.error("Loading account failed", (Throwable) exception);
		this.callback.invoke(null);
	}
}
