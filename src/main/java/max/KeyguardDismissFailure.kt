package max

/** The lock screen stayed: the action that needed it dismissed is not run. */
class KeyguardDismissFailure(private val kind: Int) : () -> Unit {
    override fun invoke() {
        LOG.log(4, "Keyguard was not dismissed, action $kind not run")
    }

    companion object {
        private val LOG = Logger3(KeyguardDismissFailure::class.java)
    }
}
