package max

/**
 * The outcome of a CDAP branding check, sent by ordinal with the CdapRequestComplete broadcast.
 */
enum class ConnectionResult {
    CDAP_BRANDING_SUCCESS,
    CDAP_BRANDING_NO_DATA,
    CDAP_UNKNOWN_HOST,
    CDAP_CONNECTION_ERROR,
    CDAP_JSON_ERROR,
    CDAP_SERVER_ERROR,
    CDAP_DISK_WRITE_ERROR,
    CDAP_UNEXPECTED_ERROR
}
