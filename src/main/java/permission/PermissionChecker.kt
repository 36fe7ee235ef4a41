package permission

import addressbook2.PermissionCache

/** Whether the user may manage (edit, delete) departments, by the feature codes last loaded. */
object PermissionChecker {
    fun hasEditPermission(): Boolean = PermissionCache.canManageEntDepartment() || PermissionCache.canManageProDepartment()

    fun hasDeletePermission(): Boolean = hasEditPermission()
}
