package max

/** Hears the answer to one permission group request. */
interface PermissionResultListener {
    fun onPermissionResult(granted: Boolean)
}
