package com.cysadex.settings.frontend

import android.os.Bundle
import android.view.Menu
import com.cysadex.cp.DTAC_16383.R
import max.MainTabActivity
import max.PasswordChanger
import max.WebViewConfig

/**
 * Hosts a settings fragment on its own, as the whole content of the activity.
 */
public class StandaloneSettingsActivity : MainTabActivity() {
    public override fun onCreate(savedInstanceState: Bundle?) {
        WebViewConfig.applyTo(this)

        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return

        val f = PasswordChanger()
        // The intent extras become the fragment arguments; they are null if the intent carried
        // none.
        f.arguments = intent.extras
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        // android.R.id.content makes the fragment fill the window without a layout of its own.
        ft.add(android.R.id.content, f, null)
        ft.commit()
    }

    public override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        // The settings item comes from MainTabActivity's menu; it isn't wanted here
        menu.removeItem(R.id.menu_settings)
        // Returning true keeps the remaining menu shown.
        return true
    }

}
