/*
 * Runs an address book search screen. A keyword is submitted from the keyboard's search action, a
 * tab change, an event-bus refresh or a SwitchTab effect, and each goes through searchKeyword to
 * viewModel.search with the current selectedType. The view model answers through render for state
 * and handleEffect for one-off effects. selectedType is shared by all of these paths and holds the
 * tab for the next search. searchRequestId lets render tell a new search from a re-render of the
 * same one, so the list scrolls to the top only once per search.
 */
package cn.obbenix.frame.ui

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import cn.obbenix.base.BaseApp
import cn.obbenix.base.BaseDbActivity
import cn.obbenix.frame.R
import cn.obbenix.frame.databinding.ActivityAddressBookSearchBinding
import cn.obbenix.frame.pojo.AddressBookSearchGroup
import cn.obbenix.frame.pojo.AddressBookSearchType
import cn.obbenix.frame.viewmodule.AddressBookSearchEffect
import cn.obbenix.frame.viewmodule.AddressBookSearchState
import cn.obbenix.frame.viewmodule.AddressBookSearchViewModel
import cn.obbenix.services.flowex.bind
import cn.obbenix.ui.weights.SpaceItemDecoration
import com.gyf.immersionbar.ImmersionBar
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import app.addressbook.AddressBookSearchGroupItem
import addressbook2.AddressBookRouter
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenletor.core.ext.gone
import com.zenletor.core.ext.visible
import ext.setup
import util.DensityUtils
import util.setDebouncedClick
import utils.ToastUtils

class AddressBookSearchActivity : BaseDbActivity<ActivityAddressBookSearchBinding>() {

    override fun getLayout(): Int = R.layout.activity_address_book_search

    val viewModel: AddressBookSearchViewModel by viewModels()

    private val adapter by lazy { GroupAdapter<GroupieViewHolder>() }

    /**
     * The tab layout's positions follow this array's order, so a tab position and an index into
     * types name the same search type.
     */
    private val types = AddressBookSearchType.entries.toTypedArray()

    /**
     * Written by the tab listener, resetTab, render and the SwitchTab effect, and read by
     * searchKeyword when it builds the request.
     */
    private var selectedType: AddressBookSearchType = AddressBookSearchType.ALL

    /**
     * Starts at -1 so the first state that carries a request id counts as a new search in render.
     */
    private var searchRequestId: Long = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the screen slides in from the bottom when it opens.
        overridePendingTransition(cn.obbenix.resources.R.anim.bottom_in, cn.obbenix.resources.R.anim.bottom_silent)
        super.onCreate(savedInstanceState)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Passes render and handleEffect to the view model as callbacks, with this activity as the
        // first argument.
        viewModel.bind(this, ::render, ::handleEffect)

        getBinding()?.let { b ->
            b.recyclerView.setup(
                adapter,
                decoration = SpaceItemDecoration(
                    bottom = DensityUtils.toPx(12, BaseApp.instance).toInt(),
                    top = DensityUtils.toPx(12, BaseApp.instance).toInt(),
                )
            )

            b.cancelTv.setDebouncedClick { finish() }
            // Clearing the text fires afterTextChanged with an empty value, which runs the full
            // reset, and then the keyboard is shown again.
            b.contentClearIv.setDebouncedClick {
                b.searchEt.setText("")
                showKeyboard(b)
            }

            // setupTabs hides the tab layout, and it stays hidden until render gets a non-blank
            // keyword.
            setupTabs(b)
            showKeyboard(b)

            // Only IME_ACTION_SEARCH starts a search and returns true to consume the action; any
            // other action returns false, so the default handling goes on.
            b.searchEt.setOnEditorActionListener { v, actionId, _ ->
                if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH) {
                    searchKeyword(v.text?.toString()?.trim() ?: "")
                    true
                } else {
                    false
                }
            }

            b.searchEt.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

                // Typing never starts a search. Empty text resets the tab, the view model and the
                // list, while any other text only shows the clear icon.
                override fun afterTextChanged(s: Editable?) {
                    val text = s?.toString()?.trim().orEmpty()
                    if (text.isEmpty()) {
                        resetTab(b)
                        viewModel.reset()
                        adapter.clear()
                        b.emptyLayout.gone()
                        b.tabLayout.gone()
                        b.contentClearIv.gone()
                    } else {
                        b.contentClearIv.visible()
                    }
                }
            })
        }

        // A role switch or a structure refresh sets the tab back to ALL and runs the current
        // keyword again; searchKeyword ignores it when the box is empty.
        LiveEventBus.get<Boolean>("switchRoleRefresh").observe(this) {
            getBinding()?.let(::resetTab)
            searchKeyword(getBinding()?.searchEt?.text?.toString()?.trim() ?: "")
        }
        LiveEventBus.get("refreshStructData", Any::class.java).observe(this) {
            getBinding()?.let(::resetTab)
            searchKeyword(getBinding()?.searchEt?.text?.toString()?.trim() ?: "")
        }
    }

    override fun initImmersionBar() {
        // runCatching swallows any exception from the status bar setup, so a failure here does not
        // stop the screen from opening.
        runCatching {
            ImmersionBar.with(this)
                .reset()
                .fitsSystemWindows(true)
                .statusBarColor("#F5F7F9")
                .autoDarkModeEnable(true, 0.2f)
                .autoNavigationBarDarkModeEnable(true, 0.2f)
                .keyboardEnable(true)
                .init()
        }
    }

    override fun finish() {
        super.finish()
        // Set after super.finish so the screen slides out to the bottom when it closes.
        overridePendingTransition(cn.obbenix.resources.R.anim.bottom_silent, cn.obbenix.resources.R.anim.bottom_out)
    }

    fun render(state: AddressBookSearchState) {
        // Example: the stored id is 4 and a state arrives with id 5, so newSearch is true and 5 is
        // stored; later states with id 5 redraw without scrolling. The id is stored before the
        // binding check, so it is tracked even when no binding exists.
        val newSearch = state.searchRequestId != searchRequestId
        searchRequestId = state.searchRequestId
        val binding = getBinding() ?: return
        val keyword = state.keyword
        // A blank keyword hides the tabs, the empty view and the list, and leaves selectedType
        // unchanged.
        if (keyword.isNullOrBlank()) {
            binding.tabLayout.gone()
            binding.emptyLayout.gone()
            adapter.clear()
            return
        }

        binding.tabLayout.visible()
        selectedType = state.selectedTab
        // If the tab is not in types, indexOf gives -1 and the index falls back to 0. The current
        // tab is only set when it differs.
        val tabIndex = types.indexOf(state.selectedTab).coerceAtLeast(0)
        if (binding.tabLayout.currentTab != tabIndex) {
            binding.tabLayout.currentTab = tabIndex
        }

        // ALL shows every returned group with its header. Any other tab shows displayItems as one
        // group without a header.
        when (state.selectedTab) {
            AddressBookSearchType.ALL -> {
                val groups = state.groups ?: emptyList()
                if (groups.isEmpty()) {
                    adapter.clear()
                    binding.emptyLayout.visible()
                    binding.recyclerView.gone()
                } else {
                    binding.emptyLayout.gone()
                    binding.recyclerView.visible()
                    adapter.update(groups.map { AddressBookSearchGroupItem(it, keyword, viewModel) })
                    if (newSearch) scrollToTop()
                }
            }

            else -> {
                val items = state.displayItems ?: emptyList()
                if (items.isEmpty()) {
                    adapter.clear()
                    binding.emptyLayout.visible()
                    binding.recyclerView.gone()
                } else {
                    binding.emptyLayout.gone()
                    binding.recyclerView.visible()
                    // Reuses the group whose type matches the tab's value, swapping in
                    // displayItems and turning off hasMore. If none matches, a new group is built
                    // with the tab's label as its name.
                    val typedGroup = (state.groups ?: emptyList())
                        .firstOrNull { it.type == state.selectedTab.value }
                        ?.copy(items = items, hasMore = false)
                        ?: AddressBookSearchGroup(
                            type = state.selectedTab.value,
                            groupName = state.selectedTab.label,
                            items = items,
                            hasMore = false,
                        )
                    adapter.update(listOf(AddressBookSearchGroupItem(typedGroup, keyword, viewModel, showHeader = false)))
                    if (newSearch) scrollToTop()
                }
            }
        }
    }

    fun handleEffect(effect: AddressBookSearchEffect) {
        when (effect) {
            is AddressBookSearchEffect.Toast -> ToastUtils.show(this, effect.message)
            is AddressBookSearchEffect.ShowLoading -> showLoading()
            is AddressBookSearchEffect.HiddenLoading -> hideLoading()
            is AddressBookSearchEffect.SwitchTab -> {
                // selectedType is updated even when the type has no tab (index -1). The current
                // text is then searched again under the new type.
                selectedType = effect.type
                val index = types.indexOf(effect.type)
                if (index >= 0) {
                    val tabLayout = getBinding()?.tabLayout
                    if (tabLayout?.currentTab != index) tabLayout?.currentTab = index
                }
                val text = getBinding()?.searchEt?.text?.toString()?.trim().orEmpty()
                searchKeyword(text)
            }

            is AddressBookSearchEffect.RequestPermissionSuccess -> {
                val context = getContext()
                // Opens the organization view for the node id and penetrate flag that the effect
                // carries.
                AddressBookRouter.openOrganization(context, effect.orgNodeId, effect.isPenetrate)
            }

            else -> Unit
        }
    }

    fun setupTabs(b: ActivityAddressBookSearchBinding) {
        b.tabLayout.gone()
        // One tab per search type, titled by its label, in the same order as types.
        b.tabLayout.setTabData(ArrayList<CustomTabEntity>(types.map { TabItem(it.label) }))
        b.tabLayout.currentTab = 0
        b.tabLayout.fixTabWidthsWhenLaidOut()
        b.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // A position outside types falls back to ALL. Choosing a tab re-runs the current
                // text under that tab, and reselecting a tab does nothing.
                selectedType = types.getOrNull(position) ?: AddressBookSearchType.ALL
                searchKeyword(b.searchEt.text?.toString()?.trim().orEmpty())
            }

            override fun onTabReselect(position: Int) = Unit
        })
    }

    fun resetTab(binding: ActivityAddressBookSearchBinding) {
        selectedType = AddressBookSearchType.ALL
        binding.tabLayout.currentTab = 0
    }

    fun searchKeyword(keyword: String) {
        // An empty keyword sends no request and leaves the keyboard open; otherwise the keyboard
        // is hidden after the request is sent.
        if (keyword.isNotEmpty()) {
            viewModel.search(keyword = keyword, tab = selectedType)
            hideKeyboard()
        }
    }

    fun showKeyboard(binding: ActivityAddressBookSearchBinding) {
        // Posted to the field's queue with a 200 ms delay, so the focus request and the keyboard
        // request run after the current work finishes.
        binding.searchEt.postDelayed({
            binding.searchEt.requestFocus()
            (binding.root.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .showSoftInput(binding.searchEt, InputMethodManager.SHOW_IMPLICIT)
        }, 200)
    }

    fun hideKeyboard() {
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // When the binding is gone, the window token passed here is null.
        inputMethodManager.hideSoftInputFromWindow(getBinding()?.searchEt?.windowToken, 0)
    }

    fun scrollToTop() {
        // Posted so the scroll runs after the adapter update queued by render.
        getBinding()?.recyclerView?.post { getBinding()?.recyclerView?.scrollToPosition(0) }
    }

    /**
     * A tab entry that has only a title; both icon getters return 0.
     */
    class TabItem(
        private val title: String
    ) : CustomTabEntity {
        override fun getTabTitle(): String = title
        override fun getTabSelectedIcon(): Int = 0
        override fun getTabUnselectedIcon(): Int = 0
    }
}
