package max

import android.app.Activity

/**
 * A screen of a Teams education flow that a button moves on to (ClickActionHandler's last kind,
 * which no caller builds): starting it marks the screen shown, then the activity shows it.
 */
class TeamsEducationStep(@JvmField val screen: ScopedRule) {
    fun start(activity: Activity) {
        screen.isDisplayed = true
    }
}
