package cn.obbenix.user.providerservices

import cn.obbenix.manager.model.api.UserRepository
import cn.obbenix.user_services.services.UserRepositoryService
import com.zenletor.core.http.get

/** Reloads the signed-in user from the back-end; [UserRepository] keeps it in the session. */
class UserRepositoryServiceImpl : UserRepositoryService {
    override suspend fun fetchUser() {
        UserRepository().getUserInfo().get()
    }
}
