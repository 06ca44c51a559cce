package max

import android.content.BroadcastReceiver
import android.content.Intent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext

/**
 * This class is used to intercept and route outgoing cell calls
 */
class InterceptOutgoingCellCallTask(@JvmField val intent: Intent,
                                    @JvmField val number: String?,
                                    private val result: BroadcastReceiver.PendingResult?) : KoinComponent{

    /**
     * Injected lazily, so it is resolved on first use inside getNumberToDial.
     */
    val settings: CometPollState by inject()

    val repository: ByodManager by inject()

    /**
     * Work out the number to dial in the background, then intercept the call on the main thread
     */
    suspend fun processInterception() {
        // The number lookup runs on IO. Dialing must run on Main.
        val toDial = withContext(Dispatchers.IO) {
            getNumberToDial()
        }
        withContext(Dispatchers.Main) {
            // getNumberToDial returns null only when number is null; the call is then left to the
            // cellular network.
            interceptDial(toDial ?: "")
        }
    }

    /**
     * Intercept a outgoing phone call.
     * @param toDial The number to dial
     */
    private fun interceptDial(toDial: String)
    {
        // Guess: no '+' number or dial-plan match (empty) leaves the call to the cellular network.
        if (toDial.isNotEmpty()) {
            result?.resultData = null
            place_c_call(GlobalContext.get().get(), toDial, intent, "InterceptCellCall")
        }
        // The receiver's goAsync result.
        result?.finish()
    }

    /**
     * Get a number to dial.
     * @return A number to dial without a # in it.
     */
    private suspend fun getNumberToDial() : String?
    {
        // Stays as set here unless a '+' number or a dial-plan match replaces it.
        var found = ""
        var isIntl = false

        if (number != null) {
            // A '+' number is used as it is and skips processDestination.
            if (number.startsWith("+")) {
                isIntl = true
                found = number
            } else if (settings.isOutgoingCallByodDialPlanEnabled && !number.startsWith("*")) {
                val match = repository.findMatch(number)
                if (match != null) {
                    // A matched number that is already international skips processDestination.
                    isIntl = match.number.startsWith("+")
                    found = match.number
                }
            }
        }
        else {
            return null
        }

        // Strip the # from the number to dial
        found = DialUtils.processDigits(found)
        // Only numbers not marked international are passed to processDestination.
        if (!isIntl) {
            found = DialUtils.processDestination(GlobalContext.get().get(), found)
        }

        return found
    }

    companion object {
        @JvmField val LOG = Logger(InterceptOutgoingCellCallTask::class.java)
    }

    init {
        // The number is redacted before logging.
        LOG.i("Created new InterceptOutgoingCellCallTask for " + LogRedactor.redactValue(number))
    }
}
