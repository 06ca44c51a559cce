package max

/** A stored voicemail to forward, its recipients, and the options chosen on the forward screen. */
data class ForwardRequest(
    val messageId: Long,
    val destinationNumbers: List<String>,
    val includeCoverNote: Boolean,
    val isUrgent: Boolean,
    val isPrivate: Boolean,
)
