package com.cysadex.common.frontend

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.tutorial.frontend.TutorialActivity
import max.Logger2

/**
 * A View in the form of a series of dots that represent each child of a ViewPager. The dots change
 * as feedback for scrolling and touch events on the ViewPager and visually indicate user progress
 * on the ViewPager.
 */
class CirclePageIndicator(context: Context, attrs: AttributeSet) : View(context, attrs), ViewPager.OnPageChangeListener {
    /**
     * The ViewPager indicator is tied to.
     */
    var viewPager: ViewPager? = null
    /**
     * The TutorialActivity that the view pager, and hence the Indicator, is contained within.  Used for updating the state of the buttons.
     */
    var tutorialActivity: TutorialActivity? = null

    /**
     * Radius and spacing are in pixels, converted from the DP constants in init.
     */
    private val radius: Float
    private val spacing: Float
    private val selectedPaint: Paint
    private val unselectedPaint: Paint

    private var currentPage = 0
    private var scrollState = ViewPager.SCROLL_STATE_IDLE
    /**
     * Horizontal pixel offset last reported by a(), used in onDraw to pick the selected dot.
     */
    private var pageOffsetPixels: Int = 0

    init {
        val density = resources.displayMetrics.density
        this.radius = RADIUS_DP * density
        this.spacing = SPACING_DP * density

        // Both paints share a colour and differ only in alpha, so selected and unselected dots
        // look alike apart from opacity.
        this.selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = context.getColor(R.color.BRAND_ICON_TINT_INVERT)
            alpha = 0xff
        }

        this.unselectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = context.getColor(R.color.BRAND_ICON_TINT_INVERT)
            // 0.702 * 255 = 179.01, truncated to 179.
            alpha = (0.702 * 0xff).toInt()
        }
    }

    /**
     * Records the position and pixel offset from the pager and redraws, so the selected dot
     * follows the pager while it moves.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        currentPage = position
        pageOffsetPixels = positionOffsetPixels
        invalidate()
    }

    override fun onPageScrollStateChanged(state: Int) {
        scrollState = state
    }

    /**
     * While a scroll is running, a() already keeps currentPage up to date, so this only moves the
     * selection when the pager is idle.
     */
    override fun onPageSelected(position: Int) {
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            currentPage = position
            invalidate()
        }

        tutorialActivity?.let {
            val binding = it.binding

            // On the last page the button becomes "close". Leaving the last page switches it back
            // to "skip", but isCloseShown is never cleared here.
            if (position == it.tutorialList.size - 1) {
                it.isLastPage = true
                binding.circleIndicatorButton.let { button ->
                    button.setText(R.string.close_tutorial)
                    button.contentDescription = it.getString(R.string.tutorial_close_tour_contdesc)
                }
                it.isCloseShown = true
            } else if (it.isLastPage && position != it.tutorialList.size) {
                it.isLastPage = false
                binding.circleIndicatorButton.let { button ->
                    button.setText(R.string.skip_tutorial)
                    button.contentDescription = it.getString(R.string.tutorial_skip_tour_contdesc)
                }
            }

            it.updatePreviousButton(position)
            it.updateNextButtonDescription()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Check if we're in the layout editor.
        var pageCount: Int
        var currentIndex = 0

        if (isInEditMode) {
            pageCount = 5
        } else {
            val viewPager = this.viewPager
            if (viewPager != null && viewPager.adapter != null) {
                pageCount = viewPager.adapter?.count ?: 1

                // include offset in pageOffsetPixels to calculate the proximity to the next page
                currentIndex = currentPage + (pageOffsetPixels + viewPager.width / 2) / viewPager.width
            } else {
                LOG.log(5, "No view pager " + this.viewPager)
                // With no pager or adapter, a single dot is drawn.
                pageCount = 1
            }
        }

        // Centres the row of dots. For example, width 200px, density 2 (spacing 24px) and 5 pages
        // give the first dot at 100 - 4 * 24 / 2 = 52 and the last at 148.
        var dotX = width.toFloat() / 2 - (pageCount - 1) * spacing / 2

        for (index in 0 until pageCount) {
            // Draw the dot of the current page as selected
            val paint = if (index == currentIndex) {
                selectedPaint
            } else {
                unselectedPaint
            }
            // The dot centres sit one radius below the top, so the dots touch the top edge of the
            // view.
            val dotY = radius
            canvas.drawCircle(dotX, dotY, radius, paint)
            dotX += spacing
        }
    }

    companion object {

        private val LOG: Logger2 = Logger2(CirclePageIndicator::class.java)

        // Dimensions in DPs.
        private const val RADIUS_DP = 4

        // Distance between the centres of neighbouring dots.
        private const val SPACING_DP = 12
    }
}
