package max

/** The contact store as the contacts screens reach it. */
class ContactsService(val contactsRepository: ContactsRepository)
