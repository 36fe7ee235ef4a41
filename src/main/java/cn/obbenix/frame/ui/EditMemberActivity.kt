/*
 * Edits a member's department, post and roles, starting from a member passed as JSON under
 * "member". A Koin view model receives that member, and `bind` sends its state to `render` and its
 * effects to `handlerEffect`; `loadData` runs last. Department selection goes through a picker
 * screen, and its result comes back on the "departmentPicker" bus key and is forwarded to
 * `updateDepartment`. Post and role clicks go to the view model, whose `ShowPostsDialog` effect
 * opens a selection dialog sharing the same view model. Commit is allowed only when all three
 * fields show text, and `ModifySuccess` broadcasts updates and closes the screen.
 */
package cn.obbenix.frame.ui

import android.os.Bundle
import cn.obbenix.base.BaseDbActivity
import cn.obbenix.resources.R
import cn.obbenix.frame.databinding.ActivityEditMemberBinding
import cn.obbenix.frame.pojo.Member
import cn.obbenix.frame.pojo.MemberItem
import cn.obbenix.frame.pojo.RefreshDataType
import cn.obbenix.frame.ui.dialog.MemberSelectDialog
import cn.obbenix.frame.viewmodule.MemberOperateViewModel
import cn.obbenix.services.ServiceLocator
import cn.obbenix.services.flowex.bind
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenletor.core.ext.throttleClicks
import contract.MemberOperateEffect
import contract.MemberOperateState
import display.showPathNames
import json.GsonHolder
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import utils.ToastUtils

class EditMemberActivity : BaseDbActivity<ActivityEditMemberBinding>() {

    /**
     * Replaced on every render with `state.roles`, and used to build the role text.
     */
    private val members = mutableListOf<MemberItem>()

    /**
     * Lenient parsing, where a missing extra or a parse exception leaves null, and that null is
     * still handed to the view model.
     */
    private val member: Member? by lazy {
        try {
            getString("member")?.let {
                GsonHolder.getInstance().adapter(Member::class.java).lenient().fromJson(it)
            }
        } catch (e: Exception) {
            null
        }
    }

    private val viewModel: MemberOperateViewModel by viewModel { parametersOf(member) }

    private fun updateCommitButton() {
        // For example, if the department and post are filled but no roles are set, the role text
        // is "" and the button stays disabled. A null binding makes every entry null, which also
        // disables it.
        val enabled = listOf(binding?.sectorItem?.tvContent, binding?.memberPostItem?.tvContent, binding?.rolePermission?.tvContent)
            .all { it?.text?.toString()?.isNotEmpty() == true }
        binding?.btnCommit?.isEnabled = enabled
    }

    private fun handlerEffect(effect: MemberOperateEffect) {
        when(effect) {
            is MemberOperateEffect.ShowLoading -> showLoading()
            is MemberOperateEffect.ShowToast -> ToastUtils.show(this, effect.message)
            is MemberOperateEffect.HideLoading -> hideLoading()
            is MemberOperateEffect.ShowPostsDialog -> {
                // The dialog gets this activity's view model instance, and `effect.selected` is
                // assigned to `isMultiSelect`.
                MemberSelectDialog().also { it.viewModel = viewModel; it.members = effect.items; it.isMultiSelect = effect.selected }
                    .show(supportFragmentManager, "MemberPostsDialog")
            }
            is MemberOperateEffect.ModifySuccess -> {
                // Both bus keys are posted before `finish`, so listening screens are notified even
                // as this one closes.
                LiveEventBus.get<Any>("modifyMemberInfo").post(true)
                LiveEventBus.get<Any>("refreshStructData").post(RefreshDataType.UPDATE.value)
                ToastUtils.show(this, "修改成功")
                finish()
            }
        }
    }

    private fun render(state: MemberOperateState) {
        // Clearing before adding keeps the list identical to the latest roles, with no leftovers.
        // Roles ["A","B"] display as "A、B".
        members.clear()
        members.addAll(state.roles)
        binding?.let {
            it.memberPostItem.setContent(state.post?.name)
            // A null `sectorNames` shows an empty path.
            showPathNames(it.sectorItem.tvContent, this, state.sectorNames ?: arrayListOf())
            it.rolePermission.setContent(members.map { it.name }.joinToString("、"))
        }
        // Recomputed after each render, because the three fields change only through state.
        updateCommitButton()
    }

    override fun initView(savedInstanceState: Bundle?) {
       viewModel.bind(this, ::render, ::handlerEffect)

        binding?.sectorItem?.throttleClicks {
            ServiceLocator.getInstance().navigate("/frame/departmentPicker", getContext()) { postcard ->
                postcard.withLong("unitId", member?.organizationalUnitId ?: 0L)
            }
        }

        binding?.memberPostItem?.throttleClicks {
            viewModel.onPostClick()
        }

        binding?.rolePermission?.throttleClicks {
            viewModel.onRoleClick()
        }

        binding?.btnCommit?.throttleClicks {
            viewModel.commit()
        }
        // The layout's default title stays unless `realName` is non-empty.
        if (!member?.realName.isNullOrEmpty()) {
            binding?.titleBar?.setTitleText(member?.realName ?: "")
        }
        // The observer is tied to this activity's lifecycle.
        LiveEventBus.get("departmentPicker", String::class.java).observe(this) {
            viewModel.updateDepartment(it)
        }
        // Called after binding and observer registration, so the state it produces reaches
        // `render`.
        viewModel.loadData()
    }

    override fun getLayout(): Int = R.layout.activity_edit_member
}
