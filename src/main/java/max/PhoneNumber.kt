package max

/** Which of a contact's numbers is preferred; kept in RawContact.preferredPhone by name. */
enum class PhoneNumber {
    HOME,
    WORK,
    CELL,
    FAX,
    OTHER,
}
