package max

import com.cysadex.cp.DTAC_16383.R

// The outgoing caller ID options. descriptionRes is the value stored under "outgoing caller id"
// (BaseInfoRepository reads 0 and 1 back); the names are the server's CallerIDToUseOnOutboundCalls.

/** No caller ID source is configured for the line (the default). */
object NoCallerId : CallerIdOption() {
    const val DEFAULT_VALUE = -1
    override fun getName() = "None"
    override val titleRes = 0
    override val descriptionRes = DEFAULT_VALUE
}

/** The subscriber's own number is presented. */
object SubscriberNumber : CallerIdOption() {
    override fun getName() = "Subscriber DN"
    override val titleRes = R.string.settings_outgoing_caller_id_subscriber_number
    override val descriptionRes = 0
}

/** The business group's configured calling party number is presented. */
object ConfiguredPartyNumber : CallerIdOption() {
    override fun getName() = "Configured Calling Party Number"
    override val titleRes = R.string.settings_outgoing_caller_id_configured_party_number
    override val descriptionRes = 1
}
