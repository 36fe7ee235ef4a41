package cn.obbenix.user_services.services

import androidx.annotation.Keep

@Keep
interface UserSharService
