package max

/**
 * The callback a contacts list gives its ThrottleTextWatcher: each sampled search text becomes
 * the repository's pending keys, which the list observes for its search results. BindableValueStore
 * holds one too but never runs it.
 */
class IndexedCallback(private val target: Any, private val kind: Int) : (String) -> Unit {
    override fun invoke(text: String) {
        (target as ContactListFragment<*>).secondaryService.value.pendingKeys.postValue(text)
    }
}
