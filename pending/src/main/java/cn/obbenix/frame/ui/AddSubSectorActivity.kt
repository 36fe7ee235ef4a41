package cn.obbenix.frame.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import cn.obbenix.base.BaseDbActivity
import cn.obbenix.frame.R
import cn.obbenix.frame.databinding.ActivityAddSubSectorBinding
import cn.obbenix.frame.pojo.RefreshDataType
import cn.obbenix.frame.viewmodule.SectorViewModel
import cn.obbenix.services.flowex.observe
import com.squareup.moshi.Types
import contract.SectorEffect
import contract.SectorState
import display.showPathNames
import ext.showToast
import ext.singleClick
import json.MoshiProvider
import kotlin.LazyThreadSafetyMode

class AddSubSectorActivity: BaseDbActivity<ActivityAddSubSectorBinding>() {

    private val parentNodeId: Long by lazy { longArg("parentNodeId") }

    /**
     * Falls back to "[]" when the argument is absent. Malformed JSON or a JSON null gives an empty
     * list, so this is never null here. For example, ["A","B"] gives [A, B].
     */
    private val parentNames: List<String>? by lazy {
        stringArg("parentNames", "[]").let {  names ->
            try {
                val listType = Types.newParameterizedType(List::class.java, String::class.java)
                val adapter = MoshiProvider.instance().adapter<List<String>>(listType)
                adapter.lenient().fromJson(names) ?: emptyList()
            } catch (e: Exception) {
                emptyList()
            }
        }
    }

    /**
     * The lambda reads parentNodeId and parentNames, so both argument lazies resolve when the view
     * model is first created.
     */
    private val viewModel: SectorViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val store = viewModelStore
        val extras = defaultViewModelCreationExtras
        po.a_2.c(SectorViewModel::class, store, null, extras, null, tn.a_2.a(this), {
            ho.b_2.b(parentNodeId, parentNames)
        })
    }

    private fun render(state: SectorState) {

    }

    private fun handlerEffect(effect: SectorEffect) {
        when(effect) {
            is SectorEffect.ShowLoading -> showLoading()
            is SectorEffect.ShowToast -> showToast(this, effect.message)
            is SectorEffect.HideLoading -> hideLoading()
            is SectorEffect.AddSuccess -> {
                // Sent before finish(), so the UPDATE value is out before this screen closes.
                ni.a_2.a("refreshStructData").c(RefreshDataType.UPDATE)
                showToast(this, "添加成功")
                finish()
            }
        }
    }

    override fun getLayout(): Int = R.layout.activity_add_sub_sector

    override fun initView(savedInstanceState: Bundle?) {
        viewModel.observe(this, ::render, ::handlerEffect)
        binding?.sectorNameInput?.editText?.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
            override fun afterTextChanged(s: Editable?) {
                // Only the length is checked, so whitespace-only text also enables commit.
                binding?.btnCommit?.isEnabled = (s?.length ?: 0) != 0
            }
        })

        // Returning true for Enter consumes the action, so Enter does not act on the input.
        binding?.sectorNameInput?.editText?.setOnEditorActionListener { _, _, event ->
            event.keyCode == KeyEvent.KEYCODE_ENTER // 拦截回车事件
        }

        binding?.parentSectorItem?.tvContent?.let {
            showPathNames(it, this, parentNames ?: emptyList())
        }

        binding?.btnCommit?.singleClick {
            // The text is passed untrimmed, and may be null if the binding is gone.
            val name = binding?.sectorNameInput?.editText?.text?.toString()
            viewModel.addSubSector(name)
        }
    }
}
