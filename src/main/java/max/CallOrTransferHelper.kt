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
     * Calls [number], shown as the context's second value when it has one (the call log passes
     * the row's name). The call screen reports back to the activity (request code 1) when the
     * context has a fragment; otherwise the call is started without a result. [event] is recorded
     * when one is given.
     */
    fun makeCall(number: String, callBack: Boolean, event: TrackedEvent?, context: CallContext) {
        log.log(4, "Make call to ${LogRedactor.redactValue(number)} from ${context.callingFrom}, call back $callBack")
        val callHelper = get<CallHelper>()
        val display = context.displayContactId ?: number
        if (context.fragment != null) {
            callHelper.startCallFromActivity(number, display, context.fromPage, context.callingFrom, activity,
                context.formatBeforeDial)
        } else {
            callHelper.startCall(number, display, context.displayContactId, context.fromPage, context.callingFrom,
                context.formatBeforeDial)
        }
        if (event != null) {
            get<Analytics>().logEvent(event.name, event.properties)
        }
    }

    /**
     * Calls [number] for the contact [displayContactId] from [fromPage] (the number is formatted
     * before dialling), then records [event] when one is given.
     */
    fun callOrTransfer(number: String?, displayString: String?, displayContactId: String?, fromPage: ScreenName,
                       event: TrackedEvent?) {
        log.log(4, "Call ${LogRedactor.redactValue(number)} from $fromPage")
        get<CallHelper>().startCall(number ?: "", displayString, displayContactId, fromPage, fromPage.name, true)
        if (event != null) {
            get<Analytics>().logEvent(event.name, event.properties)
        }
    }

    companion object {
        private val log = Logger2(CallOrTransferHelper::class.java)
    }
}
