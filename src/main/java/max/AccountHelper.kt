package max

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import android.net.Uri
import android.provider.ContactsContract
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf

/**
 * The device accounts whose contacts the Contacts tab can show, and which of them the user has
 * selected. An account is keyed as "name\ttype"; contacts without an account show as one
 * pseudo-account that follows the global "display contacts without account" setting.
 */
class AccountHelper(
    @JvmField val context: Context,
    @JvmField val settingsProvider: SettingsProvider,
    @JvmField val settings: ContactSettingsSection,
) : KoinComponent {
    class AccountSource(@JvmField val accountManager: AccountManager)

    class Query(@JvmField val uri: Uri, @JvmField val projection: Array<String>)

    @JvmField
    val lazyPermissionManager: Lazy<PermissionRequestManager> = lazy { get<PermissionRequestManager> { parametersOf(context) } }

    @JvmField
    val accountSource = AccountSource(AccountManager.get(context))

    // The secure store: MailboxDbHelper moves "ShowContactsAccounts" there.
    private val prefs get() = settings.getPreferences(true)

    /** The accounts with contacts, plus the pseudo-account when contacts without one exist. */
    @Suppress("UNCHECKED_CAST")
    suspend fun getAccounts(): List<Account> = withContext(
        Dispatchers.IO,
        AccountsWithContactsSuspend(this, null) as suspend CoroutineScope.() -> List<Account>
    )

    fun getStoredAccountKeys(): Array<String> = selectedAccountKeys().toTypedArray()

    /** The app's own device account with the given name (a line's number), or null. */
    fun findAccount(name: String): Account? =
        accountSource.accountManager.getAccountsByType(AppPrefs.accountSuffix).firstOrNull { it.name == name }

    /** The user's account as contacts store it (contactSourceAccount): its key. */
    fun getAccountName(account: Account): String? = getAccountKey(account)

    /** The account name the app's contact group is kept under: the name in the user's account key. */
    fun getSourceId(accountName: String): String = accountName.substringBefore('\t')

    /** The types of the accounts on the device, and the app's own account type. */
    fun getAccountTypes(): List<String> =
        accountSource.accountManager.accounts.map { it.type }.plus(AppPrefs.accountSuffix).distinct()

    /** Until a selection is stored, the app's own account (the server's contacts) is shown. (Guess.) */
    fun selectedAccountKeys(): Set<String> = prefs.getStringSet(SELECTED_ACCOUNTS, null)
        ?: accountSource.accountManager.getAccountsByType(AppPrefs.accountSuffix).map(::accountKey).toSet()

    fun getSelectedFilterIds(): Set<String> = selectedAccountKeys()

    fun selectedAccounts(): List<String> = selectedAccountKeys().toList()

    /** The keys of the accounts whose contacts are shown (the selection). */
    fun shownAccounts(): Set<String> = selectedAccountKeys()

    /** The pseudo-account standing for contacts without an account. */
    fun isUnknownAccount(account: Account): Boolean = account.type == context.packageName

    /** The pseudo-account is shown or hidden by the global setting, not by the selection. */
    fun usesGlobalSetting(account: Account): Boolean = isUnknownAccount(account)

    fun globalSettingEnabled(): Boolean = AppPrefs.prefs.getBoolean(DISPLAY_WITHOUT_ACCOUNT, true)

    /** Accounts are selected on first display only while no selection has been stored. */
    fun shouldSelectByDefault(settingsName: String?): Boolean = !prefs.contains(SELECTED_ACCOUNTS)

    fun setAccountSelected(account: Account, selected: Boolean) {
        if (usesGlobalSetting(account)) {
            AppPrefs.prefs.edit().putBoolean(DISPLAY_WITHOUT_ACCOUNT, selected).apply()
        }
        if (selected) {
            prefs.edit().putStringSet(SELECTED_ACCOUNTS, selectedAccountKeys() + keyOf(account)).apply()
        } else {
            removeAccount(keyOf(account), false)
        }
    }

    /** Drops the key from the selection; commit writes it at once rather than in the background. */
    fun removeAccount(key: String, commit: Boolean) {
        val editor = prefs.edit().putStringSet(SELECTED_ACCOUNTS, selectedAccountKeys() - key)
        if (commit) editor.commit() else editor.apply()
    }

    fun deleteAccount(account: Account, commit: Boolean) = removeAccount(keyOf(account), commit)

    private fun keyOf(account: Account) = if (isUnknownAccount(account)) UNKNOWN_ACCOUNT else accountKey(account)

    companion object {
        private const val SELECTED_ACCOUNTS = "ShowContactsAccounts"
        private const val UNKNOWN_ACCOUNT = "unknown_account\tunknown_account"
        private const val DISPLAY_WITHOUT_ACCOUNT = "com.cysadex.cp.DTAC_16383.DisplayContactsWithoutAccount"

        /** An empty selection. */
        @JvmField
        val DEFAULTS: Set<String> = emptySet()

        /** Raw contacts, one row at most: enough to tell whether any match the selection. */
        @JvmField
        val noAccountQuery = Query(
            ContactsContract.RawContacts.CONTENT_URI.buildUpon().appendQueryParameter("limit", "1").build(),
            arrayOf("_id")
        )

        @JvmStatic
        fun getAccountKey(account: Account): String = account.name + "\t" + account.type

        @JvmStatic
        fun accountKey(account: Account): String = getAccountKey(account)

        @JvmStatic
        fun filterDataId(account: Account): String = getAccountKey(account)

        @JvmStatic
        fun toAccount(key: String): Account = parseFilterDataId(key)

        @JvmStatic
        fun parseFilterDataId(key: String): Account {
            val parts = key.split("\t", limit = 2)
            return Account(parts[0], parts.getOrElse(1) { "" })
        }

        @JvmStatic
        fun toAccountType(account: Account): String = account.type

        /** The app's own account, which holds the contacts synced from the server. */
        @JvmStatic
        fun isOwnedByApp(accountType: String): Boolean = accountType == AppPrefs.accountSuffix

        @JvmStatic
        fun isContactsAccount(account: Account): Boolean = isOwnedByApp(account.type)

        @JvmStatic
        fun isExcluded(account: Account): Boolean = isContactsAccount(account)
    }
}
