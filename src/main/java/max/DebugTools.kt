package max

import android.app.Activity
import android.os.StrictMode

/** Debug builds only: StrictMode logs disk and network access on the main thread and leaked objects. */
object DebugTools {
    private val LOG = Logger3(DebugTools::class.java)

    @JvmStatic
    fun install(activity: Activity) {
        LOG.log(4, "StrictMode on for " + activity.javaClass.simpleName)
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build())
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().detectAll().penaltyLog().build())
    }
}
