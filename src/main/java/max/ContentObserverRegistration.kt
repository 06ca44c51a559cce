package max

/**
 * Coroutine body run when the contact monitor registers its content observers.
 */
class ContentObserverRegistration(val contactMonitor: ContactsChangeNotifier) {
    /**
     * Suspends the calling coroutine until prefs.observe returns.
     */
    suspend operator fun invoke(scope: LaunchScope) {
       contactMonitor.prefs.observe()
    }
}
