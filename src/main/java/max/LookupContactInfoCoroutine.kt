package max

// The call's lazily injected lookups, under the names this lookup reads them by.
@Suppress("UNCHECKED_CAST")
private val TrackedCall.contactLookupLazy get() = contactMatcher as Lazy<ContactMatcher2>
@Suppress("UNCHECKED_CAST")
private val TrackedCall.contactsRepositoryLazy get() = contactsRepository as Lazy<ContactsRepository>
private val TrackedCall.sipAddress: String? get() = number

/**
 * Only the first match is used; with no match the contact is left unchanged.
 */
internal suspend fun TrackedCall.lookupContactInfo() {
    contactLookupLazy.value.findContacts(sipAddress).let {
        if (it.isNotEmpty()) {
            val numberResponse = it[0]
            val contact = contactsRepositoryLazy.value.getContactById(numberResponse.contactId)
            // The match's name: setContact takes the name that the notices show (guess: the number made a match show worse than none).
            setContact(contact, numberResponse.name)
        }
    }
}

/**
 * The coroutine that TrackedCall's constructor starts for a call with a number: it runs
 * [lookupContactInfo]. The completion argument is unused.
 */
class LookupContactInfoCoroutine(
    private val call: TrackedCall,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = call.lookupContactInfo()
}
