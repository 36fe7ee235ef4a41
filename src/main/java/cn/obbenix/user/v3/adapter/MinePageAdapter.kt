/*
 * Renders menu sections, each with a title and a four-column grid of operation entries that open
 * other screens when tapped. The outer adapter keeps one nested OperateAdapter per section
 * position in a lazily created map, so rebinding a row reuses that position's grid adapter and
 * only swaps in fresh data. The nested adapter binds each entry's icon and name, and on tap routes
 * by the displayed name. Routes open either through ServiceLocator with Utils.context or as mini
 * program pages through RouterService with the row's own context.
 */
package cn.obbenix.user.v3.adapter

import android.content.Context
import android.util.Log
import androidx.recyclerview.widget.GridLayoutManager
import anet.channel.util.Utils
import cn.obbenix.base.adapter.BaseListAdapter
import cn.obbenix.base.adapter.BaseViewHolder
import cn.obbenix.base.weight.GridItemDecoration
import cn.obbenix.services.ServiceLocator
import cn.obbenix.user.R
import cn.obbenix.user.databinding.UserItemMenuBinding
import cn.obbenix.user.databinding.UserItemOperateBinding
import cn.obbenix.manager.common.manager.UserManager
import cn.obbenix.user.v2.pojo.MenuItemBean
import cn.obbenix.user.v2.pojo.Operate
import com.zenletor.core.ext.click
import ext.setup
import java.util.concurrent.ConcurrentHashMap
import router.RouterService

class MinePageAdapter: BaseListAdapter<MenuItemBean, BaseViewHolder>(R.layout.user_item_menu) {

    /**
     * 每个菜单位置对应一个子列表适配器
     */
    private val operateAdapters: Lazy<ConcurrentHashMap<Int, OperateAdapter>> = lazy {
        ConcurrentHashMap<Int, OperateAdapter>()
    }

    override fun convert(holder: BaseViewHolder, data: MenuItemBean?, position: Int) {
        holder.getBinding<UserItemMenuBinding>()?.apply {
            tvTitle.text = data?.title
            val manager = GridLayoutManager(recyclerView.context, 4)
            // Adapters are keyed by section position, not by row view, so section 2 always gets
            // the same OperateAdapter even when its row is recycled from another position.
            val adapter = if (operateAdapterMap.containsKey(position).not()){
                operateAdapterMap[position] = OperateAdapter()
                operateAdapterMap[position]
            }else {
                operateAdapterMap[position]
            }
            // A row view without an adapter gets the adapter, layout manager and decoration
            // through setup. A recycled row that already shows another section's adapter only has
            // the adapter swapped, so the decoration is passed only on that view's first bind; the
            // manager built above goes unused in that case.
            if (recyclerView.adapter == null && adapter != null){
                recyclerView.setup(
                    adapter,
                    manager,
                    decoration = GridItemDecoration(recyclerView.context, R.drawable.user_operate_grid_item_decoration)
                )
            } else if (adapter != null && recyclerView.adapter !== adapter) {
                recyclerView.adapter = adapter
            }

            adapter?.replaceAll(data?.data)
        }
    }

    /**
     * Delegating to the Lazy means the map is created on the first convert call that reads it.
     */
    private val operateAdapterMap: ConcurrentHashMap<Int,OperateAdapter> by operateAdapters

    class OperateAdapter: BaseListAdapter<Operate, BaseViewHolder>(R.layout.user_item_operate) {

        /**
         * 路由服务
         */
        private val routerServiceLazy : Lazy<RouterService?> = lazy {
            ServiceLocator.getInstance().getService(RouterService::class.java)
        }

        /**
         * userManager
         */
        private val managerLazy : Lazy<UserManager> = lazy {
            UserManager
        }

        private val mRouterService: RouterService? by routerServiceLazy

        private val mUserManager : UserManager by managerLazy

        override fun convert(holder: BaseViewHolder, data: Operate?, position: Int) {
            holder.getBinding<UserItemOperateBinding>()?.apply {
                ivLogo.setImageResource(data?.iconRes ?: 0)
                tvTitle.text = data?.name
                // The action is chosen by the entry's display text, so a name outside these cases,
                // or null data, makes the tap do nothing, and changing an entry's text breaks its
                // routing.
                root.click {
                    when(data?.name){
                        "我的名片" -> {
                            goWorkerCard()
                        }
                        "我的招工" ->{
                            goRecruit()
                        }
                        "班组信息" ->{
                            goTeamManager()
                        }
                        "班组钱包" ->{
                            goTeamMoney(root.context)
                        }
                        "银行卡" -> {
                            goOpenBank(root.context)
                        }
                        "投诉与建议" ->{
                            goSuggest()
                        }
                        "关于我们" -> {
                            goAbout()
                        }
                        "签名管理" -> {
                            goSignManager()
                        }
                        "设置" ->{
                            setting()
                        }
                    }
                }
            }
        }


        private fun goSignManager() {
            val localUserBean = mUserManager.getUser()
            // Only a present user whose isSign is true reaches the management page, with signUrl
            // passed as "url" or an empty string when it is null; no user or an unsigned user goes
            // to the signature page.
            if (localUserBean != null && localUserBean.isSign){
                Log.i("aaa","11111")
                ServiceLocator.getInstance().navigate("/setting/SignatureManagementActivity",Utils.context) {
                    it.withString("url",localUserBean.signUrl ?: "")
                }
            }else{
                Log.i("aaa","22222")
                ServiceLocator.getInstance().open("/setting/SignatureActivity",Utils.context)
            }
        }

        fun isTeamLeader(): Boolean{
            // A missing user counts as not a leader.
            return UserManager.getUser()?.isLeader ?: false
        }

        private fun goTeamMoney(context: Context) {
            // For example, a leader gets the team wallet page and anyone else, including a missing
            // user, gets the worker wallet page.
            val path = if (isTeamLeader()) "#pages/team/wallet/index" else "#pages/worker/wallet/index"
            mRouterService?.openMiniProgram(
                context,
                app_id = "__UNI__0000000",
                pagePath = path
            )
        }

        private fun goOpenBank(context: Context) {
            // Unlike the ServiceLocator routes, this uses the context passed from the tapped view.
            mRouterService?.openMiniProgram(
                context,
                app_id = "__UNI__0000000",
                pagePath = "#pages/worker/bankCard/index"
            )
        }

        private fun goSuggest() {
            ServiceLocator.getInstance().open("/feedback/ComplaintActivity",Utils.context)
        }

        private fun goAbout() {
            ServiceLocator.getInstance().open("/setting/AboutMeActivity",Utils.context)
        }

        private fun goTeamManager() {
            ServiceLocator.getInstance().open("/resume/TeamManagerResumeActivity",Utils.context)
        }

        private fun setting() {
            ServiceLocator.getInstance().open("/setting/SetActivity",Utils.context)
        }

        private fun goWorkerCard() {
            ServiceLocator.getInstance().open("/job/WorkerCardActivity",Utils.context)
        }

        private fun goRecruit() {
            ServiceLocator.getInstance().open("/job_hunting/myRecruit",Utils.context)
        }
    }
}
