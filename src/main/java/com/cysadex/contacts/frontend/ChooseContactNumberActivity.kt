/*
 * Shows a toolbar screen whose content is a forwarding-number fragment, and the navigation icon
 * finishes the activity. On first creation the fragment is added under a tag. onSearchRequested
 * looks it up by that tag to forward the search, and falls back to the default when it is absent.
 */
package com.cysadex.contacts.frontend

import android.os.Bundle

import androidx.fragment.app.commit

import com.cysadex.cp.DTAC_16383.R

import max.BaseInjectActivity
import max.ToolbarBinding

class ChooseContactNumberActivity : BaseInjectActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ToolbarBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.apply {

                setContentView(root)

                setSupportActionBar(toolbar)
                toolbar.apply {
                    showNavigationIcon()
                    setNavigationOnClickListener {
                        finish()
                    }
                }

                // Skipped on recreation because the fragment manager restores the existing
                // fragment.
                if (savedInstanceState == null) supportFragmentManager.commit {
                    add(R.id.content,
                        ForwardingNumberFragment(),
                        "chooseContactNumberFragment")
                }
        }
    }

    override fun onSearchRequested(): Boolean {
        return supportFragmentManager
            .findFragmentByTag("chooseContactNumberFragment")?.let {
            (it as ForwardingNumberFragment).onSearchRequested()
            true
        } ?: super.onSearchRequested()
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
