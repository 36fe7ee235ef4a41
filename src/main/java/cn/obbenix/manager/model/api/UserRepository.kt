/*
 * Forwards user profile and bank calls to UserService, and caches a fetched profile in
 * UserManager.
 */
package cn.obbenix.manager.model.api

import cn.obbenix.manager.common.manager.UserManager
import com.zenletor.core.http.NetworkHelper
import com.zenletor.core.http.get
import com.zenletor.core.model.repository.BaseRepository

class UserRepository : BaseRepository() {
    private val service = NetworkHelper
        .default
        .create(UserService::class.java)

    suspend fun modifyUserInfo(params: Map<String, Any?>) = service.modifyUserInfo(params)

    /**
     * Only a call without an id saves the result through UserManager; lookups by id are returned
     * without being stored.
     */
    suspend fun getUserInfo(id: Long? = null) =
        service.getUserInfo(id).also {
            if (id == null) {
                UserManager.save(it.get())
            }
        }

    suspend fun getBankInfo() =
        service.getBankInfo()
}
