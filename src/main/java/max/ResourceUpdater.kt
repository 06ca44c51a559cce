package max

import android.app.Activity
import android.app.ActivityManager
import org.koin.core.context.GlobalContext

/**
 * Puts the brand's app name on a screen before it is built: its title and its entry in the
 * recent apps list. (Guess from the one caller, which runs it before inflating its layout.)
 */
object ResourceUpdater {
    @JvmStatic
    fun updateAppNameResources(activity: Activity) {
        val appName = GlobalContext.get().get<BrandConfig>().getBrandNameString()
        activity.title = appName
        @Suppress("DEPRECATION")
        activity.setTaskDescription(ActivityManager.TaskDescription(appName))
    }
}
