package max

import android.app.Activity
import java.util.Collections
import java.util.WeakHashMap

/**
 * The screens that follow the app's dark mode setting. A screen registers while it exists and
 * unregisters when it is destroyed (not on a configuration change, when it is recreated).
 */
object DarkModeManager {
    @JvmField
    val log = Logger3(DarkModeManager::class.java)

    private val activities: MutableSet<Activity> = Collections.newSetFromMap(WeakHashMap())

    @JvmStatic
    fun register(activity: Activity) {
        synchronized(activities) { activities.add(activity) }
    }

    @JvmStatic
    fun unregister(activity: Activity) {
        synchronized(activities) { activities.remove(activity) }
    }
}
