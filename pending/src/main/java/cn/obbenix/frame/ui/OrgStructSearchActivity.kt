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
import cn.obbenix.services.flowex.bind
import cn.obbenix.ui.weights.SpaceItemDecoration
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import dialog.LoadingDialogs
import fm.f_2
import app.addressbook.AddressBookSearchItem
import addressbook2.AddressBookRouter
import section.ConversationSection
import utils.ToastUtils
import utils.clicksCompat
import utils.dp
import utils.setup

class OrgStructSearchActivity : SearchActivity<ActivitySearchMemberBinding>() {

    /**
     * Read once, on first use. The key must match the one written by Launcher.start.
     */
    private val orgNodeIdLazy by lazy { readOrgNodeId() }

    private val viewModelLazy by viewModels<AddressBookSearchViewModel>()

    private val adapterLazy by lazy { createAdapter() }

    private val resultAdapterLazy by lazy { createResultAdapter() }

    override val layout: Int = R.layout.activity_search_member

    override fun getRecyclerView(): RecyclerView? {
        return getBinding()?.searchRecyclerView
    }

    override fun resetSearchState() {
        getBinding()?.ivClearHistory?.visibility = View.INVISIBLE
        getBinding()?.searchRecyclerView?.visibility = View.INVISIBLE
        getBinding()?.resultTitleTv?.text = ""
    }

    override fun setSearchKeyword(keyword: String, isFull: Boolean) {
        // Only a full keyword replaces the field text and moves the cursor to its end. Either way
        // the search runs and the keyboard is hidden.
        if (isFull) {
            getBinding()?.searchEt?.setText(keyword)
            getBinding()?.searchEt?.setSelection(keyword.length)
        }
        search(keyword)
        hideSoftKeyBoard(getBinding()?.searchEt)
    }

    override fun showClearIcon() {
        getBinding()?.contentClearTv?.visibility = View.VISIBLE
    }

    /**
     * A false value changes nothing; results replace history only in SearchSuccess.
     */
    override fun updateHistoryVisibility(isShow: Boolean) {
        if (isShow) {
            getBinding()?.smartRefreshLayout?.visibility = View.INVISIBLE
            getBinding()?.searchRecyclerView?.visibility = View.VISIBLE
            getBinding()?.ivClearHistory?.visibility = View.VISIBLE
            getBinding()?.resultTitleTv?.text = "历史搜索"
        }
    }

    override fun hideClearIcon() {
        getBinding()?.contentClearTv?.visibility = View.INVISIBLE
    }

    override fun onResume() {
        super.onResume()
        // When returning with text already typed, hide the history list so results stay in view
        // instead of history.
        if (!getBinding()?.searchEt?.text.isNullOrEmpty()) {
            getBinding()?.ivClearHistory?.visibility = View.INVISIBLE
            getBinding()?.searchRecyclerView?.visibility = View.INVISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the bottom_in enter animation is used. finish() uses the
        // matching bottom_out exit, so every close path slides down.
        overridePendingTransition(cn.obbenix.resources.R.anim.bottom_in, cn.obbenix.resources.R.anim.bottom_silent)
        super.onCreate(savedInstanceState)

    }

    override fun onInitViews(savedInstanceState: Bundle?) {
        super.onInitViews(savedInstanceState)
        bind(viewModel, this, onEffect = ::handlerEffect)
        adapter.j(resultAdapter)

        getBinding()?.cancelTv?.clicksCompat(block = ::onCancelClick)

        getBinding()?.recyclerView?.setup(
            adapter,
            itemDecoration = SpaceItemDecoration(space = 4.dp(BaseApp.getInstance()).toInt(), spanSpaceTop = 8.dp(BaseApp.getInstance()).toInt())
        )

        getBinding()?.searchEt?.setOnEditorActionListener(getOnEditorActionListener())

        getBinding()?.searchEt?.addTextChangedListener(getTextWatcher())

        getBinding()?.let { binding ->
            binding.searchEt.postDelayed({
                focusSearchInput(binding)
            }, 100)
        }

        getBinding()?.contentClearTv?.clicksCompat(block = ::onClearInputClick)

        getBinding()?.ivClearHistory?.clicksCompat(block = ::onClearHistoryClick)

        getBinding()?.smartRefreshLayout?.apply {
            d { onLoadMore(it) }
            m(false)
        }

        // Both handlers ignore the id they receive. They re-run the current query with this
        // screen's orgNodeId.
        ck.a_2.b("refreshStructData", String::class.java).g(this) {
            onRefreshStructData(it)
        }
        ck.a_2.b("refreshStructData", String::class.java).g(this) {
            onStructRefreshed(it)
        }
    }

    private fun onRefreshStructData(orgNodeId: String?) {
        val text = getBinding()?.searchEt?.text?.toString()
        search(text)
    }

    /**
     * 加载更多数据
     */
    private fun onLoadMore(refreshLayout: f_2) {
        // No page index is passed; the current text is simply searched again.
        val text = getBinding()?.searchEt?.text?.toString()
        search(text)
        refreshLayout.i(1000)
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
            is AddressBookSearchEffect.Toast2 -> ToastUtils.show(this, effect.message)
            is AddressBookSearchEffect.SearchSuccess -> {
                val items = mutableListOf<AddressBookSearchItem>()
                // Null results are treated as an empty list, so they show the empty view.
                effect.results?.forEach {
                    items.add(AddressBookSearchItem(viewModel, it, effect.key))
                }

                resultAdapter.B(items)

                // With no hits, the title is cleared and the empty view is shown in its place.
                if (items.isEmpty()) {
                    resultAdapter.D()
                    getBinding()?.resultTitleTv?.text = ""
                    resultAdapter.showEmptyView(text = "暂无搜索结果")
                } else {
                    getBinding()?.resultTitleTv?.text = "搜索结果"
                }
                // Shown in both cases, because updateHistoryVisibility may have hidden it.
                getBinding()?.smartRefreshLayout?.visibility = View.VISIBLE
            }

            is AddressBookSearchEffect.RequestPermissionSuccess -> {
                // Opens the node carried by the effect, not this screen's orgNodeId.
                AddressBookRouter.openOrganization(getContext(), effect.orgNodeId, effect.isPenetrate)
            }

            is AddressBookSearchEffect.ShowLoading -> LoadingDialogs.show(this)
            is AddressBookSearchEffect.HiddenLoading -> hideLoading()
        }
    }

    val orgNodeId get() = orgNodeIdLazy

    companion object Launcher {

        fun start(context: Context, orgNodeId: Long?) {
            val starter = Intent(context, OrgStructSearchActivity::class.java).apply {
                // A null id writes no extra at all, so readOrgNodeId sees the key as absent.
                orgNodeId?.let { putExtra("orgNodeId", orgNodeId) }
            }
            context.startActivity(starter)
        }

    }

}
