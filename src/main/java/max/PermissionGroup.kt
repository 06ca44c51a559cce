package max

/** The permission groups that hold given Android permissions. */
object PermissionGroup {
    @JvmField
    val LOCATION = PermissionType.LOCATION

    /** The groups (of [PermissionType.allGroups] and location) that hold any of [permissions]. */
    @JvmStatic
    fun fromPermissions(permissions: List<String>): List<PermissionType> =
        (PermissionType.allGroups() + LOCATION).filter { group -> group.permissions.any { it in permissions } }
}
