/*
 * Hosts a member search over an organization's address book, with a search-history panel and a
 * paged result list. Text typed into the input or picked from history goes through search, which
 * passes the keyword and the organization node ID from the launch intent to
 * AddressBookSearchViewModel. The view model answers with effects, and handlerEffect turns them
 * into result items, toasts, loading state or navigation. The history and result panels share the
 * screen and are swapped only by toggling visibility, so resetSearchState,
 * updateHistoryVisibility, onResume and handlerEffect must agree on which views are shown.
 */
package cn.obbenix.frame.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import cn.obbenix.base.BaseApp
import cn.obbenix.frame.R
import cn.obbenix.frame.databinding.ActivitySearchMemberBinding
import cn.obbenix.frame.ui.base.SearchActivity
import cn.obbenix.frame.viewmodule.AddressBookSearchEffect
import cn.obbenix.frame.viewmodule.AddressBookSearchViewModel
import cn.obbenix.services.flowex.FlowBinder
import cn.obbenix.ui.weights.SpaceItemDecoration
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.zenletor.core.ext.throttleClicks
import app.addressbook.AddressBookSearchItem
import addressbook2.AddressBookRouter
import section.ConversationSection
import ext.setup
import util.DensityUtils
import utils.ToastUtils

class OrgStructSearchActivity : SearchActivity<ActivitySearchMemberBinding>() {

    /**
     * Read once, on first access, from the "orgNodeId" extra, which Launcher.start sets only when
     * it is given a non-null ID.
     */
    private val orgNodeIdLazy by lazy { readOrgNodeId() }

    private val viewModelLazy by viewModels<AddressBookSearchViewModel>()

    private val adapterLazy by lazy { createAdapter() }

    private val resultAdapterLazy by lazy { createResultAdapter() }

    override fun getLayout(): Int = R.layout.activity_search_member

    override fun getRecyclerView(): RecyclerView? {
        return getBinding()?.searchRecyclerView
    }

    /**
     * Hides the history clear icon and the history list and blanks the section title; the result
     * panel is left as it is.
     */
    override fun resetSearchState() {
        getBinding()?.searchIv?.visibility = View.INVISIBLE
        getBinding()?.searchRecyclerView?.visibility = View.INVISIBLE
        getBinding()?.resultTitleTv?.text = ""
    }

    /**
     * When isFull is true the keyword also replaces the input text, with the cursor at its end; in
     * every case the search runs and the keyboard is hidden.
     */
    override fun setSearchKeyword(keyword: String, isFull: Boolean) {
        if (isFull) {
            getBinding()?.searchEt?.setText(keyword)
            getBinding()?.searchEt?.setSelection(keyword.length)
        }
        search(keyword)
        hideSoftKeyBoard(getBinding()?.searchEt)
    }

    override fun showClearIcon() {
        getBinding()?.closeIv?.visibility = View.VISIBLE
    }

    /**
     * Only the true case changes views: results are hidden and the history list, its clear icon
     * and the "search history" title are shown, while false leaves visibility untouched.
     */
    override fun updateHistoryVisibility(isShow: Boolean) {
        if (isShow) {
            getBinding()?.smartRefreshLayout?.visibility = View.INVISIBLE
            getBinding()?.searchRecyclerView?.visibility = View.VISIBLE
            getBinding()?.searchIv?.visibility = View.VISIBLE
            getBinding()?.resultTitleTv?.text = "历史搜索"
        }
    }

    override fun hideClearIcon() {
        getBinding()?.closeIv?.visibility = View.INVISIBLE
    }

    override fun onResume() {
        super.onResume()
        // Returning with text still in the input keeps the history panel hidden, so the earlier
        // results stay visible.
        if (!getBinding()?.searchEt?.text.isNullOrEmpty()) {
            getBinding()?.searchIv?.visibility = View.INVISIBLE
            getBinding()?.searchRecyclerView?.visibility = View.INVISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the screen slides in from the bottom; finish applies the
        // matching exit animation.
        overridePendingTransition(cn.obbenix.resources.R.anim.bottom_in, cn.obbenix.resources.R.anim.bottom_silent)
        super.onCreate(savedInstanceState)

    }

    override fun onInitViews(savedInstanceState: Bundle?) {
        super.onInitViews(savedInstanceState)
        // Effects from the view model are delivered to handlerEffect, tied to this activity as
        // lifecycle owner.
        FlowBinder.bind(viewModel, this, onEffect = ::handlerEffect)
        // The result section is added to the root adapter before the list is set up, so results
        // appear in allRecyclerView.
        adapter.add(resultAdapter)

        getBinding()?.cancelTv?.throttleClicks(block = ::onCancelClick)

        // Items are spaced 4 dp vertically with an 8 dp start inset, converted to pixels through
        // the application context.
        getBinding()?.allRecyclerView?.setup(
            adapter,
            decoration = SpaceItemDecoration(vertical = DensityUtils.toPx(4, BaseApp.instance).toInt(), startSpace = DensityUtils.toPx(8, BaseApp.instance).toInt())
        )

        getBinding()?.searchEt?.setOnEditorActionListener(getOnEditorActionListener())

        getBinding()?.searchEt?.addTextChangedListener(getTextWatcher())

        getBinding()?.let { binding ->
            binding.searchEt.postDelayed({
                focusSearchInput(binding)
            }, 100)
        }

        getBinding()?.closeIv?.throttleClicks(block = ::onClearInputClick)

        getBinding()?.searchIv?.throttleClicks(block = ::onClearHistoryClick)

        getBinding()?.smartRefreshLayout?.apply {
            setOnLoadMoreListener { onLoadMore(it) }
            // Only load-more is enabled; pull-to-refresh is switched off.
            setEnableRefresh(false)
        }

        // A "refreshStructData" event reruns the search with whatever text is currently in the
        // input.
        LiveEventBus.get("refreshStructData", Any::class.java).observe(this) {
            onRefreshStructData(it as? String)
        }
        LiveEventBus.get("refreshStructData", Any::class.java).observe(this) {
            onStructRefreshed(it as? String)
        }
    }

    private fun onRefreshStructData(orgNodeId: String?) {
        val text = getBinding()?.searchEt?.text?.toString()
        search(text)
    }

    /**
     * 加载更多数据
     */
    private fun onLoadMore(refreshLayout: RefreshLayout) {
        val text = getBinding()?.searchEt?.text?.toString()
        search(text)
        // Load-more repeats the current search and ends the loading indicator after 1000 ms,
        // whether or not new data has arrived.
        refreshLayout.finishLoadMore(1000)
    }

    private fun onClearHistoryClick(view: View) {
        clearHistory()
    }

    private fun onClearInputClick(view: View) {
        getBinding()?.searchEt?.setText("")
    }

    private fun focusSearchInput(binding: ActivitySearchMemberBinding) {
        binding.searchEt.requestFocus()
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.searchEt, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun onCancelClick(view: View) {
        finish()
    }

    private fun onStructRefreshed(orgNodeId: String?) {
        val text = getBinding()?.searchEt?.text?.toString()
        search(text)
    }

    fun search(key: String?) {
        viewModel.searchAddresses(key, orgNodeId)
    }

    override fun finish() {
        super.finish()
        // Applied after super.finish so the screen slides out to the bottom.
        overridePendingTransition(cn.obbenix.resources.R.anim.bottom_silent, cn.obbenix.resources.R.anim.bottom_out)
    }

    private fun createAdapter() = GroupAdapter<GroupieViewHolder>()

    private fun createResultAdapter() = ConversationSection()

    private val adapter get() = adapterLazy

    private val viewModel get() = viewModelLazy

    val resultAdapter get() = resultAdapterLazy

    private fun readOrgNodeId(): Long = getLongParam("orgNodeId")

    fun handlerEffect(effect: AddressBookSearchEffect) {
        when (effect) {
            is AddressBookSearchEffect.Toast -> ToastUtils.show(this, effect.message)
            is AddressBookSearchEffect.SearchSuccess -> {
                // A null list yields no items and is handled the same way as an empty result.
                val items = mutableListOf<AddressBookSearchItem>()
                effect.list?.forEach {
                    items.add(AddressBookSearchItem(viewModel, it, effect.key))
                }

                resultAdapter.setItems(items)

                // With no items the section is cleared and shows an empty view reading "no search
                // results"; otherwise the title becomes "search results". In both cases the result
                // panel is then made visible.
                if (items.isEmpty()) {
                    resultAdapter.clearItems()
                    getBinding()?.resultTitleTv?.text = ""
                    resultAdapter.showEmptyView(text = "暂无搜索结果")
                } else {
                    getBinding()?.resultTitleTv?.text = "搜索结果"
                }
                getBinding()?.smartRefreshLayout?.visibility = View.VISIBLE
            }

            is AddressBookSearchEffect.RequestPermissionSuccess -> {
                // Opens the organization page for the node ID and penetrate flag carried by the
                // effect.
                AddressBookRouter.openOrganization(getContext(), effect.orgNodeId, effect.isPenetrate)
            }

            is AddressBookSearchEffect.ShowLoading -> showLoading()
            is AddressBookSearchEffect.HiddenLoading -> hideLoading()
            else -> Unit
        }
    }

    val orgNodeId get() = orgNodeIdLazy

    companion object Launcher {

        fun start(context: Context, orgNodeId: Long?) {
            val starter = Intent(context, OrgStructSearchActivity::class.java).apply {
                // The ID extra is added only when orgNodeId is not null.
                orgNodeId?.let { putExtra("orgNodeId", orgNodeId) }
            }
            context.startActivity(starter)
        }

    }

}
