/*
 * Locks each activity to a forced or saved orientation, keeps two overlay rotate buttons on screen
 * while it is resumed, and ties the call, meeting and presence modules to the activity's lifetime.
 * onCreate sets the orientation before super.onCreate, starts the modules and builds the
 * orientation listener. onStart applies the orientation again. onResume adds the buttons to the
 * window manager, wires them through updateRotateButtons and restarts the listener, and onPause
 * undoes this. Both paths share appOrientation and the two button holders, and onAttachedToWindow
 * may show a one-time default-orientation dialog on MainActivity.
 */
package max

import android.content.pm.ActivityInfo
import android.graphics.PixelFormat
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.cysadex.call.frontend.InVideoCallActivity
import com.cysadex.common.frontend.VerticalTextView
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.global.App
import com.cysadex.global.frontend.IncomingCallOrMeetingPlaceholderActivity
import com.cysadex.global.frontend.SplashScreenActivity
import com.cysadex.main.frontend.MainActivity
import kotlinx.coroutines.launch
import max.OrientationListener.ScreenOrientation
import max.OrientationListener.ScreenOrientation.LANDSCAPE
import max.OrientationListener.ScreenOrientation.PORTRAIT
import max.OrientationListener.ScreenOrientation.REVERSE_LANDSCAPE
import max.OrientationListener.ScreenOrientation.REVERSE_PORTRAIT
import max.OrientationListener.ScreenOrientation.UNSPECIFIED
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The fields declared with Koin's by inject() are resolved lazily on first access, so
 * applyRequestedOrientation can read orientationManager before super.onCreate runs.
 */
abstract class BaseOrientationActivity : BaseActivity(), KoinComponent {
    private val allowedOrientations = arrayOf(LANDSCAPE, PORTRAIT)
    private val reverseOrientations = arrayOf(REVERSE_LANDSCAPE, PORTRAIT)

    /**
     * When non-null, this screen is reported through trackScreen on every onResume.
     */
    open val screen: ScreenName? get() = null

    /**
     * A non-null result takes precedence over the saved orientation in applyRequestedOrientation.
     */
    open fun getForcedOrientation(): ScreenOrientation? = null

    val orientationManager: OrientationRepository by inject()
    val appSettings: AnalyticsLogger by inject()
    val serviceProvider: AnalyticsTracker2 by inject()

    /**
     * The two holders are non-null only between onResume and onPause, and onPause treats both
     * being null as "nothing was added".
     */
    private var leftRotateUi: RotatableViewHolder? = null
    private var rightRotateUi: RightRotateUi? = null
    private var orientationDialog: AlertDialog? = null
    var dialogPending = false
    /**
     * Records appOrientation at the moment a button was made visible.
     */
    private var shownOrientation: ScreenOrientation? = null
    private lateinit var orientationListener: OrientationListener
    val callFeatureModules: FeatureHolder by inject()
    private val accountRepo: ContactsRepository by inject()

    // The current displayed orientation.
    private lateinit var appOrientation: ScreenOrientation

    override fun onCreate(savedInstanceState: Bundle?) {
        // This must run before super.onCreate and before updateRotateButtons, because it also
        // assigns the lateinit appOrientation that those buttons read.
        applyRequestedOrientation()
        super.onCreate(savedInstanceState)
        // lifecycleScope cancels this coroutine when the activity is destroyed.
        lifecycleScope.launch {
            SetupCallMeetingObserverCoroutine(this@BaseOrientationActivity).invokeSuspend()
        }
        // These modules are started here and stopped in the same order in onDestroy.
        callFeatureModules.callModule.start()
        callFeatureModules.meetingModule.start()
        callFeatureModules.presenceModule.start()

        // The listener is built once per instance; onResume and onPause use it, so they depend on
        // onCreate having assigned it.
        orientationListener = OrientationListener(this, lifecycleScope, OrientationCallback(this), 500L)
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelAll(callFeatureModules.manager.jobs)
        callFeatureModules.callModule.stop()
        callFeatureModules.meetingModule.stop()
        callFeatureModules.presenceModule.stop()
        // Dismissing here keeps a still-open dialog from staying attached to the destroyed
        // activity.
        orientationDialog?.dismiss()
    }

    /**
     * Builds window parameters for one overlay button: wrap-content size, application window type,
     * not focusable so key input stays with the activity, and translucent. For LANDSCAPE the
     * button sits at the start edge, centred vertically and inset by x = 12 dp converted to
     * pixels.
     */
    private fun createButtonLayoutParams(orientation: ScreenOrientation): WindowManager.LayoutParams {
        val result = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        )
        val rotR = DisplayUtils.dpToPxInt(12, 1)
        when (orientation) {
            LANDSCAPE -> {
                result.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                result.x = rotR
            }
            REVERSE_LANDSCAPE -> {
                // With END gravity, the x offset counts from the right edge, so both side buttons
                // get the same inset.
                result.gravity = Gravity.END or Gravity.CENTER_VERTICAL
                result.x = rotR
            }
            PORTRAIT -> {
                result.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
                result.y = rotR
            }
            // These cases keep the default gravity and no offset.
            REVERSE_PORTRAIT, UNSPECIFIED -> {
            }
        }

        return result
    }

    private fun hideRotateButtons() {
        leftRotateUi?.root?.visibility = View.GONE
        rightRotateUi?.root?.visibility = View.GONE
    }

    private fun applyRequestedOrientation() {
        if (this is SplashScreenActivity) {
            App.logger
        }
        if (this !is IncomingCallOrMeetingPlaceholderActivity) {
            // The orientation this activity should be locked to.
            val manifestOrientation = getForcedOrientation() ?: orientationManager.savedOrientation()
            // Both landscape directions map to SENSOR_LANDSCAPE, and every other value, including
            // REVERSE_PORTRAIT and UNSPECIFIED, maps to PORTRAIT. For example, a saved
            // REVERSE_LANDSCAPE gives SENSOR_LANDSCAPE.
            val activityOrientation = when (manifestOrientation) {
                LANDSCAPE, REVERSE_LANDSCAPE -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                else -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
            // If we need to update the current activity orientation then do it.
            if (requestedOrientation != activityOrientation) {
                // Writing requestedOrientation can make the system re-evaluate the orientation, so
                // it is only written when it differs.
                requestedOrientation = activityOrientation
            }
        }

        // This runs for placeholder activities too, preferring the display's current orientation
        // over the saved one.
        appOrientation = orientationManager.currentDisplayOrientation() ?: orientationManager.savedOrientation()
    }

    override fun onStart() {
        super.onStart()
        // Running this again on each start picks up forced or saved orientation changes made while
        // the activity was stopped.
        applyRequestedOrientation()
    }

    override fun onResume() {
        super.onResume()
        // This runs before the early return, so excluded activities still report their screen.
        screen?.let { serviceProvider.trackScreen(it) }

        // These activities get no buttons and no listener. onPause skips when no buttons were
        // added, so adding and removing stay paired.
        if (this is SplashScreenActivity || this is InVideoCallActivity || isInMultiWindowMode) return

        // Looks up a required child view, failing with the name of the missing ID.
        fun <T : View> View.requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(this, id)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        // Create the buttons.
        val inflater = LayoutInflater.from(this)
        // The view is inflated with no parent because it goes straight into the window manager,
        // not into the activity's layout.
        val leftView = inflater.inflate(R.layout.rotate_button_left, null, false)
        val leftDismissButton = leftView.requireChild<ImageView>(R.id.dismissButton)
        // The result is discarded, but the lookup still throws if the layout lacks this view.
        leftView.requireChild<View>(R.id.divider)
        val leftRotateButton = leftView.requireChild<LinearLayout>(R.id.rotateButton)
        // The layout root must be a LinearLayout, or this cast throws.
        val leftRoot = leftView as LinearLayout
        leftView.requireChild<ImageView>(R.id.rotateIcon)
        val leftSubtext = leftView.requireChild<VerticalTextView>(R.id.rotateSubtext)
        val leftText = leftView.requireChild<VerticalTextView>(R.id.rotateText)
        leftView.requireChild<LinearLayout>(R.id.rotateTextContainer)
        leftRotateUi = RotatableViewHolder(leftRoot, leftDismissButton, leftRotateButton, leftSubtext, leftText)

        val rightView = inflater.inflate(R.layout.rotate_button_right, null, false)
        val rightDismissButton = rightView.requireChild<ImageView>(R.id.dismissButton)
        rightView.requireChild<View>(R.id.divider)
        val rightRotateButton = rightView.requireChild<LinearLayout>(R.id.rotateButton)
        val rightRoot = rightView as LinearLayout
        rightView.requireChild<ImageView>(R.id.rotate_icon)
        val rightSubtext = rightView.requireChild<VerticalTextView>(R.id.rotateSubtext)
        val rightText = rightView.requireChild<VerticalTextView>(R.id.rotateText)
        rightView.requireChild<LinearLayout>(R.id.rotateTextContainer)
        rightRotateUi = RightRotateUi(rightRoot, rightDismissButton, rightRotateButton, rightSubtext, rightText)

        var activeLeft = createButtonLayoutParams(LANDSCAPE)
        var activeRight = createButtonLayoutParams(REVERSE_LANDSCAPE)
        // The views are added before updateRotateButtons, which then makes them visible in a
        // posted callback.
        rightRotateUi?.root?.also { windowManager.addView(it, activeRight) }
        leftRotateUi?.root?.also { windowManager.addView(it, activeLeft) }

        // Update the buttons to match current orientation.
        updateRotateButtons()

        // Restart the settling job from the last known rotation, then start listening.
        val listener = orientationListener
        val startRotation = listener.lastRotation
        // Cancelling the previous job leaves at most one settling wait running, starting from the
        // last rotation the listener saw.
        listener.settleJob?.cancel()
        listener.settleJob = listener.scope.launch {
            listener.awaitStableRotation(startRotation)
        }
        // The listener is enabled only after the settling job has been launched.
        listener.enable()
    }

    override fun onPause() {
        super.onPause()

        // In multi-window mode onResume adds nothing, so both holders stay null and this returns,
        // keeping add and remove paired.
        if (this is SplashScreenActivity || this is InVideoCallActivity || (leftRotateUi == null && rightRotateUi == null)) return

        orientationListener.disable()

        try {
            // removeViewImmediate throws IllegalArgumentException for a view that is not attached;
            // this is logged, and the holders are still cleared below.
            rightRotateUi?.root?.also { windowManager.removeViewImmediate(it) }
            leftRotateUi?.root?.also { windowManager.removeViewImmediate(it) }
        } catch (e: IllegalArgumentException) {
            logger.error("Rotate button not added", e)
        }
        leftRotateUi = null
        rightRotateUi = null
    }

    /**
     * The dialog appears only while OrientationSwitched is true and OrientationPopupSeenDialog is
     * false. Either button sets the seen flag, so it appears until the user answers once.
     */
    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // If we have pressed rotate, but not answered the dialog, and the
        // rotate was pressed on the main screen, then keep restoring this
        // dialog.
        if (orientationManager.getBoolean("OrientationSwitched", false) &&
            !orientationManager.getBoolean("OrientationPopupSeenDialog", false)) {
            if (this is MainActivity) {
                logger.log(Log.INFO, "Show 'Set default orientation' dialog")
                orientationDialog = AlertDialog.Builder(this)
                    .apply {
                        setTitle(R.string.set_default_orientation_dialog_title)
                        setMessage(R.string.set_default_orientation_dialog_message)
                        // Not cancelable, so only the two buttons close it, and each of them
                        // records the answer.
                        setCancelable(false)
                        setPositiveButton(R.string.set_default_orientation_dialog_go_to_settings) { _, _ ->
                            dialogPending = true
                            serviceProvider.trackScreen(ScreenName.SETTINGS)
                            orientationManager.putBoolean("OrientationPopupSeenDialog", true)
                        }
                        setNegativeButton(R.string.set_default_orientation_dialog_no_thanks) { _, _ ->
                            dialogPending = false
                            orientationManager.putBoolean("OrientationPopupSeenDialog", true)
                        }
                    }.show()
            }
        }
    }

    /**
     * Either landscape direction points both buttons to PORTRAIT. PORTRAIT points the left button
     * to LANDSCAPE and the right button to REVERSE_LANDSCAPE. While the holders are null, nothing
     * happens.
     */
    fun updateRotateButtons() {
        when (appOrientation) {
            LANDSCAPE, REVERSE_LANDSCAPE -> {
                postRotateButton(rightRotateUi, PORTRAIT)
                postRotateButton(leftRotateUi, PORTRAIT)
            }
            PORTRAIT -> {
                postRotateButton(leftRotateUi, LANDSCAPE)
                postRotateButton(rightRotateUi, REVERSE_LANDSCAPE)
            }
            REVERSE_PORTRAIT, UNSPECIFIED -> {}
        }
    }

    private fun postRotateButton(holder: ViewBinding?, orientation: ScreenOrientation) {
        // Posting defers showing and announcing until the view's queued work runs after it has
        // been added.
        holder?.root?.post { announceRotateButton(holder) }
        // The button switches to [orientation] (OrientationClickListener), its rotation codes from the shown one.
        holder?.toViewHolder()?.rotateButton?.setOnClickListener(OrientationClickListener(this, orientation,
            OrientationRepository.toRequestedOrientation(appOrientation), OrientationRepository.toRequestedOrientation(orientation)))
    }

    private fun announceRotateButton(holder: ViewBinding) {
        val ui = holder.toViewHolder()
        holder.root.visibility = View.VISIBLE
        shownOrientation = appOrientation
        // Announces the button's main text through the accessibility hint string.
        ui.rotateButton.announceForAccessibility(getString(R.string.rotate_button_display_hint, ui.mainText.text))
    }

    /**
     * Gives both binding types the same shape so they can be wired by one code path.
     */
    private data class RotateUiViewHolder(val mainText: VerticalTextView, val subText: VerticalTextView, val rotateButton: LinearLayout, val dismissButton: ImageView)

    private fun ViewBinding.toViewHolder(): RotateUiViewHolder = when (this) {
        is RotatableViewHolder -> RotateUiViewHolder(this.rotateText, subText = this.rotateSubtext, this.rotateButton, dismissButton = this.dismissButton)
        else -> {
            // Any binding that is not a RotatableViewHolder must be a RightRotateUi, or this cast
            // throws.
            val right = this as RightRotateUi
            RotateUiViewHolder(right.rotateText, subText = right.rotateSubtext, right.rotateButton, dismissButton = right.dismissButton)
        }
    }

    companion object {
        /**
         * Shared by all instances and exposed to Java as a static field.
         */
        @JvmField val logger = Logger(BaseOrientationActivity::class.java)
        var lastOrientation: ScreenOrientation? = null
        var rotationRequested = false
    }
}
