package max

import android.content.Context
import java.io.File

/** Writes the user's own avatar image into the app's private files, replacing the previous one. */
object AvatarFileStore {
    @JvmStatic
    fun writeAvatarFile(context: Context, avatar: ByteArray): File {
        val file = File(context.filesDir, "avatar")
        file.writeBytes(avatar)
        return file
    }
}
