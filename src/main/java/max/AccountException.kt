package max

/** The account an operation needs is missing or unusable. */
class AccountException(message: String?) : Exception(message)
