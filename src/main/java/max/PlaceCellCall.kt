package max

import android.content.Context
import android.content.Intent
import com.cysadex.call.frontend.CallHelper
import org.koin.core.context.GlobalContext

/**
 * Places an intercepted cell call through the app: MakeCallActivity dials [number] as the calling
 * mode says, with [callingFrom] as the app location. Guess: the number the user dialled (the
 * broadcast [intent]'s) is the call's display string.
 */
fun place_c_call(context: Context, number: String, intent: Intent, callingFrom: String) {
    val call = GlobalContext.get().get<CallHelper>().createCallIntent(number,
        intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER), null, ScreenName.NATIVE_DIALER, callingFrom, false)
    // Started from a receiver, outside any activity.
    call.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(call)
}
