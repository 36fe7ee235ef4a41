package cn.obbenix.common_services

import androidx.annotation.Keep

@Keep
interface AxzPermissionCheckerService
