package max

import android.content.Context
import androidx.lifecycle.ViewModel
import com.cysadex.cp.DTAC_16383.R
import io.sentry.android.core.t0

/**
 * Holds the banner info for an incoming native call: updateDiversionInfo picks an icon and text,
 * logs an analytics event, then publishes the result through infoFlow.
 */
class IncomingCallDiversion(
   private val context: Context,
   private val settings: AdditionalIdentitiesRepository,
   private val analytics: AnalyticsTracker2
) : ViewModel() {
   /**
    * Starts as an all-null IncomingCall, so observers see an empty banner until the first update.
    */
   private var currentInfo: IncomingCall? = IncomingCall(null, null, null)
   // An initial value, not setValue: the call notification may create this off the main thread.
   @JvmField val infoFlow = MutableValue<IncomingCall?>(currentInfo)

   /**
    * True when the isBusiness flag is present with either value, the called number differs from
    * the stored "mobilenumber" preference, and an additional identity is active.
    */
   fun isBusinessNumber(called: String?, isBusiness: Boolean?) =
      isBusiness != null && (called != AppPrefs.INSTANCE.getStringFrom("mobilenumber", "", true) && settings.hasActiveIdentity())

   /**
    * Needs the flag to be true and the called number to equal the stored mobile number, so this
    * and isBusinessNumber never both hold.
    */
   fun isMobileNumber(called: String?, isBusiness: Boolean) =
      isBusiness && (called == AppPrefs.INSTANCE.getStringFrom("mobilenumber", "", true) && settings.hasActiveIdentity())

   suspend fun updateDiversionInfo(diversion: NameOrNumber?, called: AdditionalNumber?) {
      val number = called?.number
      val isBusiness = called?.isBusiness
      // With a null called number and a null flag, neither check matches and the handle icon is
      // used.
      val icon = when {
         isMobileNumber(number, isBusiness ?: false) -> R.drawable.ic_overlay_mobile_number
         isBusinessNumber(number, isBusiness) -> R.drawable.ic_overlay_business_number
         else -> R.drawable.ic_overlay_handle
      }
      // Payload diversion text wins over the identity texts; the third value marks whether the
      // text came from a diversion.
      val info = when {
         diversion != null ->  {
            LOG.log(4, "Store new diversion information: ${LogRedactor.redactValue(diversion.value)}")
            storeDiversion(diversion, icon)
         }

         isMobileNumber(number, isBusiness ?: false) -> {
            LOG.log(4, "No diversion information in the payload, showing called identity information for mobile number")
            IncomingCall(context.getString(R.string.incoming_call_from_mobile_number_info), icon, false)
         }

         isBusinessNumber(number, isBusiness) -> {
            LOG.log(4, "No diversion information in the payload, showing called identity information for business number")
            IncomingCall(context.getString(R.string.incoming_call_from_business_number_info), icon, false)
         }

         else -> IncomingCall(null, null, null)
      }

      // Set before analytics so the value published at the end is this update's result.
      currentInfo = info

      // Called identity for analytics: 1 = business, 2 = mobile, 0 = not reported
      val identity = when {
         isBusinessNumber(number, isBusiness) -> 1
         isMobileNumber(number, isBusiness ?: false) -> 2
         else -> 0
      }
      // "Diverted" is always sent, while "Identity" is added only for codes 1 and 2.
      val properties = mutableMapOf("Diverted" to (diversion != null).yesNo())
      if (identity != 0) {
         properties["Identity"] = t0.e(identity)
      }

      analytics.tracker.logEvent("Incoming native call", properties)

      infoFlow.setValue(currentInfo)
   }

   /** The diversion text (name or number) with the identity icon, marked as a diversion. */
   private fun storeDiversion(diversion: NameOrNumber, icon: Int) = IncomingCall(diversion.value, icon, true)

   private fun Boolean.yesNo() = if (this) "Yes" else "No"

   companion object {
      private val LOG = Logger3(IncomingCallDiversion::class.java)
   }
}
