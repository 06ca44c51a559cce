/*
 * Hosts a fragment for choosing a chat address and switches the screen between a normal toolbar
 * and a search bar. onCreate sets the layout and wires the toolbar for search. It then either adds
 * the fragment under a tag on first launch or finds the restored one by that tag, keeping a
 * reference in chatAddressFragment. The search menu item hides the toolbar, shows and focuses the
 * search input and puts the fragment into search mode; the search bar's back arrow only takes the
 * fragment out of search mode. onSearchRequested forwards to the tagged fragment.
 */
package com.cysadex.contacts.frontend

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.fragment.app.commit

import com.google.android.material.textfield.TextInputEditText
import com.cysadex.cp.DTAC_16383.R

import max.BaseInjectActivity
import max.ChooseChatAddressBinding
import max.InputMethodUtils
import max.Logger2
import max.SearchInputHost

class ChooseChatAddressActivity :
    BaseInjectActivity(),
    SearchInputHost {

    /**
     * LazyThreadSafetyMode.NONE skips synchronization, so the binding must only be touched from
     * the main thread.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        ChooseChatAddressBinding.inflate(layoutInflater)
    }

    /**
     * Assigned in onCreate, from the added or the restored fragment. onSearchRequested looks the
     * fragment up by tag instead of using this field.
     */
    @JvmField var chatAddressFragment: ChooseChatAddressFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.apply {
            setContentView(root)

            toolbar.useForSearch(
                this@ChooseChatAddressActivity,
                R.string.link_contact_with_chat_toolbar_title
            )

            searchBar.backButton.apply {
                // Leave search mode when the back arrow icon is clicked
                setOnClickListener {
                    // Null-safe call: a click before the fragment reference is assigned does
                    // nothing.
                    chatAddressFragment?.setSearchMode(false)
                }
            }
        }

        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would create a duplicate.
        if (savedInstanceState == null) {
            LOG.log(4, "onCreate - add fragment")

            ChooseChatAddressFragment().apply {
                supportFragmentManager.commit {
                    // Assigned inside the commit block, before the transaction actually runs, so
                    // the field is set as soon as onCreate returns.
                    chatAddressFragment = this@apply
                    add(
                        R.id.link_contact_with_chat_fragment_holder,
                        this@apply,
                        "chooseChatAddressFragment"
                    )
                }
            }

        } else {
            // Same tag as in add; the safe cast leaves the field null if nothing or another type
            // is found.
            chatAddressFragment = supportFragmentManager
                .findFragmentByTag("chooseChatAddressFragment") as? ChooseChatAddressFragment
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.link_contact_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.link_contact_search -> {
                binding.apply {
                    LOG.i("Clicked 'Search contacts' button")

                    // search bar layout
                    searchBar.searchContainer.visibility = View.VISIBLE
                    // The toolbar is hidden so the search container takes its place.
                    toolbar.visibility = View.GONE
                    // focus the search input and show the keyboard
                    searchBar.searchInput.apply {
                        requestFocus()
                        InputMethodUtils.showKeyboard(this)
                    }
                }
                chatAddressFragment?.setSearchMode(true)
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * Lets the SearchInputHost contract reach the search field owned by this activity's binding.
     */
    override fun getSearchInput(): TextInputEditText {
        return binding.searchBar.searchInput
    }

    override fun onSearchRequested(): Boolean {
        return supportFragmentManager.findFragmentByTag("chooseChatAddressFragment")
            ?.let {
                (it as ChooseChatAddressFragment).onSearchRequested()
                // True reports the search as handled; with no fragment under the tag, super's
                // default applies.
                true
            } ?: super.onSearchRequested()
    }

    companion object {
        val LOG = Logger2(ChooseChatAddressActivity::class.java)
    }
}
