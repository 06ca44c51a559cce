package max

/**
 * How far a file operation (such as a chat export) got: no failure yet, or the step that failed.
 */
sealed class FileOperationStatus {
    object None : FileOperationStatus()

    data class Failed(val reason: FileOperationFailure) : FileOperationStatus()
}
