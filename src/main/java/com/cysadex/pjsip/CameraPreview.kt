/*
 * Runs an Android Camera preview for one video call on its own background thread and passes the
 * frames to native code through a NativePreviewCallback. The constructor picks a camera,
 * preferring the front one, reads the display rotation once and registers for surface events.
 * Surface callbacks turn events into messages through postMessage, and PreviewHandler handles them
 * one at a time on the "CameraBackground" looper, where the Camera object lives. MSG_DESTROY ends
 * the sequence: postMessage drops the handler so that later posts are ignored, and the handler
 * releases the camera, detaches from the surface and quits the looper. The native calls
 * setVideoTXEnabled and setVideoTXEncodedSize tell the call's transmit side whether to send video
 * and at what size.
 */
@file:OptIn(KoinInternalApi::class)

package com.cysadex.pjsip

import android.content.Context
import android.hardware.Camera
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.view.Surface
import android.view.SurfaceHolder
import android.view.WindowManager
import com.cysadex.call.frontend.InVideoCallActivity
import io.sentry.android.replay.l
import max.CameraOrientationListener
import max.CameraOrientationUtils
import max.Logger3
import max.PreviewSizeChooser
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import max.AnalyticsTracker2
import java.io.IOException
import org.koin.core.Koin
import org.koin.core.component.KoinScopeComponent
import org.koin.core.context.GlobalContext
import org.koin.core.scope.Scope
import org.koin.core.annotation.KoinInternalApi

internal class CameraPreview(context: Context, private var surfaceHolder: SurfaceHolder?, private val callId: Int, private val activity: InVideoCallActivity) : SurfaceHolder.Callback,
  KoinComponent {
  /**
   * Orientation calculations in PreviewHandler read this field, not the camera id carried in a
   * message.
   */
  @JvmField var cameraId: Int
  /**
   * Stays -1 when no camera with that facing exists.
   */
  var backCameraId = -1
  var frontCameraId = -1
  /**
   * Set to null once MSG_DESTROY is posted; it is read and cleared only while holding this
   * instance's monitor.
   */
  private var handler: PreviewHandler? = null
  /**
   * Degrees (0, 90, 180 or 270), taken once at construction and not refreshed afterwards.
   */
  private val displayRotation: Int
  private val cameraCount: Int
  private var orientationHelper: CameraOrientationListener
  /**
   * Set to null on MSG_DESTROY.
   */
  private var previewCallback: NativePreviewCallback? = NativePreviewCallback()
  /** Where the call screen reports camera flips. */
  val analyticsManager: Lazy<AnalyticsTracker2> = inject()

  init {
    log.log(4, "Create CameraPreview")

    val cameraThread = HandlerThread("CameraBackground")
    cameraThread.start()
    handler = PreviewHandler(cameraThread.looper)

    // Registering here lets surfaceCreated, surfaceChanged and surfaceDestroyed drive the camera.
    surfaceHolder!!.addCallback(this)
    surfaceHolder!!.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)

    cameraCount = Camera.getNumberOfCameras()
    val cameraInfo = Camera.CameraInfo()
    frontCameraId = -1
    // Both ids are reset to -1 before the scan. If several cameras share a facing, the highest
    // index wins because the loop overwrites the id, and any facing other than front counts as
    // back.
    backCameraId = frontCameraId
    for (i in 0 until cameraCount) {
      Camera.getCameraInfo(i, cameraInfo)
      log.log(4, "camera[${i}] orientation ${cameraInfo.orientation}")
      if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
        log.log(4, "Set default front cameraID to $i")
        frontCameraId = i
      } else {
        log.log(4, "Set default back cameraID to $i")
        backCameraId = i
      }
    }
    if (frontCameraId == -1 && backCameraId == -1) {
      log.error("No cameras found!")
    }

    // Front is preferred, then back. If neither was found, cameraId stays -1.
    if (frontCameraId != -1) {
      cameraId = frontCameraId
    } else {
      cameraId = backCameraId
    }

    // Find current display orientation (used to determine how to configure the camera)
    val owner: Any = this
    // WindowManager comes from this component's own Koin scope if it has one, otherwise from the
    // root scope of the global Koin.
    val scope: Scope = if (owner is KoinScopeComponent) owner.scope else getKoin().scopeRegistry.rootScope
    val wm = scope.get(WindowManager::class, null, null) as WindowManager
    val rotation = wm.defaultDisplay.rotation
    var degrees = 0
    // Maps the Surface constant to degrees, for example ROTATION_90 to 90. Any other value leaves
    // 0.
    when (rotation) {
      Surface.ROTATION_0 -> degrees = 0
      Surface.ROTATION_90 -> degrees = 90
      Surface.ROTATION_180 -> degrees = 180
      Surface.ROTATION_270 -> degrees = 270
    }
    displayRotation = degrees

    // Created here but only enabled in surfaceCreated and disabled in surfaceDestroyed.
    orientationHelper = CameraOrientationListener(context, this)
  }

  /**
   * Koin must already be started, because init resolves WindowManager through this call.
   */
  override fun getKoin(): Koin {
    return GlobalContext.get()
  }

  /**
   * The lock makes the null check and the clearing of handler atomic with the retry in openCamera,
   * which locks the same instance. The MSG_DESTROY message itself is still delivered, but every
   * later post is silently dropped.
   */
  @Synchronized
  fun postMessage(what: Int, arg1: Int) {
    val handler = this.handler
    if (handler != null) {
      handler.sendMessage(handler.obtainMessage(what, arg1, 0))
      if (what == MSG_DESTROY) {
        this.handler = null
      }
    }
  }

  /**
   * Every size or format change causes a full release and reopen of the current cameraId.
   */
  override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    log.log(4, "surfaceChanged(): $width x $height, format $format")

    // Identity comparison. A new holder is adopted so the next setPreviewDisplay targets it.
    if (holder !== surfaceHolder) {
      log.log(5, "Unexpected change in holder from $surfaceHolder to $holder")
      surfaceHolder = holder
    }

    postMessage(MSG_RECONNECT_CAMERA, cameraId)
  }

  /**
   * The camera is not opened here. Opening waits for surfaceChanged, which Android calls at least
   * once after creation.
   */
  override fun surfaceCreated(holder: SurfaceHolder) {
    log.log(4, "surfaceCreated() callback for holder $holder")

    if (holder !== surfaceHolder) {
      log.log(5, "Unexpected change in holder from $surfaceHolder to $holder")
      surfaceHolder = holder
    }

    orientationHelper.enable()
  }

  override fun surfaceDestroyed(holder: SurfaceHolder) {
    log.log(4, "surfaceDestroyed")
    // The release runs later on the camera thread, not before this method returns.
    postMessage(MSG_RELEASE, cameraId)
    orientationHelper.disable()
  }

  /**
   * All fields here are used from handleMessage on the camera looper.
   */
  private inner class PreviewHandler(looper: Looper) : Handler(looper) {
    private var camera: Camera? = null
    private var displayOrientation = 0
    private var previewSize: Camera.Size? = null
    private var sendVideo = false
    private var encodedSize: Camera.Size? = null
    /**
     * The first orientation update bypasses the 45-degree boundary filter.
     */
    private var firstOrientation = true

    fun openCamera(cameraId: Int) {
      // Refuses a second open. MSG_RECONNECT_CAMERA and MSG_RELEASE_AND_REOPEN_CAMERA release the
      // camera before calling this.
      if (camera != null) {
        log.error("Need to release existing camera before acquiring!")
        return
      }
      try {
        log.log(4, "Open camera $cameraId")
        camera = Camera.open(cameraId)
        camera?.let { camera ->
          CameraOrientationUtils.setCameraDisplayOrientation(displayRotation, camera, this@CameraPreview.cameraId)
          // Uses device orientation 0 as a starting value. MSG_CHANGE_ORIENTATION replaces it
          // later.
          displayOrientation = CameraOrientationUtils.getDisplayOrientation(this@CameraPreview.cameraId, 0)
          // For example, 90 gives 90 % 180 = 90, so width and height swap; 180 gives 0, so they do
          // not.
          val swapW_H = displayOrientation % 180 != 0 // true if width & height are swapped
          val sizes = camera.parameters.supportedPreviewSizes
          for (ss in sizes) {
            log.log(4, "  preview size ${ss.width} x ${ss.height}")
          }
          log.log(4, "Want output size of 256 x 192 (or v.v.)")
          // If no size is chosen, the camera keeps its default preview size and no encoded size is
          // sent to native code.
          previewSize = PreviewSizeChooser.chooseSize(sizes)
          val parameters = camera.parameters
          previewSize?.let { ps ->
            log.log(4, "Set preview size to ${ps.width} x ${ps.height}")
            if (swapW_H) {
              log.log(4, "..which actually comes out as ${previewSize!!.height} x ${previewSize!!.width}")
            }
            parameters.setPreviewSize(previewSize!!.width, previewSize!!.height)
            encodedSize = PreviewSizeChooser.computeEncodedSize(camera, ps, swapW_H)
            setVideoTXEncodedSize(callId, encodedSize!!.width, encodedSize!!.height)
          }
          log.log(4, "Set camera parameters")
          // The chosen preview size is applied to the camera before previewCallback copies the
          // parameters, so the native frame info matches the real frames.
          camera.parameters = parameters
          previewCallback!!.applyParameters(parameters, displayOrientation)
          // Frames reach native code only after MSG_SET_SEND_VIDEO has enabled sending. Otherwise
          // the preview runs without a frame callback.
          if (sendVideo) {
            setVideoTXEnabled(callId, true)
            log.log(4, "Request preview callbacks")
            camera.setPreviewCallback(previewCallback)
          }
        }
      } catch (e: Exception) {
        // On any failure, the partly opened camera is released and the open is retried after 100
        // ms with the current cameraId. The retry is skipped once handler is null, and the lock
        // keeps it from racing postMessage's clearing of the handler.
        log.exception("Failed to connect to camera!", e)
        camera?.release()
        camera = null
        synchronized(this@CameraPreview) {
          handler?.sendMessageDelayed(handler!!.obtainMessage(MSG_OPEN_CAMERA, this@CameraPreview.cameraId, 0), 100)
        }
      }
      // After a failure the camera is null, so both the display step and the start step are
      // skipped.
      if (camera != null) {
        try {
          log.log(4, "Call setPreviewDisplay() for camera to surface $surfaceHolder")
          camera?.setPreviewDisplay(surfaceHolder)
        } catch (e: IOException) {
          // The preview is still started after this error.
          log.exception("IOException caused by setPreviewDisplay()", e)
        }
      }
      if (camera != null) {
        try {
          log.log(4, "Start preview")
          camera!!.startPreview()
        } catch (e: Exception) {
          log.exception("Exception from startPreview", e)
        }
      }

      // Runs after every attempt, whether or not the camera opened.
      activity.runOnUiThread(l(activity, 5))
    }

    fun releaseCamera() {
      // Transmit is disabled first, even when no camera is open.
      setVideoTXEnabled(callId, false)
      camera?.let { camera ->
          log.log(4, "Release camera $camera")
          camera.stopPreview()
          try {
            camera.setPreviewDisplay(null)
          } catch (iex: IOException) {
            log.log(5, "Exception $iex clearing preview display")
          }
          camera.setPreviewCallback(null)
          camera.release()
          this@PreviewHandler.camera = null
          // Resets the native frame info to NV21 and -1 x -1.
          previewCallback?.applyParameters(null, 0)
        }
    }

    override fun handleMessage(inputMessage: Message) {
      val outer = this@CameraPreview  // Alias for outer class context
      val id = outer.callId
      when (inputMessage.what) {
        MSG_OPEN_CAMERA -> {
          openCamera(inputMessage.arg1)
        }
        // Releases only if a camera is open, then always opens.
        MSG_RECONNECT_CAMERA -> {
          if (camera != null) {
            log.log(4, "release and re-acquire camera")
            releaseCamera()
          }
          openCamera(inputMessage.arg1)
        }
        // Does nothing when no camera is open.
        MSG_RELEASE_AND_REOPEN_CAMERA -> {
          if (this.camera != null) {
            releaseCamera()
            openCamera(inputMessage.arg1)
          }
        }
        MSG_RELEASE -> {
          releaseCamera()
        }
        MSG_DESTROY -> {
          if (this.camera != null) {
            releaseCamera()
          }
          outer.surfaceHolder?.removeCallback(outer)
          outer.surfaceHolder = null
          outer.previewCallback = null
          // No further messages are processed once the looper quits.
          looper.quit()
        }
        MSG_CHANGE_ORIENTATION -> {
          val orientation = inputMessage.arg1
          val info = Camera.CameraInfo()
          Camera.getCameraInfo(outer.cameraId, info)
          if (camera != null) {
            // Ignore sequences around the 45-degree boundaries - otherwise we could get many changes as the
            // angle passes through; an example might be 30-40-50-60-70 (when moving from portrait to landscape).
            // But we don't want to do this suppression when the orientation is first set up (the 'right' answer might
            // be at a boundary).
            if (!this@PreviewHandler.firstOrientation) {
              // Readings whose remainder falls between 20 and 69 are ignored. For example, 130
              // gives 40 and is dropped, while 100 gives 10 and is kept.
              val remaining = orientation % 90
              if (remaining in 20..69) {
                return
              }
            }
            this@PreviewHandler.firstOrientation = false
            // Rounds to the nearest quarter turn: 100 gives 145/90 = 1, which becomes 90, and 350
            // gives 395/90 = 4, which becomes 360 % 360 = 0. For -135, -90/90 = -1 gives -90,
            // which the next line turns into 270.
            val nearestAngle = (orientation + 45) / 90 * 90 % 360

            // The angle can be negative so need a way to convert this to a valid rotation angle.
            val displayCorrection = if (nearestAngle < 0) nearestAngle + 360 else nearestAngle
            val newDisplayOrientation = CameraOrientationUtils.getDisplayOrientation(outer.cameraId, displayCorrection)
            // Work is done only on a real change. Native code gets the new size only if the
            // recomputed Camera.Size differs in width or height.
            if (this@PreviewHandler.displayOrientation != newDisplayOrientation) {
              this@PreviewHandler.displayOrientation = newDisplayOrientation
              val swapW_H = newDisplayOrientation % 180 != 0
              outer.previewCallback!!.changeRotation(newDisplayOrientation)
              val oldEncodedSize = this@PreviewHandler.encodedSize
              this@PreviewHandler.encodedSize = PreviewSizeChooser.computeEncodedSize(this@PreviewHandler.camera, this@PreviewHandler.previewSize, swapW_H)
              if (this@PreviewHandler.encodedSize != oldEncodedSize) {
                outer.setVideoTXEncodedSize(id, this@PreviewHandler.encodedSize!!.width, this@PreviewHandler.encodedSize!!.height)
              }
            }
          }
        }
        MSG_SET_SEND_VIDEO -> {
          // 1 enables sending; any other value disables it.
          this@PreviewHandler.sendVideo = inputMessage.arg1 == 1
          log.log(4, "In call $id " + if (this@PreviewHandler.sendVideo) "Send video" else "Don't send video")
          // If no camera is open, the flag takes effect at the next openCamera.
          camera?.setPreviewCallback(if (this@PreviewHandler.sendVideo) outer.previewCallback else null)
          outer.setVideoTXEnabled(id, this@PreviewHandler.sendVideo)
        }
        else -> return
      }
    }
  }

  private external fun setVideoTXEnabled(callId: Int, enabled: Boolean)
  private external fun setVideoTXEncodedSize(callId: Int, width: Int, height: Int)

  companion object {
    val log = Logger3(CameraPreview::class.java)

    // Messages handled by PreviewHandler
    private const val MSG_OPEN_CAMERA = 0
    private const val MSG_RECONNECT_CAMERA = 1
    private const val MSG_RELEASE_AND_REOPEN_CAMERA = 2
    private const val MSG_RELEASE = 3
    private const val MSG_CHANGE_ORIENTATION = 4
    // postMessage checks for this code to stop accepting further messages.
    private const val MSG_DESTROY = 5
    private const val MSG_SET_SEND_VIDEO = 6
  }
}
