package max

import androidx.lifecycle.MutableLiveData

/**
 * Whether the SSL pinning failure dialog should show. A pinning failure on any endpoint raises
 * [showDialog] unless the user has already acknowledged the failure; once every failing endpoint
 * has succeeded again, a later failure is shown afresh.
 */
class PinningFailureState {
    /** Set when the user clicks OK on the dialog. */
    @JvmField
    var acknowledged = false

    @JvmField
    val showDialog = MutableLiveData(false)

    private val failingEndpoints = HashSet<String>()

    /** May be called from any thread. */
    fun onPinningFailure(endpoint: String) {
        synchronized(failingEndpoints) { failingEndpoints.add(endpoint) }
        if (!acknowledged) showDialog.postValue(true)
    }

    fun onPinningSuccess(endpoint: String) {
        synchronized(failingEndpoints) {
            if (failingEndpoints.remove(endpoint) && failingEndpoints.isEmpty()) acknowledged = false
        }
    }
}
