/*
 * Shows one member's details as a scrolling card list and lets project or team members edit or
 * delete that member. On start, the activity binds the view model's state to render and its
 * one-off effects to handlerEffect, sets up the list and the edit entry, and then asks the view
 * model for data. Each new state replaces currentMember and rebuilds the list section, which is
 * scrolled back to the top. Edits happen on another screen, and a "modifyMemberInfo" bus event
 * triggers a reload here. A completed delete closes the screen and broadcasts a structure refresh.
 */
package cn.obbenix.frame.ui

import android.os.Bundle
import android.util.Log

import androidx.recyclerview.widget.SimpleItemAnimator

import com.jeremyliao.liveeventbus.LiveEventBus

import cn.obbenix.base.BaseApp
import cn.obbenix.base.BaseDbActivity
import cn.obbenix.resources.R
import cn.obbenix.frame.databinding.ActivityMemberInfoV2Binding
import cn.obbenix.frame.pojo.InformationCard
import cn.obbenix.frame.pojo.Member
import cn.obbenix.frame.pojo.PersonnelInfo
import cn.obbenix.frame.pojo.ProjectCard
import cn.obbenix.frame.pojo.RefreshDataType
import cn.obbenix.frame.viewmodule.MemberViewModel
import cn.obbenix.services.ServiceLocator
import cn.obbenix.services.flowex.bind
import cn.obbenix.ui.dialogs.EditDialog
import cn.obbenix.ui.dialogs.showCommDialog
import cn.obbenix.ui.weights.SimpleDividerDecoration
import cn.obbenix.user_services.services.ProjectManagerService

import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

import com.zenletor.core.ext.drawable
import com.zenletor.core.ext.throttleClicks
import contract.MemberSideEffect
import contract.MemberState
import ext.dp2px
import ext.setup
import ext.visible
import utils.ToastUtils

import items.InformationCardItem
import items.PersonnelInfoItem
import items.ProjectCardItem

import json.GsonHolder

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import role.RoleManager

import section.ItemSection

@Deprecated("废弃,改用H5")
class MemberInfoActivity : BaseDbActivity<ActivityMemberInfoV2Binding>() {

    /**
     * Nullable lookup: if no service is registered, the visibility check below treats both of its
     * conditions as unknown and keeps the edit entry allowed.
     */
    private val projectManagerService: ProjectManagerService?
            by lazy {
                ServiceLocator.getInstance().getService(ProjectManagerService::class.java)
            }

    /**
     * The view model is built lazily on first use in initView, so the four lazy ids below are read
     * at that point, in this parameter order.
     */
    val memberViewModel: MemberViewModel by viewModel {
        parametersOf(nodeUserId, identityId, identityType, ouId)
    }
    /**
     * Each id is read once on first access and falls back to 0 when absent.
     */
    val nodeUserId by lazy { getLong("nodeUserId", 0L) }
    val ouId by lazy { getLong("ouId", 0L) }
    val identityId by lazy { getLong("identityId", 0L) }
    val identityType by lazy { getInt("identityType", 0) }

    private val groupAdapter by lazy { GroupAdapter<GroupieViewHolder>() }
    private val listAdapter by lazy { ItemSection() }

    /**
     * Latest member from state; null until the first render, so the edit payload and delete prompt
     * can carry null or "null".
     */
    private var currentMember: Member? = null

    /**
     * Binding must come before refreshData so the first state and effects emitted by the load
     * reach render and handlerEffect.
     */
    override fun initView(savedInstanceState: Bundle?) {
        memberViewModel.bind(this, ::render, ::handlerEffect)
        binding?.let {
            updateEditVisibility(it)
            initListView(it)
        }
        LiveEventBus.get("modifyMemberInfo", Boolean::class.java).observe(this) {
            onModifyMemberInfo(it)
        }
        refreshData()
    }

    private fun updateEditVisibility(it: ActivityMemberInfoV2Binding) {
        // Only a non-enterprise app with a known, different organization hides the edit entry
        val isCurIdentity = projectManagerService?.getIsEntApp() != false
                || projectManagerService?.getOuId()?.let { serviceOuId -> serviceOuId == ouId } != false
        // For example, an enterprise app always passes the first check, leaving the result to the
        // role checks alone.
        it.titleBar.rightView.visible(isCurIdentity && (RoleManager.isProjectMember() || RoleManager.isTeamMember()))
        it.titleBar.rightView.throttleClicks { onEditClick() }
    }

    private fun initListView(it: ActivityMemberInfoV2Binding) {
        with(it) {
            recyclerView.setup(
                adapter = groupAdapter,
                decoration = SimpleDividerDecoration(
                    0,
                    dp2px(12, BaseApp.instance).toInt()
                )
            )
            (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations =
                false
            // Removing the animator entirely also drops insert and remove animations, not just
            // change animations.
            recyclerView.itemAnimator = null
            // The single ItemSection is the only group, so render can swap all rows through one
            // update call.
            groupAdapter.add(listAdapter)
        }
    }

    private fun onEditClick() {
        EditDialog(
            onEdit = {
                ServiceLocator.getInstance().navigate("/frame/editMember", getContext()) { postcard ->
                    postcard.withString(
                        "member",
                        this.currentMember?.let {
                            // Serializes the member leniently to JSON; the extra is null when no
                            // member has been rendered yet.
                            GsonHolder.getInstance().adapter(Member::class.java).lenient().toJson(it)
                        }
                    )
                }
            },
            onDelete = {
                showDeleteDialog()
            },
            editText = "编辑成员",
            deleteText = "删除成员"
        ).show(supportFragmentManager, "EditDialog")
    }

    /**
     * The event's Boolean payload is ignored; any post reloads the member data.
     */
    private fun onModifyMemberInfo(b: Boolean?) {
        refreshData()
    }

    private fun showDeleteDialog() {
        showCommDialog {
            title("删除成员")
            content("确定删除「${currentMember?.realName}」成员吗？")
            tvYes?.let {
                it.background = this@MemberInfoActivity.drawable(cn.obbenix.resources.R.drawable.bg_ff4e47_r8)
            }
            positiveButton("确定删除") {
                memberViewModel.loadMemberInfo()
            }
            negativeButton("取消")
        }
    }

    private fun closeActivity() {
        finish()
    }

    /**
     * Rebuilds every row from pageData; a null pageData yields an empty list and clears the
     * section.
     */
    fun render(state: MemberState) {
        currentMember = state.member

        Log.e("TAG", "render:-----------" + state.pageData)
        val list = state.pageData?.map {
            // itemType 0 is the personnel header and also receives the view model; types 1 and 2
            // both render as information cards, and type 3 renders as a project card.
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
        // Unknown item types produce null entries in the list handed to update.
        listAdapter.update(list)
        binding?.recyclerView?.scrollToPosition(0)

    }

    fun handlerEffect(e: MemberSideEffect) {
        when (e) {
            is MemberSideEffect.Close -> {
                binding?.let {
                    // Waits 300 ms before finishing; when binding or its list is null, the elvis
                    // branch finishes at once.
                    binding?.recyclerView?.postDelayed({
                        closeActivity()
                    }, 300)
                } ?: closeActivity()
            }
            is MemberSideEffect.ShowLoading -> {
                showLoading()
            }
            is MemberSideEffect.Toast -> {
                ToastUtils.show(this, e.msg)
            }
            is MemberSideEffect.Completed -> {
                ToastUtils.show(this, "删除成功")
                // The refresh event is posted after finish() so that other screens reload the
                // structure data with RefreshDataType.UPDATE.
                finish()
                LiveEventBus.get<Any>("refreshStructData").post(RefreshDataType.UPDATE.value)
            }
            else -> {}
        }
    }

    /**
     * Used for the first load and for reloads after a modifyMemberInfo event.
     */
    fun refreshData() {
        memberViewModel.loadMemberData()
    }

    override fun getLayout() = R.layout.activity_member_info_v2

}
