package max

import android.content.Intent
import org.koin.core.component.get
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class MigrateContactsToDisplayAction(
    private val repository: ContactsRepository
) {
    /**
     * Accounts not listed in the hidden-accounts preference are passed to setAccountHidden with
     * true; the unknown account follows the same treatment when allowed.
     */
    suspend operator fun invoke() {
        //Get set of hidden accounts. Anything that is visible needs to be migrated
        val hiddenAccountNames = AppPrefs.getString(
            "com.cysadex.cp.DTAC_16383.HideContactsAccounts", "")
        val hiddenAccounts = ArrayUtils.toList(HiddenAccountsParser.parse(hiddenAccountNames))

        // Accounts are matched to the parsed list by accountName, so an account is excluded only
        // when its name appears in the list exactly.
        val visibleAccounts = repository.accountHelper.getAllAccounts().filter { hiddenAccounts.none { name -> name == repository.accountHelper.accountName(it) } }

        for (account in visibleAccounts) {
            repository.accountHelper.setAccountHidden(account, true)
        }

        // The stored value of the preference is read; one never written counts as enabled, as in
        // AccountHelper.globalSettingEnabled.
        val shouldShowUnknown = repository.accountHelper.isUnknownAccountHandled ||
                AppPrefs.prefs.getBoolean("com.cysadex.cp.DTAC_16383.DisplayContactsWithoutAccount", true)

        //Apply the same setting to the unknown account because we are trying to show contacts with it
        if (shouldShowUnknown) {
            repository.accountHelper.setDisplayContactsWithoutAccountPreferenceForAddressBook(true)
            repository.accountHelper.setAccountHiddenByKey("unknown_account\tunknown_account", true)
        }

        //Mark in shared preferences that we've carried out this step and it should not be run again
        repository.syncTrackerLazy.value.putBoolean("migrate_contacts_to_display", false)

        // Sent after the step is marked done, listing every account name, not only the ones
        // changed above.
        repository.get<LocalBroadcastManager>().sendBroadcast(Intent("com.cysadex.cp.DTAC_16383.SyncContactsFromNativeDb").apply {
            putExtra("AccountsToShowContactsFrom", repository.accountHelper.accountNames)
        })
    }
}
