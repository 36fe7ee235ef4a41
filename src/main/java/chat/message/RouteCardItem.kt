/*
 * Shows a route card with an optional title and a description, and forwards clicks to the caller
 * only when the route has a URL. Rows are matched and compared by URL alone, so a title or
 * description change under the same URL is not rebound.
 */
package chat.message

import cn.obbenix.smart_robot.R
import cn.obbenix.smart_robot.databinding.ItemCardRouteBinding
import cn.obbenix.smart_robot.pojo.RouterData
import com.xwray.groupie.Item
import com.xwray.groupie.databinding.BindableItem
import com.zenletor.core.ext.setVisibleOrGone
import com.zenletor.core.ext.throttleClicks

/**
 * 展示路由信息，若无跳转信息，不响应点击事件
 */
class RouteCardItem(val router: RouterData, val onClick: (RouterData) -> Unit) : BindableItem<ItemCardRouteBinding>() {

    override fun bind(bind: ItemCardRouteBinding, position: Int) {
        // A null title becomes empty, and because of the trim a whitespace-only title also hides
        // the title view.
        val routerName = router.title?.trim() ?: ""
        bind.title.text = routerName
        bind.title.setVisibleOrGone(routerName.isNotEmpty())
        bind.desc.text = router.desc ?: ""
        bind.root.throttleClicks {
            // A null, empty or blank URL swallows the click; the throttled listener is still
            // installed.
            if (router.url.isNullOrBlank()) {
                return@throttleClicks
            } else {
                onClick.invoke(router)
            }
        }
    }

    override fun getLayout(): Int = R.layout.item_card_route

    override fun hasSameContentAs(other: Item<*>): Boolean {
        return other is RouteCardItem && other.router.url == router.url
    }

    override fun isSameAs(other: Item<*>): Boolean {
        return other is RouteCardItem && other.router.url == router.url
    }
}
