package max

/** The app's dialog fragment base: [KoinDialogFragment] (Koin injection, screen tracking). */
typealias AppDialogFragment = KoinDialogFragment
