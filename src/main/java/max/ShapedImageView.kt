package max

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.shapes.Shape
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view whose picture shows only inside the outline of [createShape] (a contact picture
 * cut to a circle, ...). The shape is made once and resized with the view.
 */
abstract class ShapedImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    private val shape: Shape by lazy(LazyThreadSafetyMode.NONE) { createShape() }

    /** Keeps what was drawn below only where the shape is drawn. */
    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    }

    abstract fun createShape(): Shape

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        shape.resize(w.toFloat(), h.toFloat())
    }

    override fun onDraw(canvas: Canvas) {
        val layer = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        super.onDraw(canvas)
        shape.draw(canvas, maskPaint)
        canvas.restoreToCount(layer)
    }
}
