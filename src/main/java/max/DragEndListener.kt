package max

/** Told where a drag ended, in the drag helper's coordinates. */
interface DragEndListener {
    fun onDragEnd(x: Float, y: Float)
}
