/*
 * Collects a name for a new child sector under a parent node whose id and name path arrive as
 * intent extras. The view model is built from those extras. `bind` routes its state to `render`
 * and its side effects to `handlerEffect`. The commit button, enabled only while the name field
 * has text, passes the typed name to `addSubSector`. A `RefreshType` effect broadcasts a refresh
 * on the event bus and closes the screen.
 */
package cn.obbenix.frame.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import cn.obbenix.base.BaseDbActivity
import cn.obbenix.resources.R
import cn.obbenix.frame.databinding.ActivityAddSubSectorBinding
import cn.obbenix.frame.pojo.RefreshDataType
import cn.obbenix.frame.viewmodule.SectorViewModel
import cn.obbenix.services.flowex.bind
import com.squareup.moshi.Types
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenletor.core.ext.throttleClicks
import helpers.setNodePath
import json.GsonHolder
import sector.SectorSideEffect
import sector.SectorState
import utils.ToastUtils
import kotlin.LazyThreadSafetyMode

class AddSubSectorActivity: BaseDbActivity<ActivityAddSubSectorBinding>() {

    /**
     * Defaults to 0 when the extra is absent, and is passed unchanged to `SectorViewModel`.
     */
    private val parentNodeId: Long by lazy { intent.getLongExtra("parentNodeId", 0L) }

    /**
     * A missing extra becomes "[]" and parses to an empty list, while malformed JSON or a null
     * parse result also fall back to an empty list.
     */
    private val parentNames: List<String>? by lazy {
        (intent.getStringExtra("parentNames") ?: "[]").let {  names ->
            try {
                // The parameterized type is needed because erasure hides the element type of
                // `List`, so the adapter could not otherwise target `List<String>`.
                val listType = Types.newParameterizedType(List::class.java, String::class.java)
                val adapter = GsonHolder.getInstance().adapter<List<String>>(listType)
                adapter.lenient().fromJson(names) ?: emptyList()
            } catch (e: Exception) {
                emptyList()
            }
        }
    }

    /**
     * Unsynchronized lazy is used, since the property is read only from `initView` and the commit
     * click handler.
     */
    private val viewModel: SectorViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // The factory feeds the parent id and names into the constructor, and `ViewModelProvider`
        // keeps one instance per activity scope.
        ViewModelProvider(this, viewModelFactory { initializer { SectorViewModel(parentNodeId, parentNames) } })[SectorViewModel::class.java]
    }

    private fun render(state: SectorState) {

    }

    private fun handlerEffect(effect: SectorSideEffect) {
        when(effect) {
            is SectorSideEffect.ShowLoading -> showLoading()
            is SectorSideEffect.Toast -> ToastUtils.show(this, effect.message)
            is SectorSideEffect.HideLoading -> hideLoading()
            is SectorSideEffect.RefreshType -> {
                // Observers of "refreshStructData" are notified before `finish`, so the parent
                // screen can reload after this one closes.
                LiveEventBus.get<RefreshDataType>("refreshStructData").post(RefreshDataType.UPDATE)
                ToastUtils.show(this, "添加成功")
                finish()
            }
            else -> Unit
        }
    }

    override fun getLayout(): Int = R.layout.activity_add_sub_sector

    override fun initView(savedInstanceState: Bundle?) {
        viewModel.bind(this, ::render, ::handlerEffect)
        getBinding()?.sectorNameInput?.editText?.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
            override fun afterTextChanged(s: Editable?) {
                // Any character, including a single space, enables the button; an empty field
                // disables it.
                getBinding()?.btnCommit?.isEnabled = (s?.length ?: 0) != 0
            }
        })

        // Returning true consumes the Enter key, while actions without a key event yield false.
        getBinding()?.sectorNameInput?.editText?.setOnEditorActionListener { _, _, event ->
            event?.keyCode == KeyEvent.KEYCODE_ENTER // 拦截回车事件
        }

        getBinding()?.parentSectorItem?.tvContent?.let {
            it.setNodePath(this, parentNames ?: emptyList())
        }

        getBinding()?.btnCommit?.throttleClicks {
            // The name can be null if the binding is gone, and it is passed to `addSubSector`
            // unchecked.
            val name = getBinding()?.sectorNameInput?.editText?.text?.toString()
            viewModel.addSubSector(name)
        }
    }
}
