/*
 * Shows the meetings list on its own screen. It reuses the tab activity base, but its layout holds
 * a single fragment container. It styles the toolbar and adds a MeetingsFragment that receives
 * this activity's intent extras as its arguments. On a fresh start only, an extra asking for the
 * settings tab also opens SettingsActivity on top, with the same extras.
 */
package com.cysadex.meeting.frontend

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.commit
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.settings.frontend.SettingsActivity
import max.DimensionUtils
import max.MainTabActivity
import max.MeetingsFragment
import max.StandaloneMeetingBinding
import max.FeatureFlag2 as TabId
import max.WebViewConfig

/**
 * Standalone version of MainTabActivity which only shows the meetings tab.
 */
class StandaloneMeetingActivity : MainTabActivity() {

    /**
     * Created on first access without locking; onCreate reads it on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        StandaloneMeetingBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        WebViewConfig.setup(this)
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // Non-null here because setSupportActionBar was just given the toolbar.
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setLogo(R.drawable.in_app_logo)
        supportActionBar!!.setDisplayUseLogoEnabled(true)

        val toolbar = binding.toolbar

        toolbar.let {
            it.setTitle(R.string.label_application)
            // disable back on toolbar
            it.navigationIcon = null
            // 11 and 16 are given in dp (unit 1)
            it.titleMarginStart = DimensionUtils.toPixels(11, 1)
            it.titleMarginTop = 0
            it.titleMarginEnd = 0
            it.titleMarginBottom = 0
            // Makes the zeroed title margins take effect in the next layout pass.
            it.requestLayout()

            val contentInset = DimensionUtils.toPixels(16, 1)
            it.setPadding(contentInset, 0, 0, 0)
        }

        val fragment = MeetingsFragment().apply {
            arguments = intent.extras
        }
        // After recreation the fragment manager restores the earlier fragment, so adding again
        // would stack a second copy; on that path the instance built above goes unused.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                add(R.id.fragmentHolder, fragment)
            }
        }
        // Either extra key counts. The saved-state check stops a rotation or restore from opening
        // settings a second time.
        if (savedInstanceState == null &&
            (
                TabId.SETTINGS == intent.getSerializableExtra("TabId") ||
                    TabId.SETTINGS == intent.getSerializableExtra("TabIdToFocus")
                )
        ) {
            startActivity(Intent(this, SettingsActivity::class.java).putExtras(intent))
        }
    }
}
