package max

import android.content.Context
import com.cysadex.cp.DTAC_16383.R

class OutgoingNumberLabel(
    val context: Context,
    val store: AdditionalIdentitiesRepository) {

    /**
     * Observers of this trigger can fetch the label again when the store refreshes.
     */
    val flow: LiveEvent<Unit> = store.refreshTrigger

    /**
     * Whether the cell number is overridden ("Override cell number": the active identity is not the
     * caller ID, as the first commit's isOverridingMobileNumberForActiveAdditionalIdentity);
     * [whenNoIdentity] when no identity is active.
     */
    suspend fun isOverrideEnabled(whenNoIdentity: Boolean): Boolean =
        if (store.hasActiveIdentity()) store.isCallerIdNotOverridden() else whenNoIdentity

    suspend fun getLabel(): String {
        // The label depends on whether the caller ID is overridden, and it is read fresh on each
        // call.
        return if (store.isCallerIdNotOverridden())
            context.getString(R.string.outgoing_calls_use_business_number)
        else
            context.getString(R.string.outgoing_calls_use_mobile_number)
    }

    companion object {
        private val LOG: Logger = Logger(OutgoingNumberLabel::class.java)
    }
}
