package max

/** Told the outcome of an asynchronous step, such as whether a photo loaded (ActionInvoker3 kind 4). */
fun interface FlagListener {
    fun onFlagChanged(flag: Boolean?)
}
