/*
 * Shows one department's detail screen. It reads a node id and a JSON list of parent names from
 * the intent and builds a SectorViewModel from them. The view model's state goes to render, which
 * fills the data binding and the head list, and its side effects go to handlerEffect. Permissions
 * decide what the title-bar menu offers. A confirmed delete goes to the view model, and its
 * Complete effect either broadcasts a DELETE refresh and closes the screen or explains why the
 * delete failed. Refresh events from elsewhere reload the detail.
 */
package cn.obbenix.frame.ui

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cn.obbenix.base.BaseDbActivity
import cn.obbenix.resources.R
import cn.obbenix.frame.databinding.ActivityDepartmentDetailBinding
import cn.obbenix.frame.pojo.DepartmentDetail
import cn.obbenix.frame.pojo.ManagerUser
import cn.obbenix.frame.pojo.RefreshDataType
import cn.obbenix.frame.viewmodule.SectorViewModel
import cn.obbenix.services.ServiceLocator
import cn.obbenix.services.flowex.bind
import cn.obbenix.ui.dialogs.CommDialog
import cn.obbenix.ui.dialogs.EditDialog
import cn.obbenix.ui.dialogs.showCommDialog
import cn.obbenix.user_services.services.ProjectManagerService
import androidx.core.content.ContextCompat
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenletor.core.ext.throttleClicks
import ext.setup
import json.GsonHolder
import permission.PermissionChecker
import sector.SectorSideEffect
import sector.SectorState
import utils.ToastUtils

class DepartmentDetailActivity : BaseDbActivity<ActivityDepartmentDetailBinding>() {

    private val parentNames by lazy { intent.getStringExtra("parentNames") ?: "" }

    private val parentNameList by lazy {
        try {
            // Parsing is lenient, and any exception gives an empty list, so the view model always
            // receives a list.
            GsonHolder.getInstance().adapter(List::class.java).lenient().fromJson(parentNames) as List<String>
        } catch (e: Exception) {
            emptyList<String>()
        }
    }

    private val nodeId by lazy {
        // Defaults to 0 when the extra is absent.
        intent.getLongExtra("nodeId", 0)
    }

    /**
     * A custom factory is needed because SectorViewModel takes nodeId and parentNameList as
     * constructor arguments. Both lazies are resolved when the view model is first created.
     */
    private val viewModel by viewModels<SectorViewModel>(factoryProducer = {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(
                modelClass: Class<T>,
            ): T {
                if (modelClass.isAssignableFrom(SectorViewModel::class.java)) {
                    return SectorViewModel(
                        nodeId,
                        parentNameList
                    ) as T
                }
                return super.create(modelClass)
            }
        }
    })

    /**
     * Nullable: if no service is registered, the entity-app check below is not true and edit
     * rights come from PermissionChecker.
     */
    private val projectManagerService: ProjectManagerService? by lazy {
        ServiceLocator.getInstance().getService(ProjectManagerService::class.java)
    }

    var department: DepartmentDetail? = null
    var canDelete = false
    var canEdit = false

    private val adapter by lazy {
        DepartmentHeadAdapter(R.layout.item_department_head)
    }

    override fun getLayout(): Int {
        return R.layout.activity_department_detail
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Binding happens before loadDetail so the first states and effects of the load are
        // received.
        viewModel.bind(this, ::render, ::handlerEffect)

        getBinding()?.apply {
            // 有删除权限可编辑
            if (PermissionChecker.hasDeletePermission()) {
                canDelete = true
            }
            // 参建主体可编辑
            if (projectManagerService?.getIsEntApp() == true) {
                canEdit = true
            } else {
                // 管理端有编辑权限可编辑
                if(PermissionChecker.hasEditPermission()) {
                    canEdit = true
                } else {
                    // The menu is hidden only when the user can neither edit nor delete. INVISIBLE
                    // keeps its layout space.
                    if(!canDelete) {
                        titleBar.rightView.visibility = View.INVISIBLE
                    }
                }
            }
            titleBar.rightView.throttleClicks {
                showEditDialog()
            }
            itemRecycler.setup(adapter)
        }
        LiveEventBus.get("refreshStructData", RefreshDataType::class.java).observe(this) {
            // DELETE events are skipped because this screen posts one itself after a successful
            // delete and then finishes.
            if (it == RefreshDataType.DELETE) {
                return@observe
            }
            // Reloads with false, whereas the initial load below uses the default argument.
            viewModel.loadDetail(false)
        }

        viewModel.loadDetail()
    }

    private fun render(state: SectorState) {
        state.detail?.let {
            this.department = it
            getBinding()?.setDepartmentDetail(it)

            val adminUsers =
                if (it.adminUsers.isNullOrEmpty()) listOf(ManagerUser()) else it.adminUsers
            adapter.replaceAll(adminUsers)
        }
    }

    private fun handlerEffect(
        effect: SectorSideEffect,
    ) {
        when (effect) {
            is SectorSideEffect.ShowLoading -> {
                showLoading()
            }

            is SectorSideEffect.Toast -> {
                ToastUtils.show(this, effect.message)
            }

            is SectorSideEffect.HideLoading -> {
                hideLoading()
            }

            is SectorSideEffect.Complete -> {
                if (effect.success) {
                    // 删除成功
                    ToastUtils.show(this, "删除成功")
                    // Notifies other observers of the deletion before this screen closes.
                    LiveEventBus.get<RefreshDataType>("refreshStructData").post(RefreshDataType.DELETE)
                    finish()
                } else {
                    showCommDialog {
                        // On failure the dialog explains why, using the effect's reason when
                        // present.
                        buildCannotDeleteDialog(effect, this)
                    }
                }
            }

            else -> Unit
        }
    }

    private fun showEditDialog() {
        val dialog = EditDialog(
            {
                // The edit action opens sector settings with the same nodeId and the raw
                // parentNames string.
                ServiceLocator.getInstance().navigate("/frame/sectorSetting", this) { params ->
                    params.withLong("nodeId", nodeId)
                    params.withString("parentNames", parentNames)
                }
            }, {
                showDeleteDialog()
            }, "编辑", "删除", canEdit = canEdit, canDelete = canDelete
        )
        dialog.show(supportFragmentManager, "EditDialog")
    }

    private fun showDeleteDialog() {
        showCommDialog {
            title("删除成员")
            content("确定删除「 ${department?.nodeName} 」吗？")
            tvYes?.apply {
                background = ContextCompat.getDrawable(this@DepartmentDetailActivity, cn.obbenix.resources.R.drawable.bg_ff4e47_r8)
            }
            positiveButton("确定删除") {
                // Confirming only calls observeNodeIds on the view model. This screen reacts later
                // through Complete effects in handlerEffect.
                viewModel.observeNodeIds()
            }
            negativeButton("取消")
        }
    }

    private fun buildCannotDeleteDialog(
        effect: SectorSideEffect.Complete,
        commDialog: CommDialog,
    ) {
        commDialog.apply {
            title("无法删除部门")
            // Falls back to a fixed message saying the department still has members.
            content(effect.reason ?: "部门还有成员，请先清理部门成员再删除")
            // Passing null for the negative button leaves only the acknowledgement button
            // configured.
            negativeButton(null)
            positiveButton("知道了") {

            }
        }
    }
}
