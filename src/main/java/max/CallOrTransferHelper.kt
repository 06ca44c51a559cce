package max

import androidx.fragment.app.FragmentActivity
import com.cysadex.call.frontend.CallHelper
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Places the calls a screen asks for through CallHelper, on behalf of the activity that shows the
 * screen.
 */
class CallOrTransferHelper(private val activity: FragmentActivity) : KoinComponent {

    /**
     * Calls [number]. The call screen reports back to the activity (request code 1) when the
     * context has a fragment; otherwise the call is started without a result.
     */
    fun makeCall(number: String, callBack: Boolean, displayString: String?, context: CallContext) {
        log.log(4, "Make call to ${LogRedactor.redactValue(number)} from ${context.callingFrom}, call back $callBack")
        val callHelper = get<CallHelper>()
        val display = displayString ?: number
        if (context.fragment != null) {
            callHelper.startCallFromActivity(number, display, context.fromPage, context.callingFrom, activity,
                context.formatBeforeDial)
        } else {
            callHelper.startCall(number, display, context.displayContactId, context.fromPage, context.callingFrom,
                context.formatBeforeDial)
        }
    }

    companion object {
        private val log = Logger2(CallOrTransferHelper::class.java)
    }
}
