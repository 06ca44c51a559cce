package max

import android.app.Activity
import android.net.Uri
import com.cysadex.contacts.frontend.ChooseNumberDialog

/** Calls placed with metadata that says which client makes them. */
object CPAndroid {
    private val LOG = Logger3(CPAndroid::class.java)

    /** A MAKE_TEAMS_CALL call is handed to the Teams app as a call link to [number], as a contact's AAD call is. */
    @JvmStatic
    fun makeCallWithMetadata(number: String, metadata: String, activity: Activity) {
        if (metadata == ChooseNumberDialog.MAKE_TEAMS_CALL) {
            TeamsAppHelper.openTeamsLink(activity, "msteams://teams.microsoft.com/l/call/0/0?users=" + Uri.encode(number))
            ConsoleLogger.trackTeamsLinkOpened(TeamsAppHelper.getAnalyticsTracker().tracker, 2)
        } else {
            LOG.info("No call made for metadata $metadata")
        }
    }
}
