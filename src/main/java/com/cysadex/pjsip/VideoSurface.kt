/*
 * Renders native video into an Android SurfaceView through EGL. A companion initializer picks the
 * default EGL display and an ES 2 config once per process. surfaceCreated builds an EGL window
 * surface from this view, setContext lazily creates a context and binds it to that surface, and
 * flipBuffers swaps the surface's buffers. Each surface lifecycle event is reported to native code
 * through nativeReportConfiguration, with a null view after teardown. A RotationListener, enabled
 * from surfaceCreated until teardown, combines device tilt with display rotation and sends changed
 * values through nativeSetRotation.
 */
@file:OptIn(KoinInternalApi::class)

package com.cysadex.pjsip

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.OrientationEventListener
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.WindowManager
import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.egl.EGLContext
import javax.microedition.khronos.egl.EGLDisplay
import javax.microedition.khronos.egl.EGLSurface
import org.koin.core.component.KoinComponent
import max.Logger3
import org.koin.core.component.KoinScopeComponent
import org.koin.core.scope.Scope
import org.koin.core.annotation.KoinInternalApi

class VideoSurface : SurfaceView, SurfaceHolder.Callback, KoinComponent {

    /**
     * Resolved from Koin: from the component's own scope if it is a KoinScopeComponent, otherwise
     * from the root scope. Only RotationListener reads it, to get the display rotation.
     */
    private val windowManager: WindowManager
            by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
                val component: KoinComponent = this
                (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope as Scope)
                    .get(WindowManager::class, null, null) as WindowManager
            }

    /**
     * Created by setContext and cleared on teardown or failed binding, so non-null means a context
     * already exists for the current surface.
     */
    private var eglContext: EGLContext? = null
    private var surface: EGLSurface? = null
    /**
     * Never assigned in edit mode, so every use first checks isInEditMode; reading it unassigned
     * would throw.
     */
    private lateinit var orientationListener: OrientationEventListener

    /**
     * Last rotation sent to nativeSetRotation, always 0, 90, 180 or 270 once set by
     * RotationListener.
     */
    var renderRotation: Int = 0

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init(context)
    }

    /**
     * Destroys the surface before the context and nulls each field, so a repeated call does
     * nothing more. The shared eglDisplay stays initialized.
     */
    private fun destroySurfaceAndContext() {
        log.log(4, "surfaceDestroyed")
        val egl: EGL10 = EGLContext.getEGL() as EGL10

        if (surface != null) {
            log.log(4, "destroy EGL surface $surface")
            egl.eglDestroySurface(eglDisplay, surface)
            surface = null
        }

        if (eglContext != null) {
            log.log(4, "destroy EGL context $eglContext")
            egl.eglDestroyContext(eglDisplay, eglContext)
            eglContext = null
        }
        // Stops rotation updates while no surface exists; surfaceCreated re-enables them.
        if (!this.isInEditMode) orientationListener.disable()
    }

    fun init(context: Context) {
        log.log(4, "Created VideoSurface object " + this)

        // Registering here lets the holder's surfaceCreated, surfaceChanged and surfaceDestroyed
        // callbacks drive the EGL lifecycle.
        holder.addCallback(this)

        if (!isInEditMode) orientationListener = RotationListener(context, this)
    }

    /**
     * Passes the view (or null), the current EGL surface (possibly null) and the view's current
     * size; after teardown the surface is already null.
     */
    private fun reportConfiguration(view: SurfaceView?) {
        val width = width
        val height = height
        log.log(4, "report video configuration view=$this surface=$surface width=$width height=$height")
        nativeReportConfiguration(view, surface, width, height)
    }

    /**
     * Once the callback is removed, the holder no longer calls into this object; the teardown and
     * null report then mirror surfaceDestroyed.
     */
    fun onDestroy() {
        log.log(4, "onDestroy")
        holder.removeCallback(this)
        destroySurfaceAndContext()
        reportConfiguration(null)
    }

    /**
     * Left empty because frames reach the screen through EGL buffer swaps, not the canvas.
     */
    override fun onDraw(canvas: Canvas) {
    }

    fun flipBuffers() {
        // Taking a local copy makes the null check and the swap use the same handle even if the
        // field is cleared meanwhile.
        val displayCopy = surface

        if (eglDisplay == null) {
            log.error("No EGL display available")
            return
        } else if (displayCopy == null) {
            log.log(5, "No surface")
            return
        }

        try {
            val egl: EGL10 = EGLContext.getEGL() as EGL10
            // Waits for pending native and GL drawing to finish before presenting; any exception
            // is logged, not rethrown.
            egl.eglWaitNative(EGL10.EGL_CORE_NATIVE_ENGINE, null)
            egl.eglWaitGL()
            egl.eglSwapBuffers(eglDisplay, displayCopy)
        } catch (e: Exception) {
            log.exception("Exception in flipEGL($displayCopy)", e)
        }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        log.log(4, "surfaceCreated() for $this")
        holder.setType(SurfaceHolder.SURFACE_TYPE_GPU)
        val NO_SURFACE = EGL10.EGL_NO_SURFACE
        // Shadows the field, so the field is assigned once at the end and ends up holding either a
        // valid surface or null, never EGL_NO_SURFACE.
        var surface: EGLSurface? = null

        if (eglDisplay != null && eglConfig != null) {
            val egl = (EGLContext.getEGL() as EGL10)
            log.log(4, "Creating new EGL Surface from given View (" + this + ") " +
                  "for display=" + eglDisplay + " config=" + eglConfig)

            // Maps the exception to the EGL_NO_SURFACE sentinel so both failure paths share the
            // single check below.
            surface = try {
                    egl.eglCreateWindowSurface(eglDisplay, eglConfig, this, null)
                } catch (e: IllegalArgumentException) {
                    log.error("Exception creating EGL surface: $e")
                    NO_SURFACE
                }

            if (surface === NO_SURFACE) {
                log.error("Couldn't create surface")
                surface = null
            } else {
                log.log(4, "Created new EGL Surface $surface")
            }
        } else {
            log.error("No EGL display or config available")
        }

        this.surface = surface
        log.log(4, "create EGL surface $surface for view $this")
        // Runs even when surface creation failed; native code then receives this view with a null
        // surface.
        if (!this.isInEditMode) orientationListener.enable()
        reportConfiguration(this)
    }

    /**
     * Size changes are re-reported using the view's current width and height.
     */
    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        reportConfiguration(this)
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        destroySurfaceAndContext()
        reportConfiguration(null)
    }

    /**
     * For rendering to an EGL surface.
     */
    fun setContext(): Boolean {
        // If we don't yet have a context we will try to create it
        if (this.eglContext == null) {
            // A context needs a window surface to bind to, so a call before surfaceCreated
            // succeeds returns false without creating anything; a later call retries.
            if (surface == null) {
                log.error("no surface yet - don't try to create context")
                return false
            }

            log.log(4, "Create EGL context")
            val eglcontext = if (eglDisplay == null) {
                    log.error("No EGL display available")
                    null
                } else {
                    val egl = (EGLContext.getEGL() as EGL10)
                    // The attribute list is the client-version key, then glMajor (2 after
                    // successful init, otherwise 0), terminated by EGL_NONE.
                    val contextAttributes = intArrayOf(EGL_CONTEXT_CLIENT_VERSION, glMajor, EGL10.EGL_NONE)
                    egl.eglCreateContext(
                        eglDisplay,
                        eglConfig,
                        EGL10.EGL_NO_CONTEXT, contextAttributes
                    ).let {
                        log.log(4, "Created $it")
                        // Turning EGL_NO_CONTEXT into null lets one null check below handle both a
                        // missing display and a failed creation.
                        if (it == EGL10.EGL_NO_CONTEXT) {
                            log.error("Couldn't create EGL context, EGL10 instance=$egl")
                            null
                        } else it
                    }
                }

            eglContext = eglcontext
            if (eglcontext == null) {
                log.error("Failed to create EGL context, abandoning setContext()")
                return false
            }

            log.log(4, "set OpenGL context for $this to $eglcontext with EGL surface $surface")

            // Binds the new context to the surface for both drawing and reading. On any failure
            // the new context is destroyed and the field cleared, so the next call starts over.
            val displayCopy = surface
            val currentContext = eglContext
            log.log(4, "Associate EGL surface $displayCopy with context $currentContext")
            if (eglDisplay == null) {
                log.error("No EGL display available")
            } else if (displayCopy == null) {
                log.error("No surface provided!")
            } else if (currentContext == null) {
                log.error("No EGLContext provided!")
            } else if (!(EGLContext.getEGL() as EGL10)
                    .eglMakeCurrent(eglDisplay, displayCopy, displayCopy, currentContext)) {
                log.error("Failed making EGL Context current")
            } else return true

            log.error("Failed to associate surface and context for $this")
            (EGLContext.getEGL() as EGL10).eglDestroyContext(eglDisplay, currentContext)
            eglContext = null
            return false
        }
        // When a context already exists, this returns true without rebinding it.
        return true
    }

    class RotationListener(context: Context, private val surface: VideoSurface) : OrientationEventListener(context) {
        private var firstReading = true

        override fun onOrientationChanged(orientation: Int) {
            if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
                return
            }

            // Apart from the first reading, ignore readings that are more than 20
            // degrees off round numbers (i.e. 0, 90, 180 or 270).
            if (!firstReading && orientation % 90 in 20..69) {
                return
            }
            firstReading = false

            // Work out the current orientation.
            val naturalRotation = (orientation + 45) / 90 * 90 % 360
            // Display rotation constants run 0 to 3, so multiplying by 90 gives degrees.
            val displayRotation = surface.windowManager.defaultDisplay.rotation * 90
            // For example, a natural 90 with display rotation 1 gives (90 + 90) % 360 = 180.
            val rotation = (naturalRotation + displayRotation) % 360

            // Only changes reach native code, so repeated readings in the same quadrant cost
            // nothing.
            if (rotation != surface.renderRotation) {
                log.log(4, "Change render rotation from ${surface.renderRotation} to $rotation")
                surface.renderRotation = rotation
                surface.nativeSetRotation(surface.renderRotation)
            }
        }
    }

    /**
     * Report the configuration of the video surface to the native code.
     */
    external fun nativeReportConfiguration(view: SurfaceView?, surface: EGLSurface?, width: Int, height: Int)
    external fun nativeSetRotation(rotation: Int)

    companion object {
        @JvmStatic external fun timeSinceRX(dpy: Int): Int

        private val log = Logger3(VideoSurface::class.java)

        // Shared by all instances and set only by the companion initializer on success. If setup
        // fails they stay null, and surfaceCreated, setContext and flipBuffers then log errors and
        // give up.
        private var eglDisplay: EGLDisplay? = null
        private var eglConfig: EGLConfig? = null
        private var glMajor: Int = 0
        private var glMinor: Int = 0

        private const val EGL_OPENGL_ES_BIT = 0x0001
        private const val EGL_CONTEXT_CLIENT_VERSION = 0x3098
        private const val EGL_OPENGL_ES2_BIT = 0x0004

        // Initialize EGL at start of day
        init {
            // Runs once when the companion is first initialized, before any instance uses the
            // shared EGL state.
            log.log(4, "Initialize OpenGL ES 2.0 at start-of-day")
            if (eglDisplay == null) {
                log.log(4, "Start up OpenGL ES, requested 2.0")
                try {
                    val egl = (EGLContext.getEGL() as EGL10)
                    val display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY)
                    val version = IntArray(2)
                    egl.eglInitialize(display, version)
                    val configSpec = intArrayOf(EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT, EGL10.EGL_NONE)
                    val configs = arrayOfNulls<EGLConfig>(1)
                    val num = IntArray(1)
                    // Asks for at most one ES 2 renderable config; a failed call or zero matches
                    // leaves every shared field unset.
                    if (!egl.eglChooseConfig(display, configSpec, configs, 1, num) || num[0] == 0) {
                        log.error("No EGL config available")
                    } else {
                        // Display and config are stored together, so a non-null eglDisplay implies
                        // a non-null eglConfig.
                        eglDisplay = display
                        eglConfig = configs[0]
                        glMajor = 2
                        glMinor = 0
                        log.log(4, "EGL setup complete, version $glMajor.$glMinor")
                    }
                } catch (e: Exception) {
                    log.exception("EGL setup failed", e)
                }
            }
        }
    }
}
