/*
 * Hosts the expanded overlay and lets the user drag a favourite's avatar out of the bar to call
 * that contact. onPositionChanged records the dragged view and number in an
 * AvatarDragTouchHandler. Touches are intercepted and forwarded to that handler, and dispatchDraw
 * paints the dragged avatar at the tracked point on top of the children. onDragStopped leads to
 * onDragEnd, which places a call if the drop lies left of the bar, hides the overlay and restores
 * item opacity. Releasing the back key hides an expanded overlay.
 */
package com.cysadex.overlay.ui

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.cysadex.cp.DTAC_16383.R
import max.Analytics
import max.AvatarDragTouchHandler
import max.DragEndListener
import max.DragTarget
import org.koin.core.component.KoinComponent
import max.Logger2
import max.LogRedactor
import max.OverlayBarBinding
import max.OverlayDragListener
import max.PhoneCallHelper
import max.ToastDisplay
import org.koin.core.component.get
import org.koin.core.Koin
import org.koin.core.context.GlobalContext

class OverlayLayout(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs, 0), OverlayDragListener, DragTarget, DragEndListener, KoinComponent {
    var recyclerView: RecyclerView? = null
    /**
     * Set through setOverlayMaster. onDragEnd and setItemsAlpha dereference it with !!, so it must
     * be set before any drop.
     */
    private var overlayMaster: CallOverlay? = null
    /**
     * Number of the favourite being dragged. When it is null or empty, a drop shows a toast
     * instead of placing a call.
     */
    private var draggedNumber: String? = null
    private val dragHelper: AvatarDragTouchHandler
    private val toastDisplayerLazy: Lazy<ToastDisplay> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<ToastDisplay>()
    }
    private val toastDisplayer get() = toastDisplayerLazy.value
    private lateinit var contentLayout: RelativeLayout

    
    init {
        val avatarRadius = context.resources.getDimension(R.dimen.main_avatar_image_size) / 2
        // Half the avatar size is used as the drag start radius.
        dragHelper = AvatarDragTouchHandler(this, avatarRadius, avatarRadius)
    }

    override fun onFinishInflate() {
        // The content layout is this view's own included child. Its right edge is used for the
        // drop test in onDragEnd.
        contentLayout = OverlayBarBinding.bind(findViewById(R.id.overlay_content)).root
        super.onFinishInflate()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // The handler sees each gesture first. Returning true takes the gesture away from the
        // children, such as the recycler.
        return dragHelper.onTouchIntercept(ev) || super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Every touch is forwarded, but the handler's result is ignored and super decides the
        // return value.
        dragHelper.onTouch(event)
        return super.onTouchEvent(event)
    }

    override fun onPositionChanged(view: View, number: String?, x: Float, y: Float) {
        draggedNumber = number
        // Marks the drag as active and keeps the view, so dispatchDraw can paint it.
        dragHelper.dragging = true
        dragHelper.view = view
        dragHelper.x = x
        dragHelper.y = y
    }

    override fun onDragEnd(x: Float, y: Float) {
        LOG.info("Dropped avatar at $x, $y")
        val avatar = dragHelper.dragHelper.view
        // Only place a call if the avatar was dropped clear of the overlay bar
        val bar = context.resources.getDimension(R.dimen.overlay_bar_width).toInt()
        val layoutEdge = contentLayout.right - bar
        // For example, with the content's right edge at 1080 and a bar 200 wide, the edge is 880.
        // An avatar 100 wide must then be dropped at x < 830 to call.
        if (avatar != null && x < layoutEdge - avatar.width / 2) {
            LOG.info("Dragged ${LogRedactor.redactValue(draggedNumber)} to start a call")
            if (!draggedNumber.isNullOrEmpty()) {
                get<Analytics>().trackEvent("Overlay Favourite Call", "Overlay Favourite Dragged", true)
                get<PhoneCallHelper>().placeCall(context, draggedNumber, null, null)
            } else {
                // The favourite has no phone number to call
                LOG.warn("Dragged favourite with no associated phone number - don't call them")
                toastDisplayer.show(R.string.overlay_unable_to_call_favourite_without_number)
            }
            // Runs after either the call or the toast, so any accepted drop closes the overlay.
            overlayMaster!!.hide()
        } else {
            // We're outside the main area - don't place a call
            LOG.info("Dropped avatar outside call area, ignore")
        }
        // Restores full opacity whether or not a call was placed.
        setItemsAlpha(1.0f)
    }

    override fun updatePosition() {
        // Only redraws. dispatchDraw paints the avatar at the handler's current point.
        invalidate()
    }

    override fun onDragStopped() {
        dragHelper.dragging = false
        dragHelper.view = null
        val state = dragHelper.dragHelper
        (state.dragEndListener as DragEndListener).onDragEnd(state.x, state.y)
        // Cleared only after onDragEnd, because onDragEnd reads this view.
        state.view = null
        draggedNumber = null
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val state = dragHelper.dragHelper
        val draggedAvatar = state.view
        if (draggedAvatar != null) {
            // Save and restore keep the translation from affecting later drawing.
            canvas.save()
            canvas.translate(state.x, state.y)
            draggedAvatar.draw(canvas)
            canvas.restore()
        }
    }

    override fun dispatchKeyEventPreIme(event: KeyEvent): Boolean {
        val keyCode = event.keyCode
        // Only a released back key is handled. Other keys and key-down events return false so they
        // pass on.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false
        }
        if (event.action != KeyEvent.ACTION_UP) {
            return false
        }
        if (overlayMaster != null && overlayMaster!!.isExpanded) {
            overlayMaster!!.hide()
            // We've handled the back event
            return true
        }
        return false
    }

    /**
     * Animates the alpha of the favourite avatars and of the all-contacts label.
     *
     * @param alpha The translucency of the items.  1.0 means completely opaque, while 0.0 is invisible.
     */
    fun setItemsAlpha(alpha: Float) {
        // Needs both the recycler and its adapter to be set.
        val itemCount = recyclerView!!.adapter!!.itemCount
        for (index in 0 until itemCount) {
            // Only bound holders are returned, so positions that are off screen come back null and
            // are skipped.
            val holder = recyclerView?.findViewHolderForAdapterPosition(index)
            if (holder != null) {
                val favourite = holder as? FavouritesAdapter.FavouriteViewHolder
                if (favourite != null) {
                    // Only the initials fade, over 250 ms.
                    favourite.binding.avatarInitials.animate().setDuration(250L).alpha(alpha)
                }
            }
        }
        val allContacts = overlayMaster!!.viewAllContactsRow
        allContacts.label.animate().setDuration(250L).alpha(alpha)
    }

    override fun getKoin(): Koin {
        return GlobalContext.get()
    }

    fun setOverlayMaster(newInCallOverlay: CallOverlay) {
        overlayMaster = newInCallOverlay
    }

    companion object {
        private val LOG = Logger2(OverlayLayout::class.java)
    }
}
