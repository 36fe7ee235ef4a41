/*
 * Shows and edits one department's settings: its name, parent department and supervisors. The node
 * id and a JSON list of parent names come from the intent and go into a SectorViewModel built by
 * the activity's own factory. Each state goes to render and each side effect to handlerEffect. The
 * picker screens are opened by navigation and report back through LiveEventBus channels, whose
 * payloads are passed on to the view model. render keeps selectedUserIds in step with the state,
 * and the commit button is checked again after each render and text edit.
 */
package cn.obbenix.frame.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import androidx.activity.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cn.obbenix.base.BaseDbActivity
import cn.obbenix.resources.R
import cn.obbenix.frame.databinding.ActivitySectorSettingBinding
import cn.obbenix.frame.pojo.RefreshDataType
import cn.obbenix.frame.pojo.Sector
import cn.obbenix.frame.viewmodule.SectorViewModel
import cn.obbenix.frame.viewmodule.loadMembers
import cn.obbenix.frame.viewmodule.loadSector
import cn.obbenix.services.ServiceLocator
import cn.obbenix.services.flowex.bind
import cn.obbenix.user_services.services.ProjectManagerService
import com.squareup.moshi.Types
import androidx.core.view.isInvisible
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenletor.core.ext.throttleClicks
import helpers.Permissions
import helpers.setNodePath
import json.GsonHolder
import sector.SectorSideEffect
import sector.SectorState
import utils.ToastUtils

/**
 * 部门信息
 */
class SectorSettingActivity : BaseDbActivity<ActivitySectorSettingBinding>() {

    /**
     * Set only from render, when the state carries a sector.
     */
    private var sector: Sector? = null

    // 暂存已选人员IDs，跳转选择页时回传
    private val selectedUserIds: ArrayList<Long> = arrayListOf()

    /**
     * The custom factory is needed because SectorViewModel takes nodeId and the parent names as
     * constructor arguments.
     */
    private val viewModel: SectorViewModel by viewModels { createViewModelFactory() }

    private val parentNodeNames: List<String> by lazy {
        parseParentNames()
    }

    /**
     * Falls back to 0L when the intent has no "nodeId" extra.
     */
    private val nodeId: Long by lazy {
        intent.getLongExtra("nodeId", 0L)
    }

    /**
     * A missing extra, a null parse result or any parse exception all give an empty list, so
     * callers never see null. For example, the input ["A","B"] gives the list A, B.
     */
    private fun parseParentNames(): List<String> {
        val json = intent.getStringExtra("parentNames")
        return try {
            if (json != null) {
                val type = Types.newParameterizedType(List::class.java, String::class.java)
                val adapter = GsonHolder.getInstance().adapter<List<String>>(type)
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


    /**
     * Nullable. The department picker then sends unitId 0L when the service or its id is missing.
     */
    private val projectManagerService: ProjectManagerService? by lazy {
        ServiceLocator.getInstance().getService(ProjectManagerService::class.java)
    }


    override fun initView(savedInstanceState: Bundle?) {
        // Binding first means states and effects emitted by the later loadSector call reach render
        // and handlerEffect.
        viewModel.bind(this, ::render, ::handlerEffect)
        getBinding()?.run {
            // The delete button stays in the layout but is hidden whenever Permissions.isMe() is
            // true.
            deleteButton.isInvisible = Permissions.isMe()
            // Returns true for an Enter key event, which consumes it. A null keyEvent, as sent for
            // a soft-keyboard action, gives false.
            sectorNameInput.editText.setOnEditorActionListener { view, i, keyEvent ->
                keyEvent?.keyCode == KeyEvent.KEYCODE_ENTER
            }
            sectorNameInput.editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(charSequence: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                // Re-checks the commit button on every edit, so clearing the name disables it
                // right away.
                override fun afterTextChanged(editable: Editable?) {
                    updateCommitButton()
                }
            })
            parentSectorItem.throttleClicks {
                ServiceLocator.getInstance().navigate("/frame/departmentPicker", getContext()) { postcard ->
                    postcard.withLong(
                        "unitId",
                        projectManagerService?.getOuId() ?: 0L
                    )
                }
            }
            supervisorItem.throttleClicks {
                ServiceLocator.getInstance().navigate("/frame/selectSectorSupervisor", getContext()) { postcard ->
                    postcard.withLong("nodeId", nodeId)
                    // Sends the current supervisor ids as a JSON array, e.g. [5,0], so the picker
                    // can preselect them.
                    val json = GsonHolder.getInstance()
                        .adapter(List::class.java)
                        .lenient()
                        .toJson(selectedUserIds)
                    postcard.withString("selectUserIds", json)
                }
            }
            commitButton.throttleClicks {
                // Passes null if the binding or the text is missing.
                viewModel.renameNode(getBinding()?.sectorNameInput?.editText?.text?.toString())
            }
            deleteButton.throttleClicks {
                finish()
            }
        }
        // The supervisor picker's result string is handed to the view model both as a node name
        // and as members to load.
        LiveEventBus.get("selectSectorSupervisor", String::class.java)
            .observe(this) {
                viewModel.saveNodeName(it)
                viewModel.loadMembers(it)
            }
        LiveEventBus.get("departmentPicker", String::class.java)
            .observe(this) {
                viewModel.selectNode(it)
            }
        viewModel.observeDepartmentDetail()
        viewModel.loadSector()
    }

    private fun createViewModelFactory(): ViewModelProvider.Factory {
        return object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                if (modelClass.isAssignableFrom(SectorViewModel::class.java)) {
                    // nodeId and parentNodeNames are first read here from the intent, through
                    // their lazy delegates.
                    return SectorViewModel(nodeId, parentNodeNames) as T
                }
                return super.create(modelClass)
            }
        }
    }

    override fun getLayout(): Int {
        return R.layout.activity_sector_setting
    }

    private fun handlerEffect(effect: SectorSideEffect) {
        when (effect) {
            is SectorSideEffect.ShowLoading -> showLoading()
            is SectorSideEffect.HideLoading -> hideLoading()
            // 提示
            is SectorSideEffect.Toast -> ToastUtils.show(this, effect.message)
            is SectorSideEffect.Saved -> {
                // Other screens listening on "refreshStructData" get the change type before this
                // activity finishes.
                LiveEventBus.get("refreshStructData", RefreshDataType::class.java).post(effect.type)
                ToastUtils.show(this, "修改成功")
                finish()
            }
            else -> Unit
        }
    }

    private fun render(state: SectorState) {
        // 同步选中人员IDs
        selectedUserIds.clear()
        // A supervisor with a null id is stored as 0L. If supervisors is null, the list ends up
        // empty.
        selectedUserIds.addAll(state.supervisors?.map { it.id ?: 0L } ?: emptyList())
        state.sector?.let { sector = it }
        state.detail?.let {
            // An empty or null superiorName or nodeName leaves the current text as it is, so the
            // user's input is not wiped.
            if (it.superiorName?.isNotEmpty() == true) {
                getBinding()?.parentSectorItem?.tvContent?.text = it.superiorName
            }
            if (it.nodeName?.isNotEmpty() == true) {
                getBinding()?.sectorNameInput?.editText?.setText(it.nodeName)
            }
        }
        // With supervisors named Li and Wang the content is "Li、Wang". If supervisors is null,
        // null is passed.
        getBinding()?.supervisorItem?.setContent(state.supervisors?.map { it.name }?.joinToString("、"))
        getBinding()?.parentSectorItem?.tvContent?.let { tv ->
            tv.setNodePath(this, state.parentNameList ?: emptyList())
        }
        updateCommitButton()
    }


    // 上级部门与部门名称都已填写时才可提交
    fun updateCommitButton() {
        // Both checks treat a missing binding or text as empty, which leaves the button disabled.
        val enable = getBinding()?.parentSectorItem?.tvContent?.text?.toString()?.isNotEmpty() == true &&
            getBinding()?.sectorNameInput?.editText?.text?.toString()?.isNotEmpty() == true
        getBinding()?.commitButton?.isEnabled = enable
    }

}
