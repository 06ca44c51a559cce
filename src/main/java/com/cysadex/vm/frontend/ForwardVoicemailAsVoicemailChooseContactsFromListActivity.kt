/*
 * Shows a ForwardRecipientsFragment filling the content area, handing it the recipient list passed
 * in the intent under "recipients".
 */
package com.cysadex.vm.frontend

import android.os.Bundle
import com.cysadex.im.frontend.IMRecipient
import max.BaseImActivity
import max.ForwardRecipientsFragment

class ForwardVoicemailAsVoicemailChooseContactsFromListActivity : BaseImActivity() {
    /** The recipients list shown in this screen, added on create. */
    private lateinit var fragment: ForwardRecipientsFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val parcelableArrayListExtra =
            intent.getParcelableArrayListExtra<IMRecipient>("recipients")

        // A fragment is built on every create, but it is added only on a first create. After
        // recreation the fragment manager restores its own instance, and this one stays detached.
        fragment = ForwardRecipientsFragment().apply {
            arguments = Bundle().apply {
                // Without the extra, the fragment gets an empty arguments bundle. Otherwise it
                // gets a copy of the list.
                if (parcelableArrayListExtra != null) {
                    putParcelableArrayList(
                        "recipients",
                        ArrayList(parcelableArrayListExtra)
                    )
                }
            }
        }

        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().apply {
                val fragmentId = android.R.id.content
                add(fragmentId, fragment, null)
            }.commit()
        }
    }
}
