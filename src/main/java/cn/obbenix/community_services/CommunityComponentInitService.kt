package cn.obbenix.community_services

import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import cn.obbenix.community_services.pojo.CommunityUnreadBean

@Keep
interface CommunityComponentInitService {
    // fun getModule(): ms.SmartAction — left out: ms.SmartAction is not in the build yet

    //社区未读列表
    suspend fun getCommunityUnread(types: List<String>): List<CommunityUnreadBean>

    //更新消息已读
    suspend fun communityMarkRead(params: Map<String, String>): Boolean

    fun getCommunityHomeListFragment(): Fragment
}
