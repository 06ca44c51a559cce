/*
 * Activity base that starts pre-login permission requests and receives their result. It marks
 * permissions as requested before calling the no-argument hook, and only on success.
 */
package max


abstract class PermissionActivity : BaseActivity(), PermissionCallback {
    companion object {
        private val logger = Logger(PermissionActivity::class.java)
    }


    open fun onPermissionsGranted() {}

    open fun setPermissionsRequested(requested: Boolean) {
    }

    /**
     * Final, so subclasses react through the two open hooks instead.
     */
    final override fun onPermissionsGranted(granted: Boolean) {
        setPermissionsRequested(true)
        if (granted) {
            onPermissionsGranted()
        }
    }

    /**
     * Request all permission groups in one go (pre login permissions)
     */
    fun requestPermissionsPreLogin(requester: PermissionRequestManager) {
        // Reset to false before the request; the result callback sets it back to true.
        setPermissionsRequested(false)
        PermissionRequestManager.logger.log(4, "Request all permissions groups to be asked pre login")
        PermissionRequestManager.requestGroups(
            requester, this,
            PermissionType.allGroups(),
            PermissionType.otherGroups(), 0
        )
    }

}
