/*
 * Item showing the coin balance; a tap routes to creditH5route, which is sent as an empty string
 * when null.
 */
package app.user.items

import cn.obbenix.app_services.services.utils.RouteDispatcher
import cn.obbenix.user.R
import cn.obbenix.user.databinding.ItemMineCoinBinding
import ext.onSingleClick
import tn.e
import un.a_2

class MineCoinItem(
    private val coin: Long,
    private val creditH5route: String?
) : a_2<ItemMineCoinBinding>() {

    override fun i(): Int = R.layout.item_mine_coin

    override fun x(viewBinding: ItemMineCoinBinding, position: Int) {
        // Long.toString adds no grouping, e.g. 12000 shows as "12000".
        viewBinding.coinTv.text = coin.toString()
        viewBinding.root.onSingleClick { v ->
            RouteDispatcher.instance.route(v.context, creditH5route ?: "")
        }
    }

    /**
     * Both checks compare coin alone, so items that differ only in creditH5route count as equal.
     */
    override fun s(other: e<*>): Boolean {
        return other is MineCoinItem && other.coin == this.coin
    }

    override fun o(other: e<*>): Boolean {
        return other is MineCoinItem && other.coin == this.coin
    }
}
