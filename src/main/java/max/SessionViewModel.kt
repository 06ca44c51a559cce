package max

import androidx.lifecycle.MutableLiveData

/**
 * Whether the app's session is in use. Screens mark it inactive when the app goes to the
 * background; [activeState] lets them observe it.
 */
class SessionViewModel {
    var isActive = false

    val activeState = MutableLiveData(false)
}
