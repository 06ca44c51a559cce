package max

/** The account is not allowed the subscriber data asked for. */
class AccountNotAllowedException(message: String? = null) : Exception(message)
