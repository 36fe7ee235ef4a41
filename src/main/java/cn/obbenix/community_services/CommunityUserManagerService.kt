package cn.obbenix.community_services

import androidx.annotation.Keep

@Keep
interface CommunityUserManagerService {
    val userId: Long?
}
