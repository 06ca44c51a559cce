package max

import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import com.cysadex.cp.DTAC_16383.R

object NotifierReceivers {
    /**
     * Receives the result of a request made for the call screen; a failure is explained in a toast.
     * Either way the request is over and onDismissed is called.
     */
    abstract class Receiver(handler: Handler, private val toast: ToastDisplay) : ResultReceiver(handler) {

        abstract fun onDismissed()

        override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
            if (PushResult.fromCode(resultCode) != PushResult.SUCCESS) {
                toast.show(R.string.call_jump_failed)
            }
            onDismissed()
        }
    }
}
