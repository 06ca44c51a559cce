package max

/** A screen that asks for permissions and names itself for the results' analytics. */
interface PermissionsHost : PermissionCallback {
    fun getCurrentScreen(): ScreenName?
}
