package com.cysadex.settings.frontend

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.commit
import max.BaseInjectActivity
import max.Logger
import max.PasswordChanger
import max.addBackCallback

class SettingsActivity : BaseInjectActivity() {
    private var settingsFragment: PasswordChanger? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores its own copy.
        if (savedInstanceState == null) {
            settingsFragment = PasswordChanger().also { settingsFragment ->
                settingsFragment.arguments = intent.extras
                // `true` allows the commit even after state has been saved.
                supportFragmentManager.commit(true) {
                    // Display the fragment as the main content.
                    add(android.R.id.content, settingsFragment)
                }
            }
        } else {
            settingsFragment = supportFragmentManager.fragments.filterIsInstance<PasswordChanger>().firstOrNull()
        }
        addBackCallback(this) {
            // A page opened over the settings (the call manager and its detail pages) goes first.
            if (!supportFragmentManager.popBackStackImmediate()) finish()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        settingsFragment?.let {
            // If the flag is set, tell the settings fragment to show the password changing dialog.
            if (intent.getBooleanExtra("ChangePassword", false)) {
                // Clears the flag on this intent so the same request is not acted on twice.
                intent.putExtra("ChangePassword", false)
                it.showChangePasswordDialog()
            }
        }
    }

    companion object {
        @JvmField val log = Logger(SettingsActivity::class.java)
    }
}
