/*
 * Shows one level of an organisation address book at a time, with a breadcrumb trail, a list of
 * child nodes and a grid of bottom action buttons. OrgStructViewModel pushes page state into
 * render and one-off effects into handlerEffect. render fills the adapters, while handlerEffect
 * adds breadcrumbs, refreshes the header and handles exit and org-switch results. Three fields
 * hold state shared across these paths: currentNodeId, penetrateFlag and pendingRefresh.
 * pendingRefresh is set before any reload that must reset the breadcrumbs and is cleared once the
 * next forward node result arrives.
 */
package cn.obbenix.frame.ui

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import cn.obbenix.base.BaseApp
import cn.obbenix.base.weight.GridItemDecoration
import cn.obbenix.frame.R
import app.page.state.ProjectPageState
import app.page.state.ViewEffect
import cn.obbenix.frame.databinding.ActivityOrgStructBinding
import cn.obbenix.frame.pojo.AddressBookNode
import cn.obbenix.frame.pojo.BreadCrumb
import cn.obbenix.frame.pojo.RefreshDataType
import cn.obbenix.frame.ui.base.BreadCrumbWrapperActivity
import cn.obbenix.frame.ui.dialog.BottomListDialog
import cn.obbenix.frame.viewmodule.OrgStructViewModel
import cn.obbenix.login_services.LoginServiceProvider
import cn.obbenix.services.ServiceLocator
import cn.obbenix.services.flowex.bind
import cn.obbenix.ui.dialogs.showCommDialog
import cn.obbenix.ui.weights.SimpleDividerDecoration
import cn.obbenix.user_services.services.ProjectManagerService
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import app.addressbook.ContactsBottomItem
import app.addressbook.OrgStructItem
import section.ConversationSection
import com.zenletor.core.ext.color
import util.DensityUtils
import utils.ToastUtils
import util.ViewUtils
import com.zenletor.core.ext.throttleClicks
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

class OrgStructActivity : BreadCrumbWrapperActivity<ActivityOrgStructBinding>() {

    override fun getLayout(): Int = R.layout.activity_org_struct

    private val listAdapter by lazy { createListAdapter() }
    private val bottomAdapter by lazy { createBottomAdapter() }
    private val stateAdapter by lazy { createStateAdapter() }
    private val viewModel by viewModels<OrgStructViewModel>()
    /**
     * Set before a reload that should restart the breadcrumb trail. The next forward NodeData
     * effect passes it to addBreadCrumb as the reset flag and then clears it.
     */
    private val pendingRefresh = AtomicBoolean(false)
    private val projectManagerService by lazy { provideProjectManagerService() }
    private val loginServiceProvider by lazy { provideLoginServiceProvider() }
    /**
     * Starts from the intent parameters through createNodeId and is overwritten after a successful
     * org switch. Forward reloads always start from this id.
     */
    private val currentNodeId by lazy { createNodeId() }
    /**
     * When true, every node action needs a confirmed workspace switch before it runs. A role
     * switch or an org switch resets it to false.
     */
    private val penetrateFlag by lazy { createPenetrateFlag() }

    override fun getPrimaryRecyclerView(): RecyclerView? = getBinding()?.breadCrumbRecycler

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The state and effect callbacks are registered before refreshData at the end of initView
        // starts the first load.
        viewModel.bind(this, ::render, ::handlerEffect)
        getBinding()?.apply {
            titleTv.text = projectManagerService?.getName() ?: "通讯录"
            backIv.throttleClicks {
                finish()
            }
            // The bottom grid starts with 2 spans; render later changes the span count to match
            // the number of buttons.
            ViewUtils.setupRecyclerView(
                bottomRecyclerView,
                bottomAdapter,
                GridLayoutManager(getContext(), 2),
                GridItemDecoration(
                    getContext(),
                    R.drawable.frame_bottom_grid_item,
                    0
                )
            )
            val gridColor = color(cn.obbenix.resources.R.color.text_14000000)
                        // The divider is 0.5 dp converted by screen density and truncated. For
                        // example, density 3.0 gives 1.5, which becomes 1 px. The start margin
                        // insets dividers by 60 dp.
                        ViewUtils.setupRecyclerView(
                recyclerView,
                listAdapter,
                decoration = SimpleDividerDecoration(
                    color = gridColor,
                    height = (0.5f * (BaseApp.instance.resources?.displayMetrics?.density ?: 1.0f)).toInt(),
                    marginStart = DensityUtils.toPx(60, BaseApp.instance).toInt(),
                    marginEnd = DensityUtils.toPx(0, BaseApp.instance).toInt()
                )
            )
            // Node items live in stateAdapter, a group nested inside listAdapter, so render
            // updates that group rather than listAdapter itself.
            listAdapter.add(stateAdapter)
            searchTv.throttleClicks {
                // The current node's id is attached to the search route only when a node is
                // loaded; otherwise the search opens with no orgNodeId.
                ServiceLocator.getInstance().navigate("/frame/orgStruct/search", getContext()) { card ->
                    viewModel.currentNode?.orgNodeId?.let { card.withLong("orgNodeId", it) }
                }
            }
            rightTv.throttleClicks {
                // If the action list is empty, a no-permission toast is shown and no dialog opens.
                val items = viewModel.getActionsWithPenetrate(getContext(), penetrateFlag.get())
                if (items.isEmpty()) {
                    ToastUtils.show(this@OrgStructActivity, "暂无权限，请联系管理员！")
                    return@throttleClicks
                }
                BottomListDialog
                    .show(this@OrgStructActivity.getContext(), items)
                    .setItemListener { i ->
                        val node = viewModel.currentNode ?: return@setItemListener
                        // In penetrate mode the action first needs a switch to the node's
                        // workspace. The user confirms, loadNodeAction starts the switch, and the
                        // SwitchOrgSuccess effect later dispatches the action. Outside penetrate
                        // mode the action runs at once with false.
                        if (penetrateFlag.get()) {
                            val nodeName = if (node.isEntWorkspace()) "单位通讯录" else "项目通讯录"
                            this@OrgStructActivity.showCommDialog {
                                title("确定要${i.title}吗？")
                                content("本次操作需要切换到【${node.workspaceName}】$nodeName")
                                negativeButton("取消")
                                positiveButton("确认") {
                                    viewModel.loadNodeAction(i, node)
                                }
                            }
                        } else {
                            viewModel.handleNodeAction(getContext(), i, node, false)
                        }
                    }
            }
        }

        // 处理数据刷新事件
        LiveEventBus.get("refreshStructData", Any::class.java).observe(this) {
            // The payload may be a RefreshDataType or a raw value, so an enum is unwrapped to its
            // value before matching. Any other payload reloads the current node without adding a
            // breadcrumb.
            when ((it as? RefreshDataType)?.value ?: it) {
                RefreshDataType.LEVEL.value -> {
                    refreshCurrentLevel()
                }
                RefreshDataType.DELETE.value -> {
                    refreshAfterDelete()
                }
                else -> refreshData(false)
            }
        }

        // 处理切换角色后刷新
        LiveEventBus.get("switchRoleRefresh", Boolean::class.java).observe(this) { isRefresh ->
            // 更新标题
            getBinding()?.let { binding ->
                binding.titleTv.text = projectManagerService?.getName() ?: "通讯录"
            }
            // After a role switch, the old penetrate context no longer applies. The trail is
            // marked for reset and currentNode is cleared before reloading from currentNodeId.
            penetrateFlag.set(false)
            pendingRefresh.set(true)
            refreshData(isUpdate = true, isSwitchOrg = true)
        }

        refreshData()
    }

    /**
     * isUpdate clears the view model's current node first. A forward load fetches currentNodeId.
     * Otherwise the current node's own id is reloaded (0 when none is loaded) with isForward
     * false, which leaves the breadcrumbs as they are.
     */
    private fun refreshData(
        isForward: Boolean = true,
        isUpdate: Boolean = false,
        isShowLoading: Boolean = true,
        isSwitchOrg: Boolean = false
    ) {
        if (isUpdate) {
            viewModel.currentNode = null
        }
        if (isForward) {
            viewModel.loadOrgNode(currentNodeId.get(), isShowLoading = isShowLoading, isSwitchOrg = isSwitchOrg)
        } else {
            val parentId = viewModel.currentNode?.orgNodeId ?: 0L
            viewModel.loadOrgNode(parentId, isForward = false, isShowLoading = isShowLoading, isSwitchOrg = isSwitchOrg)
        }
    }

    /**
     * Type 1 carries the child-node list and type 2 carries the bottom buttons; other types are
     * ignored. A null or empty node list clears the section and shows its empty view.
     */
    private fun render(state: ProjectPageState) {
        when (state.type) {
            1 -> {
                val items = state.structData?.map { OrgStructItem(it, viewModel) }
                if (items.isNullOrEmpty()) {
                    stateAdapter.clearItems()
                    stateAdapter.showEmpty()
                } else {
                    stateAdapter.setItems(items)
                }
            }
            2 -> {
                val items = state.bottomBtnData.map { ContactsBottomItem(it, viewModel) }
                val layoutManager = getBinding()?.bottomRecyclerView?.layoutManager as? GridLayoutManager
                if (layoutManager != null && items.isNotEmpty()) {
                    // The span count follows the number of buttons, capped at 3: one button gives
                    // 1 span, two give 2, and five give 3. An empty list keeps the previous span
                    // count.
                    layoutManager.spanCount = items.size.coerceAtMost(3)
                }
                bottomAdapter.update(items)
            }
        }
    }

    /**
     * A null crumb is treated as a return to the root: the trail is reset and currentNodeId is
     * reloaded. A real crumb loads its node by id with false.
     */
    override fun onBreadCrumbSelected(crumb: BreadCrumb?) {
        if (crumb == null) {
            pendingRefresh.set(true)
            refreshData(isUpdate = true)
        } else {
            viewModel.loadOrgNodeById(crumb.nodeId, false)
        }
    }

    /**
     * The view model's action list is refreshed only outside penetrate mode. The right button
     * becomes INVISIBLE rather than GONE, so the title bar keeps its layout when there are no
     * actions.
     */
    private fun updateNodeHeader(node: AddressBookNode) {
        if (!penetrateFlag.get()) {
            viewModel.refreshActionList()
        }
        updateBreadCrumb(node.orgNodeId ?: 0L, node.nodeName.orEmpty(), node.userCnt)
        // 根据权限列表决定是否显示右侧操作按钮
        val items = viewModel.getActionsWithPenetrate(getContext(), penetrateFlag.get())
        getBinding()?.rightTv?.visibility = if (items.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
    }

    private fun handlerEffect(effect: ViewEffect) {
        when (effect) {
            is ViewEffect.Toast -> {
                ToastUtils.show(this, effect.message)
            }
            is ViewEffect.ShowLoading -> showLoading()
            is ViewEffect.HiddenLoading -> hideLoading()
            is ViewEffect.NodeData -> {
                // A NodeData effect with no node is ignored completely.
                val node = effect.node ?: return
                // 仅在 forward 时添加/重置面包屑
                if (effect.isForward) {
                    val newCrumb = BreadCrumb(
                        node.orgNodeId ?: 0L,
                        node.nodeName.orEmpty(),
                        false,
                        node.userCnt
                    )
                    // Reading pendingRefresh here means only the first forward result after a
                    // reset clears the trail. Later forward results append to it.
                    addBreadCrumb(newCrumb, pendingRefresh.get())
                    if (pendingRefresh.get()) {
                        pendingRefresh.set(false)
                    }
                }
                // 延迟更新节点信息与按钮状态
                val rightView = getBinding()?.rightTv
                if (rightView != null) {
                    // The header update runs 100 ms later on the right button's handler. Without a
                    // binding it runs immediately.
                    rightView.postDelayed({
                        updateNodeHeader(node)
                    }, 100)
                } else {
                    updateNodeHeader(node)
                }
            }
            is ViewEffect.ExitProject -> {
                showExitResult(effect.type, effect.msg, "退出项目部")
            }
            is ViewEffect.ExitEnt -> {
                showExitResult(effect.type, effect.msg, "退出单位")
            }
            is ViewEffect.ProjectJobCodes -> {
                viewModel.performJobAction(this, effect.action, effect.jobCodes, effect.node)
            }

            is ViewEffect.SwitchOrgSuccess -> {
                // 本地同步 currentNodeId
                currentNodeId.set(projectManagerService?.getOrganizationalNodeId() ?: 0L)
                // 切换组织成功后，面包屑需要重置，重新加载根节点
                penetrateFlag.set(false)
                // currentNodeId is updated above before this reload, so the forward load fetches
                // the new organisation's node. The action the user picked is dispatched afterwards
                // with true.
                pendingRefresh.set(true)
                refreshData(isUpdate = true, isShowLoading = false)
                // 派发操作
                viewModel.handleNodeAction(getContext(), effect.item, effect.node, true)
            }
        }
    }

    private fun showExitResult(type: Int, msg: String?, title: String) {
        // Type 0 means the exit succeeded. User info is refreshed, listeners on switchEntRefresh
        // are notified, and the screen closes. Any other type shows a dialog with the returned
        // message, or a default text when the message is null.
        if (type == 0) {
            ToastUtils.show(this, "退出成功")
            loginServiceProvider?.refreshUserInfo()

            // 通知单位列表刷新
            LiveEventBus.get<Any>("switchEntRefresh").post(true)
            finish()
        } else {
            showCommDialog {
                title(title)
                content(msg ?: "不可退出，请检查身份！")
                negativeButton(null)
                positiveButton("知道啦") { }
            }
        }
    }

    private fun createStateAdapter(): ConversationSection = ConversationSection()

    private fun createNodeId(): AtomicLong {
        // orgNodeId wins when it is positive; otherwise nodeId is used. For example, orgNodeId 0
        // and nodeId 15 give 15.
        val initialNodeId = getLongParam("orgNodeId").takeIf { it > 0L } ?: getLongParam("nodeId")
        return AtomicLong(initialNodeId)
    }

    private fun createPenetrateFlag(): AtomicBoolean {
        return AtomicBoolean(getBooleanParam("isPenetrate"))
    }

    /**
     * The locator may return null. Callers then use safe calls, for example falling back to the
     * title "通讯录".
     */
    private fun provideProjectManagerService(): ProjectManagerService? =
        ServiceLocator.getInstance().getService(ProjectManagerService::class.java)

    private fun provideLoginServiceProvider(): LoginServiceProvider? =
        ServiceLocator.getInstance().getService(LoginServiceProvider::class.java)

    private fun createListAdapter(): GroupAdapter<GroupieViewHolder> = GroupAdapter()

    private fun createBottomAdapter(): GroupAdapter<GroupieViewHolder> = GroupAdapter()
}
