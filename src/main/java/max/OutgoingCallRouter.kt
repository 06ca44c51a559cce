package max

/**
 * The outgoing-call routing singleton that AppModule2 binds (built with no arguments by
 * ValueFactory). No caller reads it yet.
 */
class OutgoingCallRouter
