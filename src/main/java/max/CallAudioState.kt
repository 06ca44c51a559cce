package max

/**
 * The call side's audio state singleton that AppModule2 binds (first-commit binding name
 * CallLogObserver, built with no arguments by ServiceFactory). No caller reads it yet.
 */
class CallAudioState
