/*
 * Wraps the inherited permission flow so that, once the inherited a succeeds, an explanation
 * dialog can appear, and e later dismisses it. The two overrides share that dialog only through
 * the weak reference stored in PermissionHelper: a sets it, and e reads, dismisses and clears it.
 */
package app.support

import android.app.Activity
import android.content.ActivityNotFoundException

import cn.obbenix.ui.dialogs.ApplyPermissionDialogFragment

import com.hjq.permissions.permission.base.IPermission

import java.lang.ref.WeakReference

import nj.c_2
import nj.d_2
import nj.e
import nj.f_2

import qj.a_2

class ApplyPermissionInterceptor(
    private val skipDialog: Boolean?
) : e {
    override fun a(
        activity: Activity,
        allPermissions: List<IPermission>,
        fragmentFactory: a_2<*, *>,
        permissionDescription: d_2,
        callback: c_2?
    ) {
        // Any exception from the inherited a, including ActivityNotFoundException, goes to the
        // callback's b with the full list and true, and no dialog is shown.
        try {
            super.a(activity, allPermissions, fragmentFactory, permissionDescription, callback)
        } catch (e: ActivityNotFoundException) {
            callback?.b(allPermissions, true)
            return
        } catch (e: Exception) {
            callback?.b(allPermissions, true)
            return
        }
        // A null skipDialog counts as false, so only an explicit true skips the dialog here.
        if (skipDialog == true) {
            return
        }
        if (PermissionHelper.shouldSkipDialog(activity, allPermissions.toPermissionNames())) {
            return
        }
        // 仅对尚未授予的权限展示说明弹窗
        val deniedForDialog = f_2.b(activity, allPermissions)
        val fragment = ApplyPermissionDialogFragment.newInstance(deniedForDialog.toPermissionNames())
        // Held weakly so the stored reference alone does not keep the fragment alive; e reads it
        // back to dismiss it.
        PermissionHelper.setDialogReference(WeakReference(fragment))
        fragment.showDialog(activity, "ApplyPermissionDialogFragment")
    }

    override fun e(
        activity: Activity,
        allPermissions: List<IPermission>,
        skipRequest: Boolean,
        callback: c_2?
    ) {
        super.e(activity, allPermissions, skipRequest, callback)
        allPermissions.forEach { permission ->
            PermissionHelper.markPermissionName(permission.permissionName)
        }
        // Dismisses only while the activity is neither finishing nor destroyed, and swallows any
        // exception from dismiss.
        if (!activity.isFinishing()) {
            if (!activity.isDestroyed()) {
                try {
                    (PermissionHelper.getDialogReference()?.get() as? ApplyPermissionDialogFragment)?.dismiss()
                } catch (e: Exception) {
                    //ignore
                }
            }
        }
        // Cleared whether or not a dismiss happened, so a later e finds no stale fragment.
        PermissionHelper.setDialogReference(null)
    }
}
