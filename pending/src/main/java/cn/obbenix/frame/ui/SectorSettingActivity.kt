package cn.obbenix.frame.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import androidx.activity.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cn.obbenix.base.BaseDbActivity
import cn.obbenix.frame.R
import cn.obbenix.frame.contract.SectorContract
import cn.obbenix.frame.databinding.ActivitySectorSettingBinding
import cn.obbenix.frame.pojo.RefreshDataType
import cn.obbenix.frame.pojo.Sector
import cn.obbenix.frame.viewmodule.SectorViewModel
import cn.obbenix.services.ServiceRouter
import cn.obbenix.services.flowex.bindLifecycle
import cn.obbenix.user_services.services.ProjectManagerService
import com.squareup.moshi.Types
import eventbus.EventBus
import extensions.click
import extensions.isInVisible
import extensions.toast
import helpers.Permissions
import helpers.setNodePath
import json.JsonHelper

/**
 * 部门信息
 */
class SectorSettingActivity : BaseDbActivity<ActivitySectorSettingBinding>() {

    private var sector: Sector? = null

    // 暂存已选人员IDs，跳转选择页时回传
    private val selectedUserIds: ArrayList<Long> = arrayListOf()

    private val viewModel: SectorViewModel by viewModels { createViewModelFactory() }

    private val parentNodeNames: List<String> by lazy {
        parseParentNames()
    }

    private val nodeId: Long by lazy {
        getLongParam("nodeId")
    }

    /**
     * Yields an empty list when the extra is absent, parses to null, or is not valid JSON. Parsing
     * errors never escape.
     */
    private fun parseParentNames(): List<String> {
        val json = getStringParam("parentNames")
        return try {
            if (json != null) {
                val type = Types.newParameterizedType(List::class.java, String::class.java)
                val adapter = JsonHelper.getMoshi().adapter<List<String>>(type)
                val result = adapter.lenient().fromJson(json)
                if (result != null) {
                    result
                } else {
                    emptyList()
                }
            } else {
                emptyList()
            }
        } catch (e: Exception) {
            emptyList()
        }
    }


    private val projectManagerService: ProjectManagerService? by lazy {
        ServiceRouter.get().getService(ProjectManagerService::class.java)
    }


    override fun initViews(savedInstanceState: Bundle?) {
        viewModel.bindLifecycle(this, ::render, ::handlerEffect)
        binding?.run {
            btnDelete.isInVisible = Permissions.isMe()
            etNodeName.editText.setOnEditorActionListener { view, i, keyEvent ->
                keyEvent.keyCode == KeyEvent.KEYCODE_ENTER
            }
            etNodeName.editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(charSequence: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun afterTextChanged(editable: Editable?) {
                    updateCommitButton()
                }
            })
            parentSectorItem.click {
                ServiceRouter.get().navigate("/frame/departmentPicker", getActivityContext()) { postcard ->
                    postcard.withLong(
                        "unitId",
                        projectManagerService?.ouId ?: 0L
                    )
                }
            }
            sectorSupervisor.click {
                ServiceRouter.get().navigate("/frame/selectSectorSupervisor", getActivityContext()) { postcard ->
                    postcard.withLong("nodeId", nodeId)
                    // Passes the current supervisor ids to the picker as a JSON array. With no
                    // supervisors this is "[]".
                    val json = JsonHelper.getMoshi()
                        .adapter(ArrayList::class.java)
                        .lenient()
                        .toJson(selectedUserIds)
                    postcard.withString("selectUserIds", json)
                }
            }
            btnCommit.click {
                viewModel.renameNode(binding?.etNodeName?.editText?.text?.toString())
            }
            btnDelete.click {
                finish()
            }
        }
        // Picker screens report their result through EventBus keys that match their route names.
        EventBus.get("selectSectorSupervisor", String::class.java)
            .observe(this) {
                viewModel.saveNodeName(it)
            }
        EventBus.get("departmentPicker", String::class.java)
            .observe(this) {
                viewModel.selectNode(it)
            }
        viewModel.observeDepartmentDetail()
    }

    private fun createViewModelFactory(): ViewModelProvider.Factory {
        return object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                if (modelClass.isAssignableFrom(SectorViewModel::class.java)) {
                    // Reading nodeId and parentNodeNames here forces both lazy values, so the
                    // intent extras are read once, when the view model is created.
                    return SectorViewModel(nodeId, parentNodeNames) as T
                }
                return super.create(modelClass)
            }
        }
    }

    override fun getLayout(): Int {
        return R.layout.activity_sector_setting
    }

    private fun handlerEffect(effect: SectorContract.Effect) {
        when (effect) {
            is SectorContract.Effect.Dialog -> showLoading()
            is SectorContract.Effect.Exit -> hideLoading()
            // 提示
            is SectorContract.Effect.Toast -> toast(effect.message)
            is SectorContract.Effect.Saved -> {
                // Posts the refresh type before finishing, so screens listening on
                // "refreshStructData" can reload.
                EventBus.get("refreshStructData", RefreshDataType::class.java)?.post(effect.type)
                toast("修改成功")
                finish()
            }
        }
    }

    private fun render(state: SectorContract.State) {
        // 同步选中人员IDs
        selectedUserIds.clear()
        // Rebuilt on every render so it mirrors the latest state. A supervisor with a null id is
        // kept as 0, so the list stays the same length as supervisors.
        selectedUserIds.addAll(state.supervisors?.map { it.id ?: 0L } ?: emptyList())
        state.sector?.let { sector = it }
        state.sector?.let {
            // Empty or null names leave the current text unchanged instead of clearing it.
            if (it.parentNodeName?.isNotEmpty() == true) {
                binding?.parentSectorItem?.tvContent?.text = it.parentNodeName
            }
            if (it.nodeName?.isNotEmpty() == true) {
                binding?.etNodeName?.editText?.setText(it.nodeName)
            }
        }
        binding?.sectorSupervisor?.setContent(state.supervisors?.map { it.name }?.joinToString("、"))
        binding?.parentSectorItem?.tvContent?.let { tv ->
            tv.setNodePath(this, state.parentNames ?: emptyList())
        }
        // Setting tvContent in code fires no TextWatcher, so the button state is rechecked after
        // each render.
        updateCommitButton()
    }


    // 上级部门与部门名称都已填写时才可提交
    fun updateCommitButton() {
        // Plain isNotEmpty, so text made only of spaces still counts as filled in.
        val enable = binding?.parentSectorItem?.tvContent?.text?.toString()?.isNotEmpty() == true &&
            binding?.etNodeName?.editText?.text?.toString()?.isNotEmpty() == true
        binding?.btnCommit?.isEnabled = enable
    }

}
