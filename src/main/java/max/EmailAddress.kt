package max

/** Which of a contact's two e-mail addresses is preferred; kept in RawContact.preferredEmail by name. */
enum class EmailAddress {
    EMAIL_1,
    EMAIL_2,
}
