package max

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.drawable.shapes.Shape

/**
 * A circle filling the smaller side, with a bite out of its right edge where a second, overlapping
 * picture sits (as in a call with two parties).
 */
class BittenPieShape : Shape() {
    private val path = Path()

    override fun onResize(width: Float, height: Float) {
        val radius = minOf(width, height) / 2
        val cx = width / 2
        val cy = height / 2
        path.reset()
        path.addCircle(cx, cy, radius, Path.Direction.CW)
        // The bite: a circle of the same size whose centre lies 1.6 radii to the right, so it cuts
        // into the right fifth of the pie.
        val bite = Path().apply { addCircle(cx + radius * 1.6f, cy, radius, Path.Direction.CW) }
        path.op(bite, Path.Op.DIFFERENCE)
    }

    override fun draw(canvas: Canvas, paint: Paint) {
        canvas.drawPath(path, paint)
    }
}
