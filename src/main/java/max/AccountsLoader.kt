package max

import android.accounts.Account
import android.content.Context
import androidx.loader.content.AsyncTaskLoader
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Loads the accounts that hold contacts (AccountHelper.getAccounts) for the contacts settings,
 * where the user picks the accounts whose contacts are shown.
 */
class AccountsLoader(context: Context) : AsyncTaskLoader<List<Account>>(context), KoinComponent {
    private val accountHelper: AccountHelper by inject()

    override fun onStartLoading() = forceLoad()

    override fun loadInBackground(): List<Account> = runBlocking { accountHelper.getAccounts() }
}
