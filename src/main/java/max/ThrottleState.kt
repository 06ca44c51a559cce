package max

/**
 * The state a contacts list hands to its throttled search watcher along with itself
 * (DeferredAction 0 and DispatchFunction 0): whether a search has started, so the search
 * analytics event fires once per search.
 */
class ThrottleState {
    @JvmField var started = false
}
