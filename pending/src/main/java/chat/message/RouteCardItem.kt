package chat.message

import cn.obbenix.smart_robot.R
import cn.obbenix.smart_robot.databinding.ItemCardRouteBinding
import cn.obbenix.smart_robot.pojo.RouterData
import tn.e
import un.a_2
import views.setOnSingleClick
import views.setVisible

/**
 * 展示路由信息，若无跳转信息，不响应点击事件
 */
class RouteCardItem(val router: RouterData, val onClick: (RouterData) -> Unit) : a_2<ItemCardRouteBinding>() {

    override fun x(bind: ItemCardRouteBinding, position: Int) {
        // The title is trimmed before the emptiness check, so a whitespace-only title hides the
        // view.
        val routerName = router.title?.trim() ?: ""
        bind.title.text = routerName
        bind.title.setVisible(routerName.isNotEmpty())
        bind.desc.text = router.desc ?: ""
        bind.root.setOnSingleClick {
            // A null or blank url swallows the click, so onClick never runs.
            if (router.url.isNullOrBlank()) {
                return@setOnSingleClick
            } else {
                onClick.invoke(router)
            }
        }
    }

    override fun i(): Int = R.layout.item_card_route

    /**
     * Items compare by url alone; two routes with null url count as equal.
     */
    override fun o(other: e<*>): Boolean {
        return other is RouteCardItem && other.router.url == router.url
    }

    override fun s(other: e<*>): Boolean {
        return other is RouteCardItem && other.router.url == router.url
    }
}
