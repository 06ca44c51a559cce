package max

/** Work posted to run later on behalf of a call (for example a call timeout). */
class DelayedCallTask(private val action: () -> Unit) : Runnable {
    override fun run() = action()
}
