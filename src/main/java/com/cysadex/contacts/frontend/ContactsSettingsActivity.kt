/*
 * Hosts the contacts settings fragment, built from the intent's extras, and routes back presses to
 * it. onCreate sets the layout and a search-capable toolbar. It replaces the holder's content with
 * a new fragment on every creation and then registers a back callback that calls
 * executeBackAction(true) on that fragment.
 */
package com.cysadex.contacts.frontend

import android.os.Bundle

import androidx.fragment.app.commit

import com.cysadex.cp.DTAC_16383.R

import max.ActivityAction
import max.BaseInjectActivity
import max.ContactsSettingsActivityBinding
import max.addBackCallback

class ContactsSettingsActivity : BaseInjectActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ContactsSettingsActivityBinding.inflate(layoutInflater)
    }
    /**
     * Must be assigned before the back callback runs, which onCreate ensures by setting it first.
     */
    lateinit var contactsSettingsFragment: ContactsSettingsFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.apply {
            setContentView(root)

            toolbar.useForSearch(
                this@ContactsSettingsActivity,
                R.string.contacts_settings_toolbar_title
            )

            // Instantiate the contacts settings fragment with the intent's extras
            contactsSettingsFragment = ContactsSettingsFragment.newInstance(intent.extras)
            // allowStateLoss lets the commit proceed even after state was saved.
            supportFragmentManager.commit(allowStateLoss = true) {
                replace(R.id.contacts_settings_fragment_holder, contactsSettingsFragment)
            }

            // Handle the back button
            addBackCallback {
                contactsSettingsFragment.executeBackAction(true)
            }
        }
    }
}
