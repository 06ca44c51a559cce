package com.cysadex.start

import android.accounts.Account
import android.accounts.AccountManager
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAccountManager

/**
 * Robolectric's AccountManager keeps no account visibility (the real call reaches a null system
 * service): this keeps it per account and package, as the system does (robolectric.properties).
 */
@Implements(AccountManager::class)
class ShadowAccountVisibility : ShadowAccountManager() {
    private val visibility = HashMap<Pair<Account, String>, Int>()

    @Implementation
    fun getAccountVisibility(account: Account, packageName: String): Int =
        visibility[account to packageName] ?: AccountManager.VISIBILITY_UNDEFINED

    @Implementation
    fun setAccountVisibility(account: Account, packageName: String, value: Int): Boolean {
        visibility[account to packageName] = value
        return true
    }
}
