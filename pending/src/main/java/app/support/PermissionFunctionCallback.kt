/*
 * Adapts two lambdas to c_2 that receive the boolean flag and the permission names as strings; a
 * feeds onGranted and b feeds onDenied.
 */
package app.support

import com.hjq.permissions.permission.base.IPermission

import nj.c_2

internal class PermissionFunctionCallback(
    private val onGranted: (Boolean, List<String>) -> Unit,
    private val onDenied: (Boolean, List<String>) -> Unit
) : c_2 {
    override fun a(permissions: List<IPermission>, all: Boolean) {
        // In both a and b, every permission's name goes to PermissionHelper.markPermissionName
        // before the lambda runs.
        permissions.forEach { permission ->
            PermissionHelper.markPermissionName(permission.permissionName)
        }
        onGranted(all, permissions.toPermissionNames())
    }

    override fun b(permissions: List<IPermission>, never: Boolean) {
        permissions.forEach { permission ->
            PermissionHelper.markPermissionName(permission.permissionName)
        }
        onDenied(never, permissions.toPermissionNames())
    }
}
