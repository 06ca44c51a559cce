package max

/**
 * A callback of the overlay permission prompt. Kind 1 (StartupChecker's "go to settings"): the
 * battery check skipped at startup runs on the next resume instead.
 */
class OverlayPromptCallback(private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 1) StartupChecker.justShownOverlayPermissionPopup = true
    }
}
