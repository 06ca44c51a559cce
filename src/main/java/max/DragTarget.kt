package max

/** A view that follows a drag: told to move to the drag helper's current position. */
interface DragTarget {
    fun updatePosition()
}
