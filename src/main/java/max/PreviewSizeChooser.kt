package max

import android.hardware.Camera

/**
 * Picks the camera preview size for video calls, aiming at an output of 256 x 192 (or 192 x 256
 * when the display is rotated), and the size the native encoder is told about.
 */
object PreviewSizeChooser {
    private const val TARGET_WIDTH = 256
    private const val TARGET_HEIGHT = 192

    /** The smallest size that covers the target, else the largest one offered. */
    @JvmStatic
    fun chooseSize(sizes: List<Camera.Size>?): Camera.Size? {
        if (sizes.isNullOrEmpty()) return null
        val covering = sizes.filter { it.width >= TARGET_WIDTH && it.height >= TARGET_HEIGHT }
        return if (covering.isNotEmpty()) covering.minByOrNull { it.width * it.height }
        else sizes.maxByOrNull { it.width * it.height }
    }

    /** The preview size as the encoder sees it: width and height swapped when the display is rotated. */
    @JvmStatic
    fun computeEncodedSize(camera: Camera?, previewSize: Camera.Size?, swapWidthAndHeight: Boolean): Camera.Size? {
        if (camera == null || previewSize == null) return null
        return if (swapWidthAndHeight) camera.Size(previewSize.height, previewSize.width)
        else camera.Size(previewSize.width, previewSize.height)
    }
}
