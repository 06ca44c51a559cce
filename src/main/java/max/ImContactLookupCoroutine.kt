package max

class ImContactLookupCoroutine(private val lookup: IMContactLookup, private val number: String) {
    /**
     * Returns Unit; whatever lookup returns is dropped here.
     */
    suspend fun run() {
        lookup.lookup(number, null)
    }
}
