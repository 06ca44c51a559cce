package max

/** A screen showing a message that a confirmed delete reloads. */
interface MessageDeleteListener {
    fun onDeleteRequested()
}
