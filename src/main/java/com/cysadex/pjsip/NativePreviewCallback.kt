/*
 * Keeps the format, size and rotation that native code needs to interpret raw preview bytes, and
 * resends them through nativeSetFrameInfo whenever any of them changes. applyParameters must be
 * called with real parameters before changeRotation, since both read previewSize.
 */
package com.cysadex.pjsip

import android.graphics.ImageFormat
import android.hardware.Camera
import max.Logger3

/**
 * Provides a bridge between Camera.PreviewCallback and native functions, to pass Android Camera
 * preview frames to native code.
 */
class NativePreviewCallback : Camera.PreviewCallback {

  private var previewFormat = 0
  private var previewSize: Camera.Size? = null
  private var rotation = 0

  private external fun nativePreviewFrame(data: ByteArray?)
  private external fun nativeSetFrameInfo(format: Int, width: Int, height: Int, rotation: Int)

  /**
   * Null parameters signal a released camera: the format is reset to NV21 and the size to -1 x -1.
   * This needs a previous non-null call so that previewSize exists.
   */
  fun applyParameters(parameters: Camera.Parameters?, degrees: Int) {
    if (parameters == null) {
      previewFormat = ImageFormat.NV21
      previewSize!!.width = -1
      previewSize!!.height = -1
    } else {
      previewFormat = parameters.previewFormat
      previewSize = parameters.previewSize
    }
    rotation = degrees
    log.log(4,
      "Set parameters for native preview: format=" + previewFormat + " size " + previewSize!!.width + " x " +
        previewSize!!.height + " rotated " + degrees + " degrees")
    nativeSetFrameInfo(previewFormat, previewSize!!.width, previewSize!!.height, rotation)
  }

  fun changeRotation(degrees: Int) {
    // Skips the native call when the rotation is unchanged.
    if (degrees != rotation) {
      log.log(4, "Change rotation from $rotation to $degrees")
      rotation = degrees
      nativeSetFrameInfo(previewFormat, previewSize!!.width, previewSize!!.height, rotation)
    }
  }

  /* implements Camera.PreviewCallback */
  override fun onPreviewFrame(data: ByteArray?, camera: Camera?) {
    // Passes each frame straight through; data may be null.
    nativePreviewFrame(data as ByteArray?)
  }

  companion object {
    private val log = Logger3(NativePreviewCallback::class.java)
  }
}
