package a

import androidx.annotation.Keep

import com.therouter.router.RouteItem
import com.therouter.router.IRouterMapAPT
import com.therouter.router.addRouteItem

/**
 * The community module's routes.
 */
@Keep
class RouterMap__TheRouter__1551404474 : IRouterMapAPT {
    override fun init() {
        addRoute()
    }

    companion object {
        const val ROUTERMAP0: String =
            "[{\"path\":\"/community/editWorkInfo\",\"className\":\"cn.obbenix.community.ui.EditWorkInfoActivity\",\"action\":\"\",\"description\":\"编辑资料\",\"params\":{}},{\"path\":\"/community/topicCommunity\",\"className\":\"cn.obbenix.community.ui.TopicPostsActivity\",\"action\":\"\",\"description\":\"话题\",\"params\":{}},{\"path\":\"/community/CommunityUserHomePage\",\"className\":\"cn.obbenix.community.ui.PostUserHomePageActivity\",\"action\":\"\",\"description\":\"个人主页\",\"params\":{}},{\"path\":\"/community/detail\",\"className\":\"cn.obbenix.community.ui.PostDetailActivityV2\",\"action\":\"\",\"description\":\"帖子详情\",\"params\":{}},{\"path\":\"/community/PublishCommunity\",\"className\":\"cn.obbenix.community.ui.PublishCommunityActivity\",\"action\":\"\",\"description\":\"发布\",\"params\":{}}]"

        @JvmStatic
        fun addRoute() {
            addRouteItem(RouteItem("/community/editWorkInfo", "cn.obbenix.community.ui.EditWorkInfoActivity", "", "编辑资料"))
            addRouteItem(RouteItem("/community/topicCommunity", "cn.obbenix.community.ui.TopicPostsActivity", "", "话题"))
            addRouteItem(RouteItem("/community/CommunityUserHomePage", "cn.obbenix.community.ui.PostUserHomePageActivity", "", "个人主页"))
            addRouteItem(RouteItem("/community/detail", "cn.obbenix.community.ui.PostDetailActivityV2", "", "帖子详情"))
            addRouteItem(RouteItem("/community/PublishCommunity", "cn.obbenix.community.ui.PublishCommunityActivity", "", "发布"))
        }
    }
}
