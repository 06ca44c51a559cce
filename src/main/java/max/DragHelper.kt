package max

import android.view.View

/**
 * The state of one drag: the dragged view (null when no drag is in progress), its current offset
 * from the start point, and who is told of moves and of the end.
 */
class DragHelper(
    @JvmField val startX: Float,
    @JvmField val startY: Float,
    @JvmField val dragTarget: DragTarget,
    @JvmField val dragEndListener: DragEndListener
) {
    @JvmField
    var view: View? = null

    @JvmField
    var x: Float = 0f

    @JvmField
    var y: Float = 0f
}
