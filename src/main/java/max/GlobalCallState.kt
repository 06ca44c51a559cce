package max

/**
 * The app-wide call state singleton that AppModule2 binds (first-commit binding name
 * ImConnectionMonitor, built with no arguments by ServiceFactory3). No caller reads it yet.
 */
class GlobalCallState
