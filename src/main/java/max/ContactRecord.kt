package max

/** A contact as the server's address book sends it: its id, names, numbers and addresses. */
interface ContactRecord : ContactDataFetched {
    val uid: String?
    val givenName: String?
    val familyName: String?
    val nickname: String?
    val jobTitle: String?
    val organization: String?
    val homePhone: String?
    val workPhone: String?
    val cellPhone: String?
    val fax: String?
    val otherPhone: String?
    val preferredPhone: PhoneNumber?
    val email1: String?
    val email2: String?
    val preferredEmail: EmailAddress?
    val sms: String?
}
