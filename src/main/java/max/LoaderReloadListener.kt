package max

/** A list screen that can restart its loader to show the stored data afresh. */
interface LoaderReloadListener {
    fun reloadLoader()
}
