package cn.obbenix.nim_services

import androidx.annotation.Keep

@Keep
interface NimRepositoryService {
    fun logoutIM()
    fun loginIMInBackground(force: Boolean)
}
