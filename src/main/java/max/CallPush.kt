package max

import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import com.cysadex.cp.DTAC_16383.R

object CallPush {
    /**
     * Receives the result of a request to push (jump) the call to another device: success ends
     * this device's call screen; a failure is explained in a toast and reported to onFailure.
     */
    abstract class ResultHandler(handler: Handler, private val toast: ToastDisplay) : ResultReceiver(handler) {

        abstract fun onSuccess()

        abstract fun onFailure(result: PushResult)

        override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
            val result = PushResult.fromCode(resultCode)
            if (result == PushResult.SUCCESS) {
                onSuccess()
            } else {
                toast.show(R.string.call_jump_failed)
                onFailure(result)
            }
        }
    }
}
