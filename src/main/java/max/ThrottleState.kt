package max

/** The state a contacts list hands to its throttled search watcher along with itself. */
class ThrottleState
