package max

/** As TryLaterException, but the mailbox must also be resynced when the work is retried. */
class ResyncTryLaterException(message: String? = null) : TryLaterException(message)
