package max

/**
 * Orders contacts by the type of their primary raw contact, in ContactType's declaration order
 * (business group and CommPortal contacts before IM and device contacts); contacts without a
 * primary raw contact come last.
 */
class ContactBatchComparator : Comparator<DisplayableContact> {
    override fun compare(a: DisplayableContact, b: DisplayableContact): Int = rank(a).compareTo(rank(b))

    private fun rank(contact: DisplayableContact): Int =
        contact.rawContacts.firstOrNull { it.isPrimary }?.contactType?.ordinal ?: Int.MAX_VALUE
}
