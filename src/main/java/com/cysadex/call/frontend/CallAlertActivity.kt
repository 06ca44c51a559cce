/*
 * Base screen for incoming-call alerts. On creation it shows over the keyguard and turns the
 * screen on if the device is locked, then sets the subclass's binding as content. Subclasses start
 * and stop a lazily created ringer, and a volume key press while a ringer exists stops it with
 * suppression. An orientation is reported only while the keyguard is locked.
 */
package com.cysadex.call.frontend

import android.app.KeyguardManager
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.Window
import android.view.WindowManager
import max.CallBaseActivity
import max.Logger
import max.OrientationListener
import max.Ringer
import androidx.viewbinding.ViewBinding
import org.koin.core.component.inject

abstract class CallAlertActivity : CallBaseActivity() {
    // The ringer is created when ringing is first started
    private var ringer: Ringer? = null
    private val keyguardManager: KeyguardManager by inject()

    companion object {
        private val log = Logger(CallAlertActivity::class.java)
    }

    override val keyguardAction: OrientationListener.ScreenOrientation?
        get() {
            // Only provide an orientation while the keyguard is locked.
            return if (keyguardManager.isKeyguardLocked) {
                orientationController().currentDisplayOrientation()
            } else {
                null
            }
        }

    abstract fun createBinding(): ViewBinding

    /**
     * The ringer is built on the first call and reused afterwards, so later calls start the same
     * instance again.
     */
    fun startRinging(distinctiveRingForInternalCall: Boolean) {
        if (ringer == null) {
            ringer = Ringer(this)
        }
        ringer?.start(distinctiveRingForInternalCall)
    }

    /**
     * Does nothing if startRinging has not yet created a ringer.
     */
    fun stopRinging(suppress: Boolean) {
        ringer?.stop(suppress)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Suppress ringing if a volume key is pressed.
        val currentRinger = ringer
        if (currentRinger != null && event.action == KeyEvent.ACTION_DOWN) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_VOLUME_DOWN -> {
                    Ringer.log.write(4, "Suppress ring")
                    currentRinger.stop(true)
                    // Only the key-down is consumed here, so it never reaches super; the matching
                    // key-up still does.
                    return true
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Window features must be requested before setContentView below.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)

        if (keyguardManager.isKeyguardLocked) {
            log.write(4, "Unlock keyguard for incoming call")
            // API 27 and newer use the activity methods; older versions use the window flags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                setShowWhenLocked(true)
                setTurnScreenOn(true)
            } else {
                window.addFlags(
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
            }
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        setContentView(createBinding().root)
    }
}
