/*
 * Adapts two no-argument lambdas to c_2, calling onGranted from a and onDenied from b; the
 * permission list and boolean are ignored.
 */
package app.support

import com.hjq.permissions.permission.base.IPermission

import nj.c_2

class PermissionCallbackSimpleTwo(
    val onGranted: (() -> Unit),
    val onDenied: (() -> Unit)
) : c_2 {
    override fun a(
        permissions: List<IPermission>,
        all: Boolean
    ) {
        onGranted()
    }

    override fun b(
        permissions: List<IPermission>,
        never: Boolean
    ) {
        onDenied()
    }
}
