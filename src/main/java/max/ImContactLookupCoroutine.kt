package max

class ImContactLookupCoroutine(private val lookup: IMContactLookup, private val number: String) {
    /**
     * Returns Unit; whatever lookUpContact returns is dropped here.
     */
    suspend fun run() {
        lookup.lookUpContact(number, null)
    }
}
