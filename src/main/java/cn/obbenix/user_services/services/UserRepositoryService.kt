package cn.obbenix.user_services.services

import androidx.annotation.Keep

@Keep
interface UserRepositoryService {
    /** Reloads the current user from the server. */
    suspend fun fetchUser()
}
