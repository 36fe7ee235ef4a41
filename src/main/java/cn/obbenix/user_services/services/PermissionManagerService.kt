package cn.obbenix.user_services.services

import androidx.annotation.Keep

@Keep
interface PermissionManagerService {
    /** Whether the signed-in user holds the permission [code]. */
    fun hasPermission(code: String): Boolean
}
