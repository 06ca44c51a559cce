package max

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/** Reports how an incoming call alert ended without the user's answer or decline. */
object CallAlertReporter : KoinComponent {

    /** [result] as FieldJoiner.nameOf names it (3: missed); [numberShown]: the caller's number was on screen. */
    @JvmStatic
    fun report(result: Int, source: String?, numberShown: Boolean) {
        get<Analytics>().logEvent("User - Incoming call", mapOf(
            "Result" to FieldJoiner.nameOf(result),
            "Source" to source,
            "Number shown" to numberShown
        ))
    }
}
