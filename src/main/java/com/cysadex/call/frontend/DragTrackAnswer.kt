/*
 * The answer slide handle. It lazily inflates AnswerBinding into itself and gives
 * SlideHandleLayout its answer handle image and an offset listener.
 */
package com.cysadex.call.frontend

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import io.sentry.android.replay.m
import max.AnswerBinding
import max.MatrixTranslateAnimation
import max.SlideHandleLayout

class DragTrackAnswer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : SlideHandleLayout(context, attrs) {
    /**
     * Inflated into this layout on first access. Reading `handle` also triggers it, since it goes
     * through binding.
     */
    override val binding: AnswerBinding by lazy { AnswerBinding.inflate(LayoutInflater.from(context), this) }
    override val handle: ImageView by lazy { binding.answerHandle }

    /**
     * Built on each call from `m`, with this view and the constant 2.
     */
    override fun createOffsetListener(): MatrixTranslateAnimation.OnOffsetChangedListener = m(this, 2)

    companion object {
        const val initialState = 0
    }
}
