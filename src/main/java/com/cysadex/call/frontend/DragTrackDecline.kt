/*
 * The decline slide handle. It lazily inflates DeclineBinding into itself and gives
 * SlideHandleLayout its decline handle image and an offset listener.
 */
package com.cysadex.call.frontend

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import io.sentry.android.core.i
import max.DeclineBinding
import max.MatrixTranslateAnimation
import max.SlideHandleLayout

class DragTrackDecline @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : SlideHandleLayout(context, attrs) {
    /**
     * Inflated into this layout on first access. Reading `handle` also triggers it, since it goes
     * through binding.
     */
    override val binding: DeclineBinding by lazy { DeclineBinding.inflate(LayoutInflater.from(context), this) }
    override val handle: ImageView by lazy { binding.declineHandle }

    /**
     * Built on each call from `i`, with this view and the constant 6.
     */
    override fun createOffsetListener(): MatrixTranslateAnimation.OnOffsetChangedListener = i(this, 6)

    companion object {
        const val initialState = 0
    }
}
