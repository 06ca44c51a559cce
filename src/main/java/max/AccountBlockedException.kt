package max

/** The server has blocked the account: the sync thread ends and its auth token is revoked. */
class AccountBlockedException(message: String? = null) : Exception(message)
