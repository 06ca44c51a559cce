package max

import android.content.Context
import android.content.pm.ApplicationInfo
import org.koin.core.context.GlobalContext

object BuildFlags {
    /** Whether this is a debuggable (development) build of the app. */
    @JvmStatic
    fun isDebugBuild(): Boolean {
        val context: Context = GlobalContext.get().get()
        return context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
    }
}
