package max

/** CDAP answered the request with an error, such as an unknown service provider ID. */
class CdapServerException(message: String) : Exception(message)
