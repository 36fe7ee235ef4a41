package cn.obbenix.team_services

import androidx.annotation.Keep

@Keep
interface TeamRepositoryService {
    fun addRouterReplaceInterceptor()
}
