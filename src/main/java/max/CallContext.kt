package max

import androidx.fragment.app.Fragment

/** Where a call is placed from: the number and its display, the screen and the fragment asking. */
class CallContext(
    val number: String,
    val displayContactId: String?,
    val fromPage: ScreenName,
    val callingFrom: String,
    val fragment: Fragment?,
    val formatBeforeDial: Boolean
)
