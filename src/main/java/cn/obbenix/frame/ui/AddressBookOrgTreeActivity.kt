/*
 * Shows an organization tree as a searchable list, driven by AddressBookOrgTreeViewModel. initView
 * binds render to the state flow and handleEffect to one-off UiEvents. It then sets up the title
 * bar for one of two workspace types, wires the search field and finally asks the view model to
 * load nodes. Each OrgTreeState is turned into a fresh list of items, which the adapter diffs in.
 * The private searchVisible flag is shared by the focus, cancel and text handlers and decides
 * whether search mode is shown.
 */
package cn.obbenix.frame.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import cn.obbenix.app_services.services.utils.RouteDispatcher
import cn.obbenix.base.BaseDbActivity
import cn.obbenix.frame.R
import cn.obbenix.frame.databinding.ActivityAddressBookOrgTreeBinding
import cn.obbenix.frame.ui.dialog.LabelSettingDialog
import cn.obbenix.frame.viewmodule.AddressBookOrgTreeViewModel
import cn.obbenix.frame.viewmodule.UiEvent
import cn.obbenix.frame.viewmodule.OrgTreeState
import cn.obbenix.services.flowex.bind
import com.jeremyliao.liveeventbus.LiveEventBus
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import app.addressbook.AddressBookOrgTreeItem
import addressbook2.AddressBookRouter
import com.zenletor.core.ext.gone
import com.zenletor.core.ext.hideSoftKeyBoard
import com.zenletor.core.ext.showSoftKeyBoard
import com.zenletor.core.ext.visible
import ext.setup
import util.setDebouncedClick
import utils.ToastUtils

/**
 * 组织架构
 */
class AddressBookOrgTreeActivity : BaseDbActivity<ActivityAddressBookOrgTreeBinding>() {
    private val layoutId: Int = R.layout.activity_address_book_org_tree
    override fun getLayout(): Int {
        return layoutId
    }

    /**
     * Scoped to this activity, so the label dialog and every list item share this one instance and
     * its state.
     */
    val viewModel by viewModels<AddressBookOrgTreeViewModel>()
    private val adapter: GroupAdapter<GroupieViewHolder> by lazy { GroupAdapter() }
    /**
     * Null when the intent lacks the extra; start() never puts it, so only callers that build
     * their own Intent supply a route.
     */
    val entRouter: String? by lazy { intent.getStringExtra("entRouter") }

    /**
     * Set true when the field gains focus and false by the cancel button; setting false clears the
     * text, which fires afterTextChanged and so runs search("") to reset the list.
     */
    private var searchVisible = false
        set(value) {
            // Entering or leaving search mode only acts on an actual change
            if (field == value) return
            field = value
            // If the binding is gone, the flag still changes but no view is touched.
            val viewBinding = getBinding() ?: return
            if (value) {
                viewBinding.cancelTv.visible()
                viewBinding.searchEt.showSoftKeyBoard()
            } else {
                hideSoftKeyBoard(viewBinding.searchEt)
                viewBinding.searchEt.setText("")
                viewBinding.searchEt.clearFocus()
                viewBinding.cancelTv.gone()
                viewBinding.contentClearIv.invalidate()
            }
        }

    override fun initView(savedInstanceState: Bundle?) {
        // Bound before loadNodes so the first loaded state reaches render.
        viewModel.bind(this, ::render, ::handleEffect)

        getBinding()?.apply {
            if (!viewModel.isProjectWorkspace()) {
                titleBar.setTitle("项目参建单位")
                searchEt.hint = "搜索单位"
                titleBar.setRightTitle("显示设置")
                titleBar.setRightTitleColor(Color.parseColor("#1d2129"))
                titleBar.rightView.setDebouncedClick {
                    LabelSettingDialog().apply {
                        setViewModel(viewModel)
                        show(this@AddressBookOrgTreeActivity.getContext(), "LabelSettingDialog_frame")
                    }
                }
            } else {
                titleBar.setTitle("集团组织架构")
                searchEt.hint = "搜索单位/项目"
                val router = entRouter
                // The right-hand action appears only with a non-empty route; copying it to a local
                // val lets the click lambda use it as non-null.
                if (!router.isNullOrEmpty()) {
                    titleBar.setRightTitle("企业权限")
                    titleBar.setRightTitleColor(Color.parseColor("#1d2129"))
                    titleBar.rightView.setDebouncedClick {
                        RouteDispatcher.getInstance().route(getContext(), router)
                    }
                }
            }

            recyclerView.setup(adapter)
            cancelTv.setDebouncedClick {
                searchVisible = false
            }
            contentClearIv.setDebouncedClick {
                searchEt.setText("")
            }

            // Focus only enters search mode; losing focus leaves it on until cancel is pressed.
            searchEt.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    searchVisible = true
                }
            }
            // Consumes only the keyboard's search action; other actions fall through to default
            // handling.
            searchEt.setOnEditorActionListener { v, actionId, event ->
                val handled = if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    viewModel.search(v.text?.toString())
                    true
                } else {
                    false
                }
                handled
            }
            searchEt.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Runs a search on every edit with trimmed text, e.g. "  ab " searches "ab"
                    // and shows the clear icon; INVISIBLE keeps the icon's space in the layout.
                    val value = s?.toString()?.trim() ?: ""
                    viewModel.search(value)
                    contentClearIv.visibility = if (value.isEmpty()) View.INVISIBLE else View.VISIBLE
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            })
        }

        // Closes the screen on any value posted to this event.
        LiveEventBus.get<Boolean>("switchRoleRefresh").observe(this) {
            finish()
        }

        viewModel.loadNodes()
    }

    fun handleEffect(effect: UiEvent) {
        when (effect) {
            is UiEvent.Toast -> ToastUtils.show(this, effect.message.orEmpty())
            is UiEvent.ShowLoading -> showLoading()
            is UiEvent.HiddenLoading -> hideLoading()
            is UiEvent.RequestPermissionSuccess -> AddressBookRouter.openOrganization(getContext(), effect.orgNodeId, effect.isPenetrate)
        }
    }

    /**
     * Rebuilds all items from each state; null displayNodes gives an empty list, which shows the
     * empty layout.
     */
    fun render(state: OrgTreeState) {
        val searchKeyword = state.searchKeyword

        val list: List<AddressBookOrgTreeItem> =
            state.displayNodes?.map {
                // Each item gets the keyword and a callback; toggling goes through the view model,
                // whose new state comes back here.
                AddressBookOrgTreeItem(it, viewModel, searchKeyword, { node ->
                    viewModel.toggleNode(node)
                })
            } ?: emptyList()

        adapter.update(list)
        getBinding()?.apply {
            emptyLayout?.apply {
                visibility = if (list.isNotEmpty()) View.INVISIBLE else View.VISIBLE
            }
        }
    }

    companion object {
        /**
         * Starts with no extras, so entRouter stays null and the enterprise permission action is
         * never shown.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, AddressBookOrgTreeActivity::class.java))
        }
    }
}
