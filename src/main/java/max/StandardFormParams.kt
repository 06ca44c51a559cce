package max

import android.os.Build
import okhttp3.FormBody

/**
 * The fields every form the app sends to its servers starts with (the CommPortal login and the
 * PPS provisioning request); the callers add their own fields after these.
 */
object StandardFormParams {
    fun addTo(form: FormBody.Builder) {
        // Guess: the client's platform and OS version.
        form.add("Platform", "Android")
        form.add("OSVersion", Build.VERSION.RELEASE ?: "")
    }
}
