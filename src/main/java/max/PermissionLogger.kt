package max

import android.app.Activity
import androidx.core.app.ActivityCompat

/** Tracks permission requests; also tells whether the platform wants a rationale before asking again. */
class PermissionLogger(@JvmField val analytics: Analytics) {

    companion object {
        /** True if the platform asks for a rationale for any permission of the type. */
        @JvmStatic
        fun shouldShowRationale(activity: Activity?, type: PermissionType): Boolean =
            activity != null && type.permissions.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }
    }
}
