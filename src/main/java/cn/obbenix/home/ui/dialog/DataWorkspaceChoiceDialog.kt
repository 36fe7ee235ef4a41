/*
 * Shows a dialog listing workspaces from HomeDataViewModel and lets the user pick one. initView
 * subscribes render and handlerEffect, sets up the list, hides the content, then asks the view
 * model to load using the workspaceId and type from the arguments. Tapping a row posts that
 * workspace as JSON on the "onUpdateWorkspace" event channel, asks WorkspaceService (when one is
 * returned) to store its id under "dataWorkspaceId", and closes the dialog.
 */
package cn.obbenix.home.ui.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import cn.obbenix.home.R
import cn.obbenix.home.adapter.WorkspaceChoiceAdapter
import cn.obbenix.home.contract.HomeDataContract
import cn.obbenix.home.databinding.HomeWorkspaceChoiceDialogBinding
import cn.obbenix.home.models.HomeDataViewModel
import cn.obbenix.home.pojo.AppWorkspace
import cn.obbenix.services.ServiceLocator
import cn.obbenix.services.flowex.observe
import cn.obbenix.ui.abs.DbDialogFragment
import cn.obbenix.ui.weights.SimpleDividerDecoration
import eventbus.EventBus
import json.GsonHolder as JsonProvider
import service.WorkspaceService
import utils.ToastUtils
import utils.bindAdapter
import ext.clickWithTrigger

class DataWorkspaceChoiceDialog : DbDialogFragment<HomeWorkspaceChoiceDialogBinding>() {
    override val layout: Int
        get() = R.layout.home_workspace_choice_dialog

    private val adapter by lazy {
        // Both branches post the same JSON and dismiss; a row whose workspaceId is null stores
        // null, any other row stores its id.
        WorkspaceChoiceAdapter { data ->
            if (data.workspaceId == null) {
                EventBus.get("onUpdateWorkspace")
                    .post(JsonProvider.getInstance().adapter(AppWorkspace::class.java).toJson(data))
                workspaceService?.updateWorkspace(mutableMapOf<String, Any?>("dataWorkspaceId" to null))
                dismissAllowingStateLoss()
            } else {
                EventBus.get("onUpdateWorkspace")
                    .post(JsonProvider.getInstance().adapter(AppWorkspace::class.java).toJson(data))
                workspaceService?.updateWorkspace(mutableMapOf<String, Any?>("dataWorkspaceId" to data.workspaceId))
                dismissAllowingStateLoss()
            }
        }
    }
    /**
     * Resolved on first tap; because of the safe call, a missing service still lets the event post
     * and the dialog close.
     */
    private val workspaceService by lazy {
        ServiceLocator.getInstance().getService(WorkspaceService::class.java)
    }

    private val viewModel by viewModels<HomeDataViewModel>()

    /**
     * Without arguments the request falls back to id 0 and type -1.
     */
    private val workspaceId by lazy { arguments?.getLong(WORKSPACE_ID) ?: 0L }

    private val type by lazy { arguments?.getInt(TYPE) ?: -1 }

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        viewModel.observe(this, ::render, ::handlerEffect)
        setupViews()
        // The content stays hidden until render sees a non-empty list, so a null or empty result
        // leaves it invisible.
        requireBinding().contentLayout.visibility = View.INVISIBLE
        viewModel.loadWorkspaces(workspaceId, type)
    }

    private fun setupViews() {
        requireBinding().recycler.run {
            bindAdapter(this@DataWorkspaceChoiceDialog.adapter,
                itemDecoration = SimpleDividerDecoration(
                    Color.parseColor("#14000000"),
                    1
                )
            )
        }
        requireBinding().closeIv.clickWithTrigger { dismissAllowingStateLoss() }
    }

    private fun render(state: HomeDataContract.HomeDataState) {
        state.workspaces?.takeIf { it.isNotEmpty() }?.apply {
            requireBinding().contentLayout.visibility = View.VISIBLE
        }
        // The adapter gets the list even when it is null or empty.
        adapter.setData(state.workspaces)
    }

    fun handlerEffect(effect: HomeDataContract.Effect) {
        // A toast also closes the dialog; ShowSelectorEffect shows the loading indicator and
        // CloseEffect hides it, and other effects are ignored.
        when (effect) {
            is HomeDataContract.Effect.ShowToastEffect -> {
                ToastUtils.show(effect.message)
                dismissAllowingStateLoss()
            }
            is HomeDataContract.Effect.ShowSelectorEffect -> {
                showLoading()
            }
            is HomeDataContract.Effect.CloseEffect -> hideLoading()
            else -> {}
        }
    }

    companion object {
        private const val WORKSPACE_ID = "workspaceId"
        private const val TYPE = "type"
    }
}
