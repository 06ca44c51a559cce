package max

/** Whether a chat attachment is an image or a video, judged by the extension of its file name. */
class FileTypeInfo(@JvmField val isImage: Boolean, @JvmField val isVideo: Boolean) {
    companion object {
        private val imageExtensions = listOf("jpg", "jpeg", "png", "gif", "bmp", "webp", "heic", "heif")
        private val videoExtensions = listOf("mp4", "3gp", "webm", "mkv", "mov")

        /** The extensions whose attachments get a preview. */
        @JvmField
        val knownExtensions: List<String> = imageExtensions + videoExtensions

        /** A name without a dot, or with an unknown extension, is neither an image nor a video. */
        fun forFileName(fileName: String): FileTypeInfo {
            val extension = fileName.substringAfterLast('.', "").lowercase()
            return FileTypeInfo(extension in imageExtensions, extension in videoExtensions)
        }
    }
}
