package max

/**
 * Returns the accounts loaded by the loader's account helper.
 */
private suspend fun loadInBackground(loader: ContactsAccountsLoader) = loader.accountHelperLazy.value.loadAccounts()
