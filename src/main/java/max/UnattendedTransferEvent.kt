package max

/** Progress of a blind (unattended) transfer of the active call, broadcast to the call screen. */
enum class UnattendedTransferEvent {
    TRANSFER_ACCEPTED,
    TRANSFER_FAILED,
    TRANSFER_COMPLETED
}
