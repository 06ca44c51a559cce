package max

internal class ContactNameLookupAction(
    private val loader: MessageCursorLoader2,
    private val address: String
) {
    /**
     * Returns the looked-up name as is, null included.
     */
    suspend operator fun invoke(): String? {
        return loader.lazyDependency.value.lookupName(address)
    }
}
