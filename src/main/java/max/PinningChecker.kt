/*
 * Runs a request and reports the pinning outcome for one service endpoint. On success it tells the
 * pinning failure store and logs. An SSL peer error whose message names a certificate pinning
 * failure is sent to analytics and logged. Except on the analytics endpoint, it is also recorded
 * in the store. The error is then rethrown. The store comes from Koin lazily on the first report.
 */
package max

import javax.net.ssl.SSLPeerUnverifiedException
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

open class PinningChecker(private val pinInterface: ServiceEndpoint) : KoinComponent {
    companion object {
        private val LOG = Logger3(PinningChecker::class.java)
    }

    private val pinStore by lazy { get<PinningFailureState>() }

    fun reportFailure() {
        // With a null endpoint nothing is logged, sent or stored.
        pinInterface.endpoint?.let {
            get<Analytics>().logEvent("SSL pinning failed", "Interface", "HTTP - $pinInterface")
            val keysString = it.pins.joinToString(" ")
            val logString =
                "SSL Pinning failure on the $pinInterface interface, pinned keys are: $keysString"
            LOG.i(logString)
            // Failures on the analytics end point are not recorded in the pin store
            if (pinInterface !is ServiceEndpoint.AnalyticsEndpoint) {
                LOG.i("Pinning failure was not on analytics interface")
                pinStore.onPinningFailure(pinInterface.toString())
            }
        }
    }

    fun reportSuccess() {
        pinStore.onPinningSuccess(pinInterface.toString())
        // The store hears of every success, even with no endpoint; only the log line needs one.
        pinInterface.endpoint?.let {
            val logString = "SSL Pinning success on the $pinInterface interface"
            LOG.i(logString)
        }
    }

    @Throws(SSLPeerUnverifiedException::class)
    suspend fun pinnedCall(invoker: RequestInvoker): Any? {
        return try {
            invoker().also {
                reportSuccess()
            }
        } catch (e: SSLPeerUnverifiedException) {
            e.message?.let {
                // Other peer verification errors skip reporting and are simply rethrown below.
                if (it.contains("Certificate pinning failure!", false)) {
                    reportFailure()
                }
            }
            // Rethrown so the caller still sees the failed call.
            throw e
        }
    }
}
