package max

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.File
import java.io.FileNotFoundException

/**
 * The user's own avatar as files in the app's private storage: the image the IM server holds, an
 * image the user picked, and that image scaled down for upload.
 */
class AvatarFiles {

    /** Writes the avatar the IM server holds and returns its file. */
    fun saveAvatar(context: Context, bytes: ByteArray): File = writeAvatarFile(context, bytes)

    companion object {
        /** Largest width or height of an uploaded avatar, in pixels (vCard avatars are small). */
        private const val MAX_SIZE = 96

        private fun dir(context: Context): File = File(context.filesDir, "avatar").apply { mkdirs() }

        @JvmStatic
        fun writeAvatarFile(context: Context, bytes: ByteArray): File {
            val file = File(dir(context), "avatar")
            file.writeBytes(bytes)
            return file
        }

        /** Copies the picked image at [uri] into the avatar folder. */
        @JvmStatic
        @Throws(FileNotFoundException::class)
        fun toFile(context: Context, uri: Uri?): File {
            val input = uri?.let { context.contentResolver.openInputStream(it) }
                ?: throw FileNotFoundException("No avatar image at $uri")
            val file = File(dir(context), "picked")
            input.use { source -> file.outputStream().use { source.copyTo(it) } }
            return file
        }

        /**
         * The image in [file] scaled to at most [MAX_SIZE] pixels a side, as a JPEG beside it;
         * null when the file is not an image.
         */
        @JvmStatic
        fun resize(file: File): File? {
            val bitmap = BitmapFactory.decodeFile(file.path) ?: return null
            val scale = minOf(1f, MAX_SIZE.toFloat() / maxOf(bitmap.width, bitmap.height))
            val scaled = Bitmap.createScaledBitmap(
                bitmap, maxOf(1, (bitmap.width * scale).toInt()), maxOf(1, (bitmap.height * scale).toInt()), true
            )
            val resized = File(file.parentFile, file.name + ".jpg")
            resized.outputStream().use { scaled.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            return resized
        }
    }
}
