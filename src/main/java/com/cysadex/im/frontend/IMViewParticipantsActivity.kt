/*
 * Hosts a new ViewParticipantsFragment in the content view on each onCreate, replacing whatever
 * fragment held that container; committing with state loss lets it proceed even after state is
 * saved.
 */
package com.cysadex.im.frontend

import android.os.Bundle
import max.BaseImActivity
import max.ViewParticipantsFragment

class IMViewParticipantsActivity : BaseImActivity() {
    var participantsFragment: ViewParticipantsFragment? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        participantsFragment = ViewParticipantsFragment()

        val fragmentManager = supportFragmentManager
        fragmentManager.beginTransaction().apply {
            replace(android.R.id.content, participantsFragment!!, null)
            commitAllowingStateLoss()
        }
    }
}
