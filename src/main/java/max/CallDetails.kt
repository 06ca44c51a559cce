package max

import android.os.Handler
import android.os.Looper

/**
 * The contact details found for a number: a contact lookup fills the fields and calls
 * notifyChanged, which runs this on the main thread so that the subclass can show them.
 */
abstract class CallDetails : Runnable {
    /** The number looked up, and the number found for a name. */
    @JvmField var number: String? = null
    @JvmField var phoneNumber: String? = null

    /** The contact's name, the name shown, and the name the lookup matched. */
    @JvmField var name: String? = null
    @JvmField var displayName: String? = null
    @JvmField var matchedName: String? = null

    @JvmField var photoUri: String? = null
    @JvmField var isKnownContact: Boolean = false
    @JvmField var isMutual: Boolean = false

    /** The lookup's result: what ContactLookup found, or the rendered details (ContactSaver). */
    @JvmField var result: Any? = null

    /** The rendered details (the default details when none were found), held as the result. */
    var value: String?
        get() = result as? String
        set(details) {
            result = details
        }

    /** What the subclass shows: a name, and whether to ring. */
    @JvmField var resultValue: String? = null
    @JvmField var resultExtra: Boolean = false

    /** Called on the main thread when the details have changed. */
    open fun updateContactDetails() {}

    /** Called on the main thread, after updateContactDetails, when the details have changed. */
    open fun onContactResolved() {}

    override fun run() {
        updateContactDetails()
        onContactResolved()
    }

    /** Runs this on the main thread: at once when called there, else posted to it. */
    fun notifyChanged() {
        if (Looper.myLooper() == Looper.getMainLooper()) run() else Handler(Looper.getMainLooper()).post(this)
    }
}
