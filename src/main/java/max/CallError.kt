package max

import androidx.annotation.StringRes

/** A problem with the call that the call screen explains to the user. */
class CallError(@StringRes val messageRes: Int)
