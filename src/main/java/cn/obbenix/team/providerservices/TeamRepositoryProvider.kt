package cn.obbenix.team.providerservices

import cn.obbenix.team_services.TeamRepositoryService

/** Hands out the team module's repository service. */
object TeamRepositoryProvider {

    @JvmStatic
    fun create(): TeamRepositoryService = object : TeamRepositoryService {
        /**
         * The team module's route-replace interceptor would point its old pages at their new ones;
         * no file of the tree names a team page that was replaced, so there is nothing to add.
         */
        override fun addRouterReplaceInterceptor() = Unit
    }
}
