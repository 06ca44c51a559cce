package max

/**
 * A contact as one row of a name lookup: the name to show (or the address when there is no
 * name), the display contact id, and whether it comes from the server address book.
 */
open class ParticipantInfo(
    @JvmField val nameOrAddress: String,
    @JvmField val id: String,
    @JvmField val isCommPortal: Boolean,
) {
    /** The name shown for the participant (the address when it has no name). */
    val name: String get() = nameOrAddress

    /** The name to show, as the contact lookups' callers name it. */
    val displayName: String get() = nameOrAddress

    /** The display contact id, as the contact lookups' callers name it. */
    val contactId: String get() = id

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ParticipantInfo) {
            return false
        }
        return nameOrAddress == other.nameOrAddress && id == other.id && isCommPortal == other.isCommPortal
    }

    override fun hashCode(): Int = (nameOrAddress.hashCode() * 31 + id.hashCode()) * 31 + isCommPortal.hashCode()

    override fun toString(): String = "ParticipantInfo(name: ${LogRedactor.redactValue(nameOrAddress)} id: $id isCommPortal: $isCommPortal)"
}
