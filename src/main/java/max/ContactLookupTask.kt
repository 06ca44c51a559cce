/*
 * Limits lookup results for the query, then resolves a name if none is stored.
 */
package max

private suspend fun execute(lookup: ContactLookup, query: String, displayName: String?) {
    lookup.limitMaxResult(query)
    val name = lookup.store.displayName
    if (name.isNullOrEmpty()) {
        lookup.resolveName(query, displayName)
    }
}
