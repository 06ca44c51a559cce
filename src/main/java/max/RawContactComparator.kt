package max

/** Orders a contact's raw contacts: the primary record first, then by row id. */
class RawContactComparator(val kind: Int) : Comparator<RawContact> {
    override fun compare(a: RawContact, b: RawContact): Int =
        compareValuesBy(a, b, { !it.isPrimaryContact }, { it.uid })
}
