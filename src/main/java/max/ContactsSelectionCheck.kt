package max

/**
 * Checks whether at least one account with contacts is selected.
 */
suspend fun isAnyAccountWithContactsSelected(accountHelper: AccountHelper): Boolean {
    // Unknown accounts map to a fixed id pair, so a selection of them still counts as an account
    // with contacts.
    val agoSelectable = accountHelper.getAccounts().map { account ->
        if (accountHelper.isUnknownAccount(account)) {
            "unknown_account\tunknown_account"
        } else {
            AccountHelper.filterDataId(account)
        }
    }
    // selected filter ids that belong to one of the accounts, minus the excluded ones
    return accountHelper.getSelectedFilterIds().toList().intersect(agoSelectable)
        .filterNot { AccountHelper.isExcluded(AccountHelper.parseFilterDataId(it)) }
        .isNotEmpty()

}
