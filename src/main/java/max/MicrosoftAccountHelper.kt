package max

import android.app.Activity

/**
 * Calls chosen on a contact's Microsoft account row (shown only while Teams can be used). The
 * call itself is placed by the given action, as for the contact's other numbers.
 */
class MicrosoftAccountHelper {
    fun handleCall(activity: Activity, call: () -> Any?) {
        LOG.log(4, "Call Microsoft account contact from ${activity.javaClass.simpleName}")
        call()
    }

    companion object {
        private val LOG = Logger2(MicrosoftAccountHelper::class.java)
    }
}
