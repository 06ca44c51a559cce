package max

/** Hears, once a permission request queue is worked through, whether every required group is granted. */
interface PermissionCallback {
    fun onPermissionsGranted(granted: Boolean) {}
}
