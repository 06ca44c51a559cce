package max

/** Orders number matches by contact name (ignoring case), then by number. */
class ContactNameNumberComparator : Comparator<ContactNameNumber> {
    override fun compare(a: ContactNameNumber, b: ContactNameNumber): Int =
        compareValuesBy(a, b, { it.name.lowercase() }, { it.number })
}
