package max

/**
 * Holds the task that runs one of the subscription manager's connections. The manager has two, a
 * primary and a secondary one, each a single in Koin; on kill the sync thread stops each holder's
 * task and clears it.
 */
open class ConnectionHolder {
    /** The running connection task, null when none runs. */
    var task: Task? = null

    /** A connection task: all the kill path needs is to stop it. */
    fun interface Task {
        fun stop()
    }

    /** The two connections, each bound in Koin under its own type. */
    object Type {
        class Primary : ConnectionHolder()
        class Secondary : ConnectionHolder()
    }
}
