/*
 * Shows a floating, draggable handle in its own window and expands the call overlay when the
 * handle is clicked. Touches go to a HandleTouchListener, while the DragTouchListener built in
 * onFinishInflate decides when a drag begins and calls back into this view as both drag target and
 * drag-end listener. Each updatePosition call clamps the dragged point to the screen bounds,
 * caches it and moves the whole window. onDragEnd stores that point through the settings as a
 * percentage. On a configuration change the cached point is reloaded and the overlay's colours are
 * re-applied.
 */
package com.cysadex.overlay.ui

import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import com.cysadex.cp.DTAC_16383.R
import kotlin.math.max
import kotlin.math.min
import max.DragEndListener
import max.DragTarget
import max.DragTouchHandler
import max.HandleTouchListener
import org.koin.core.component.KoinComponent
import max.OverlayHandleBinding
import max.OverlayHandleSettings
import org.koin.core.component.get
import org.koin.core.Koin
import org.koin.core.context.GlobalContext

class OverlayHandle(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs, 0), DragTarget, DragEndListener, KoinComponent {
    /**
     * Set through setOverlay and null until then. Clicks and configuration changes do nothing
     * while it is null, and updatePosition dereferences it with !!, so it must be set before a
     * drag moves the handle.
     */
    private var overlay: CallOverlay? = null
    lateinit var dragListener: DragTouchListener
    /**
     * Cached on-screen point. Null means the next read of position loads it from settings.
     */
    private var currentPosition: Point? = null
    /**
     * Upper limit for the dragged y. It stays 0 until setDisplaySize runs, and in that case every
     * dragged y ends up at the top bound.
     */
    private var maxHeight: Int = 0
    /**
     * Half the handle size, used as the drag start radius on both axes.
     */
    private val radius: Float
    private val binding: OverlayHandleBinding
    /**
     * Resolved from Koin on first use. getKoin returns the global context, so Koin must be started
     * before this is first read.
     */
    private val settingsRepositoryLazy: Lazy<OverlayHandleSettings> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<OverlayHandleSettings>()
    }
    private val overlaySettingsRepository get() = settingsRepositoryLazy.value

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        binding.overlayDefaultBackground.setColorFilter(context.getColor(R.color.overlay_bar_background))
        // Replaces the cached point with the stored one, so position no longer returns coordinates
        // from before the change.
        currentPosition = overlaySettingsRepository.loadHandlePosition()

        overlay?.apply {
            val context = context

            overlayContent.setBackgroundColor(context.getColor(R.color.overlay_background_tint))
            binding.content.overlayBar.backgroundTintList = context.getColorStateList(R.color.overlay_bar_background)
            overlayFavouritesDividerBelow.setBackgroundColor(context.getColor(R.color.overlay_button_divider))

            visibleRows.forEach { it.updateStyle() }
            viewAllContactsRow.updateStyle()

            applyIconTint()

            overlayFavoritesPlaceholder.setTextColor(context.getColor(R.color.overlay_label_text_color))
            // Rebinds every favourite row so each one picks up the new colours.
            favouritesAdapter.notifyItemRangeChanged(0, favouritesAdapter.items.size)

            messageViewModel.apply {
                val context = this.context
                val viewBinding = messageViewModel.binding
                rootView.backgroundTintList = context.getColorStateList(R.color.caller_identity_overlay_background)
                viewBinding.message.setTextColor(context.getColor(R.color.caller_identity_overlay_text_two))
                viewBinding.tapToDismiss.setTextColor(context.getColor(R.color.black_text_secondary))
            }
            updateHandleWindow(isExpanded)
        }
    }


    init {
        LayoutInflater.from(context).inflate(R.layout.overlay_handle_layout, this)
        val handleIcon = findViewById<FrameLayout>(R.id.icon_overlay_handle)
        val background = findViewById<ImageView>(R.id.overlay_default_background)
        val icon = findViewById<ImageView>(R.id.overlay_default_icon)
        // Fails fast when the inflated layout lacks any of the three views the handle needs.
        if (handleIcon == null || background == null || icon == null) {
            // Report the first of the required views that the layout lacks
            val missingId = when {
                handleIcon == null -> R.id.icon_overlay_handle
                background == null -> R.id.overlay_default_background
                else -> R.id.overlay_default_icon
            }
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
        }
        binding = OverlayHandleBinding(this, background)
        radius = resources.getDimension(R.dimen.overlay_handle_size) / 2F
    }

    override fun getAccessibilityClassName(): CharSequence {
        // Accessibility services announce the handle as a button, which matches performClick
        // expanding the overlay.
        return "android.widget.Button"
    }

    override fun getKoin(): Koin {
        return GlobalContext.get()
    }

    override fun onFinishInflate() {

        binding.overlayDefaultBackground.setColorFilter(context.getColor(R.color.overlay_bar_background))

        // Must run before any drag callback, because updatePosition reads dragListener.dragHelper.
        // This view serves as both drag target and end listener.
        dragListener = DragTouchListener(radius, radius, this, this)
        setOnTouchListener(HandleTouchListener(this))
        super.onFinishInflate()
    }

    override fun performClick(): Boolean {
        // Expands first, then lets super run click listeners and send the accessibility event. The
        // method reports the click as handled in every case.
        overlay?.expand()
        super.performClick()
        return true
    }

    fun setDisplaySize(displaySize: Point) {
        // Set the maximum dragging bounds to 90% of the actual screen height
        maxHeight = (displaySize.y * 0.9).toInt()

    }

    fun setOverlay(overlay: CallOverlay) {
        this.overlay = overlay
    }

    // Drag callbacks
    override fun onDragEnd(x: Float, y: Float) {
        // Ignores x and y and saves the point last clamped by updatePosition. The position on the
        // right side of this line is the property, not the new local.
        val position = overlaySettingsRepository.toPercentPosition(position)
        overlaySettingsRepository.putInt(position.x, "OVERLAY_HANDLE_X")
        overlaySettingsRepository.putInt(position.y, "OVERLAY_HANDLE_Y")
        isPressed = false
    }

    override fun updatePosition() {
        val state = dragListener.dragHelper
        val newX = state.x.toInt()
        // Caps y at maxHeight before the screen-bounds clamp below.
        val newY = min(state.y.toInt(), maxHeight)

        val screenBounds = overlaySettingsRepository.screenBounds
        val minX = screenBounds.left + overlaySettingsRepository.handleMinMargin
        val minY = screenBounds.top + overlaySettingsRepository.handleMinMargin
        val maxX = screenBounds.right - overlaySettingsRepository.handleWidth
        val maxY = screenBounds.bottom - overlaySettingsRepository.handleHeight

        // Applies min first and then max, so minX wins if the bounds cross. For example, with
        // bounds 0..1080, a margin of 16 and a width of 120, x = -50 becomes 16 and x = 1050
        // becomes 960.
        val newPos = Point(max(minX, min(maxX, newX)), max(minY, min(maxY, newY)))
        currentPosition = newPos
        val lp = rootView.layoutParams as WindowManager.LayoutParams
        // position returns the currentPosition just set, so the window gets newPos.
        lp.x = position.x
        lp.y = position.y
        overlay!!.windowManager.updateViewLayout(rootView, lp)

        invalidate()
    }

    /**
     * Accesses the handle's current position on screen.  While dragging, this is the most recent position
     * of the handle.
     */
    val position: Point
        get() {
            // Loads the stored point only when nothing is cached, then keeps it for later reads.
            return currentPosition ?: overlaySettingsRepository.loadHandlePosition().also {
                currentPosition = it
            }
        }

    val positionX: Int get() = position.x

    val positionY: Int get() = position.y

    /**
     * Touch listener to track drag events on the call handle
     */
    class DragTouchListener(dragStartRadiusX: Float, dragStartRadiusY: Float, dragTarget: DragTarget, dragEndListener: DragEndListener) : DragTouchHandler(dragStartRadiusX, dragStartRadiusY, dragTarget, dragEndListener) {

        override fun shouldStart(event: MotionEvent, downX: Float, downY: Float): Boolean {
            // Raw screen coordinates are used because the handle window moves during the drag.
            val xDiff = event.rawX - downX
            val yDiff = event.rawY - downY
            // Start once the touch has moved at least 30 pixels from where it went down
            return yDiff * yDiff + xDiff * xDiff >= 900.0f
        }
    }

    companion object {
        const val ZERO = 0
    }
}
