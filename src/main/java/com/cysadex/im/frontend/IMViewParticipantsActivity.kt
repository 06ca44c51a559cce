package com.cysadex.im.frontend

import android.os.Bundle
import io.sentry.android.core.r0
import max.BaseImActivity
import max.ViewParticipantsFragment

class IMViewParticipantsActivity : BaseImActivity() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is assigned before the transaction below, so the field refers to the
        // instance that is added.
        participantsFragment = ViewParticipantsFragment()

        val fragmentManager = supportFragmentManager
        r0.d(fragmentManager, fragmentManager).apply {
            e(android.R.id.content, participantsFragment, null)
            i(true, true)
        }
    }
}
