package max

/** Someone the call can be transferred to: a favourite, with the number to transfer to. */
class TransferCandidate(val name: String?, val number: String?, val contactId: String?)
