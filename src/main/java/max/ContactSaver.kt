package max

import max.AppScope as Settings
import androidx.annotation.AnyThread
import androidx.annotation.MainThread
import kotlinx.coroutines.withContext

/**
 * Class used to store contact details.
 *
 * @param store           Store for the contact details
 * @param settings        Provides the dispatcher used for lookups.
 */
abstract class ContactSaver(
        private val store: CallDetails,
        private val settings: Settings
) {
    /** The details that the lookup fills. */
    protected val details: CallDetails get() = store

    companion object {
        private val LOG = Logger3(ContactSaver::class.java)
    }

    /**
     * Called to send a request to resolve
     * contact details from the backend.
     *
     * @param number  The number to resolve.
     */
    @AnyThread protected abstract suspend fun sendRequest(number: String?)

    /**
     * Called to attempt to resolve
     * contact details from the device.
     *
     * @param number  The number to resolve.
     */
    @MainThread protected abstract fun fetchValue(number: String?): String?

    /**
     * Set contact details for the current number, using the default details if given, or a value
     * resolved for the number otherwise.
     *
     * @param number  The number for which to fetch details.
     * @param defaultDetails The default details to provide if none are available
     */
    @MainThread
    suspend fun saveDetails(number: String?, defaultDetails: String?) {
        // Number and details pass through LogRedactor before being logged.
        LOG.i("Rendered name using details: ${LogRedactor.redactValue(number)}")
        LOG.i("  default details were: ${LogRedactor.redactValue(defaultDetails)}")

        // A null or empty number skips lookup and stores the default details, which may themselves
        // be null.
        if (number.isNullOrEmpty()) {
            store.value = defaultDetails
        } else {
            // Resolve the contact details on the settings' dispatcher.
            withContext(settings.dispatcher) {
                ContactLookupTask(number, defaultDetails).invoke()
            }
        }
        // Listeners are notified once on either path, after the value is stored.
        store.notifyChanged()
    }

    /**
     * Asks the backend about [number] first; the name it finds is the details, else they are
     * resolved on the device, with [displayName] as the default. Either way listeners hear it.
     */
    suspend fun lookup(number: String?, displayName: String?) {
        sendRequest(number)
        saveDetails(number, store.displayName.takeUnless { it.isNullOrEmpty() } ?: displayName)
    }

    /**
     * Inner class which resolves the contact details.
     */
    inner class ContactLookupTask(private val number: String?, private val contactDetails: String?) {
        /**
         * Resolve the number.
         */
        @AnyThread
        suspend operator fun invoke() {
            io.sentry.util.o.j(LogRedactor.INSTANCE, number, LOG)
            var details = contactDetails
            // Given details win over a lookup; an empty string counts as missing.
            if (details.isNullOrEmpty()) {
                // No details were given, so look the number up.
                details = fetchValue(number)
            }

            // Notify the store.
            store.value = details
        }
    }
}
