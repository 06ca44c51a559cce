/*
 * A screen that shows the deleted-items fragment under a toolbar. onCreate sets the binding's root
 * as content and titles the toolbar. It adds the fragment only on a fresh start and makes back
 * finish the activity.
 */
package com.cysadex.vm.frontend

import android.os.Bundle
import androidx.fragment.app.commit
import com.cysadex.cp.DTAC_16383.R
import max.BaseInjectActivity
import max.DeletedItemsBinding
import max.DeletedItemsFragment
import max.Logger3
import max.addBackCallback

class DeletedItemsListActivity : BaseInjectActivity() {
    companion object {
        @JvmField val LOGGER = Logger3(DeletedItemsListActivity::class.java)
    }

    /**
     * Inflated on first access in onCreate. NONE skips locking, since all shown access happens
     * there on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { DeletedItemsBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootView)
        binding.toolbar.setUp(
            this, R.string.deleted_items_list_toolbar_title
        )
        // After recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a second copy in the container.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                add(
                    R.id.deleted_items_list_fragment_container,
                    DeletedItemsFragment()
                )
            }
        }
        addBackCallback { finish() }
    }
}
