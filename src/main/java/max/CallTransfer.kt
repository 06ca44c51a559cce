package max

/** Call transfer, as PJSUA reports it on TRANSFER_STATE ("CALL_TRANSFER_TYPE"). */
class CallTransfer {
    /** NONE: no transfer under way (or a blind transfer); ATTENDED: a consultation call is joined to the far end. */
    enum class Type { NONE, ATTENDED }
}
