package cn.obbenix.frame.ui

import android.os.Bundle
import android.util.Log

import androidx.recyclerview.widget.SimpleItemAnimator

import bus.LiveBus

import cn.obbenix.base.BaseApp
import cn.obbenix.base.BaseDbActivity
import cn.obbenix.frame.R
import cn.obbenix.frame.contract.MemberContract
import cn.obbenix.frame.databinding.ActivityMemberInfoV2Binding
import cn.obbenix.frame.pojo.InformationCard
import cn.obbenix.frame.pojo.Member
import cn.obbenix.frame.pojo.PersonnelInfo
import cn.obbenix.frame.pojo.ProjectCard
import cn.obbenix.frame.pojo.RefreshDataType
import cn.obbenix.frame.viewmodule.MemberViewModel
import cn.obbenix.services.RouterHelper
import cn.obbenix.services.flowex.collectFlow
import cn.obbenix.ui.dialogs.EditDialog
import cn.obbenix.ui.dialogs.showCommDialog
import cn.obbenix.ui.weights.SimpleDividerDecoration
import cn.obbenix.user_services.services.ProjectManagerService

import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

import ext.dp2px
import ext.getDrawableCompat
import ext.onSingleClick
import ext.setup
import ext.showToast
import ext.visible

import items.InformationCardItem
import items.PersonnelInfoItem
import items.ProjectCardItem

import json.MoshiProvider

import loading.LoadingDialog

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import role.RoleManager

import section.ItemSection

@Deprecated("废弃,改用H5")
class MemberInfoActivity : BaseDbActivity<ActivityMemberInfoV2Binding>() {

    private val projectManagerService: ProjectManagerService?
            by lazy {
                RouterHelper.getInstance().getService(ProjectManagerService::class.java)
            }

    /**
     * The four extras are read lazily, on the view model's first access in initView, and are
     * passed in this order.
     */
    val memberViewModel: MemberViewModel by viewModel {
        parametersOf(nodeUserId, identityId, identityType, ouId)
    }
    val nodeUserId by lazy { longExtra("nodeUserId") }
    val ouId by lazy { longExtra("ouId") }
    val identityId by lazy { longExtra("identityId") }
    val identityType by lazy { intExtra("identityType") }

    private val groupAdapter by lazy { GroupAdapter<GroupieViewHolder>() }
    private val listAdapter by lazy { ItemSection() }

    private var currentMember: Member? = null

    override fun initView(savedInstanceState: Bundle?) {
        // State and effect collection is set up before refreshData triggers the first load.
        memberViewModel.collectFlow(this, ::render, ::handlerEffect)
        binding?.let {
            updateEditVisibility(it)
            initListView(it)
        }
        // Any post on this key triggers a full reload, and the posted Boolean is ignored.
        LiveBus.get("modifyMemberInfo", Boolean::class.java).observe(this) {
            onModifyMemberInfo(it)
        }
        refreshData()
    }

    private fun updateEditVisibility(it: ActivityMemberInfoV2Binding) {
        // Only a non-enterprise app with a known, different organization hides the edit entry
        val isCurIdentity = projectManagerService?.getIsEntApp() != false
                || projectManagerService?.getOuId()?.let { serviceOuId -> serviceOuId == ouId } != false
        it.titleBar.rightView.visible(isCurIdentity && (RoleManager.isProjectMember() || RoleManager.isTeamMember()))
        it.titleBar.rightView.onSingleClick { onEditClick() }
    }

    private fun initListView(it: ActivityMemberInfoV2Binding) {
        with(it) {
            recyclerView.setup(
                adapter = groupAdapter,
                itemDecoration = SimpleDividerDecoration(
                    0,
                    dp2px(12, BaseApp.getContext()).toInt()
                )
            )
            (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations =
                false
            recyclerView.itemAnimator = null
            groupAdapter.d(listAdapter)
        }
    }

    private fun onEditClick() {
        EditDialog(
            onEditMemberClick = {
                RouterHelper.getInstance().navigation("/frame/editMember", getContext()) { postcard ->
                    postcard.A(
                        "member",
                        this.currentMember?.let {
                            // This is null until the first render has set currentMember, so the
                            // edit page then receives a null "member" extra.
                            MoshiProvider.getMoshi().adapter(Member::class.java).lenient().toJson(it)
                        }
                    )
                }
            },
            onDelMemberClick = {
                showDeleteDialog()
            },
            isProjectMember = RoleManager.isProjectMember(),
            isTeamMember = RoleManager.isTeamMember()
        ).show(supportFragmentManager, "EditDialog")
    }

    private fun onModifyMemberInfo(b: Boolean?) {
        refreshData()
    }

    private fun showDeleteDialog() {
        showCommDialog {
            title("删除成员")
            // String interpolation prints "null" here if no member has been rendered yet.
            content("确定删除「${currentMember?.realName}」成员吗？")
            confirmView()?.let {
                it.background = getDrawableCompat(this@MemberInfoActivity, cn.obbenix.resources.R.drawable.bg_ff4e47_r8)
            }
            confirm("确定删除") {
                memberViewModel.loadMemberInfo()
            }
            cancel("取消")
        }
    }

    private fun closeActivity() {
        closePage()
    }

    fun render(state: MemberContract.State) {
        currentMember = state.member

        Log.e("TAG", "render:-----------" + state.dataList)
        // Item types 1 and 2 both become an InformationCardItem, and any other type maps to null.
        // A null dataList yields an empty list, so the section is cleared.
        val list = state.dataList?.map {
            when (it.itemType) {
                0 -> {
                    PersonnelInfoItem(it.data as PersonnelInfo, memberViewModel)
                }
                1 -> InformationCardItem(it.data as InformationCard)
                2 -> InformationCardItem(it.data as InformationCard)
                3 -> ProjectCardItem(it.data as ProjectCard)
                else -> null
            }
        } ?: emptyList()
        listAdapter.update(list)
        // Every render, including reloads after an edit, returns the list to the top.
        binding?.recyclerView?.scrollToPosition(0)

    }

    fun handlerEffect(e: MemberContract.Effect) {
        when (e) {
            is MemberContract.Effect.Close -> {
                // With a binding, closing waits 300 ms on the list's message queue; without one,
                // the page closes at once.
                binding?.let {
                    binding?.recyclerView?.postDelayed({
                        closeActivity()
                    }, 300)
                } ?: closeActivity()
            }
            is MemberContract.Effect.ShowLoading -> {
                LoadingDialog.show(this)
            }
            is MemberContract.Effect.ShowToast -> {
                showToast(this, e.msg)
            }
            is MemberContract.Effect.DeleteSuccess -> {
                showToast(this, "删除成功")
                // The page finishes first, then observers of "refreshStructData" are told to
                // reload with UPDATE.
                finish()
                LiveBus.with("refreshStructData").post(RefreshDataType.UPDATE)
            }
            else -> {}
        }
    }

    fun refreshData() {
        memberViewModel.loadMemberData()
    }

    override fun getLayout() = R.layout.activity_member_info_v2

}
