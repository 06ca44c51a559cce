package max

import android.content.Intent
import android.net.Uri

/** Where the user rates the app: its listing in the store app. */
class RatingStore {

    /** Opens the store listing of the given package, pinned to the store app. */
    fun getRatingIntent(packageName: String): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
            .setPackage("com.android.vending")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
}
