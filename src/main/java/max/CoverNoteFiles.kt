package max

import android.content.Context
import java.io.File

/**
 * The files of a voicemail's cover note while it is forwarded: the recording made on the forward
 * screen, and the copy converted for upload. Both live in the app's cache folder.
 */
class CoverNoteFiles(context: Context) {
    val recordingFile = File(context.cacheDir, RECORDING_NAME)

    /** The recording, under the name the forward screen's recorder uses. */
    val file get() = recordingFile

    val uploadFile = File(context.cacheDir, UPLOAD_NAME)

    companion object {
        private const val RECORDING_NAME = "cover_note.3gp"
        private const val UPLOAD_NAME = "cover_note_upload.wav"
    }
}
