/*
 * Makes a ShapedImageView whose createShape override returns a new BittenPieShape on each call.
 */
package com.cysadex.common.frontend

import android.content.Context
import android.util.AttributeSet
import max.BittenPieShape
import max.ShapedImageView

class BittenPieImageView(context: Context, attrs: AttributeSet?) : ShapedImageView(context, attrs) {
    override fun createShape(): BittenPieShape = BittenPieShape()
}
