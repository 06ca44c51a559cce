package max

/**
 * Names the meeting host when the account gives no host name: the name of the contact stored for
 * the account's customer (directory) number.
 */
class DisplayNameProvider(contactsRepository: ContactsRepository) {

    @JvmField val directory = CustomerDirectory(contactsRepository)

    /** Contact names by number. */
    class CustomerDirectory(private val contactsRepository: ContactsRepository) {
        fun getCustomerName(number: String?): String? = contactsRepository.nameForNumber(number)
    }
}
