package cn.obbenix.setting_services

import androidx.annotation.Keep

@Keep
interface SettingRepositoryService {
    /** God mode: whether it is on for this account, and turning it off. */
    suspend fun godStatus(): Boolean
    suspend fun godEnd()
}
