/*
 * Runs a search screen in which a keyword, typed or tapped in the history list, is written into
 * queryParams under keywordKey and passed to viewModel.search. Effects sent back by the view model
 * build result items that collect in items and are copied into emptyView, the one group added to
 * adapter. A first load replaces the collected items, and a later page appends to them and ends
 * load-more. Subclasses supply the panel switching (history versus results), resetSearch and
 * doSearch. initView has to run first, because it registers the observers and adds emptyView to
 * adapter.
 */
package cn.obbenix.job_hunting.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.obbenix.base.BaseApp
import cn.obbenix.base.BaseDbActivity
import cn.obbenix.base.adapter.BaseListAdapter
import cn.obbenix.base.adapter.BaseViewHolder
import cn.obbenix.job_hunting.R
import cn.obbenix.job_hunting.databinding.JobItemSearchHistoryBinding
import cn.obbenix.job_hunting.items.RecruitItem
import cn.obbenix.job_hunting.items.WorkerCardItem
import cn.obbenix.job_hunting.pojo.Recruit
import cn.obbenix.job_hunting.pojo.SearchBean
import cn.obbenix.job_hunting.pojo.WorkerCard
import cn.obbenix.job_hunting.viewmodel.SearchViewModel
import cn.obbenix.resources.R as ResR
import cn.obbenix.ui.weights.SpaceItemDecoration
import com.google.android.flexbox.FlexboxLayoutManager
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.zenletor.core.ext.click
import com.zenletor.core.ext.config
import com.zenletor.core.ext.dip
import com.zenletor.core.ext.hideSoftKeyBoard
import org.orbitmvi.orbit.viewmodel.observe
import utils.ToastUtils
import groups.ItemGroup
import h5.EmptyView
import v2.SearchEffect
import v2.SearchListState
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.write

abstract class HomeSearchActivity<T, STATE : SearchListState<T>, EFFECT : SearchEffect, VB : ViewDataBinding> :
    BaseDbActivity<VB>() {

    abstract val viewModel: SearchViewModel<T, STATE, EFFECT>
    private var searchKeyword: String? = null

    private val emptyView by lazy { EmptyView() }

    abstract fun resetSearch()

    protected val keywordKey: String = "keyword"

    abstract fun hiddenSearchHistory(firstLoad: Boolean = false)


    /**
     * Tapping a history entry starts a fresh first-page search with that entry's text, then hides
     * history and passes the text to onHistorySearch.
     */
    protected val historyAdapter = object : BaseListAdapter<SearchBean, BaseViewHolder>(R.layout.job_item_search_history){
        override fun convert(holder: BaseViewHolder, data: SearchBean?, position: Int) {
            holder.getBinding<JobItemSearchHistoryBinding>()?.apply {
                tvContent.text = data?.searchContent
                tvContent.click {
                    data?.searchContent?.let {
                        // The block returns queryParams itself, so the view model gets the shared
                        // map and not a snapshot of it.
                        val params = lock.write {
                            queryParams[keywordKey] = it
                            queryParams
                        }
                        viewModel.search(true, params)
                        hiddenSearchHistory()
                        onHistorySearch(it)
                    }
                }
            }
        }
    }


    override fun initView(savedInstanceState: Bundle?) {
        // Empties the parameter map when setup starts, so the first search carries no keyword left
        // over from before.
        queryParams.clear()
        viewModel.observe(this, state = ::render, sideEffect = ::handlerEffect)

        // At most ten entries are shown; with 15 stored, subList(0, 10) keeps the first ten. An
        // empty history hides the panel with firstLoad set.
        viewModel.searchHistory().observe(this) {
            // Show at most 10 history entries
            if (it.size > 10)
                historyAdapter.replaceAll(it.subList(0, 10))
            else
                historyAdapter.replaceAll(it)
            if (it.isEmpty()) {
                hiddenSearchHistory(true)
            }
        }

        emptyView.setEmpty(
            ResR.drawable.ic_no_member,
            "暂无搜索结果"
        )
        emptyView.setHideWhenEmpty(true)

        adapter.add(emptyView)

        // The value present at setup picks the starting panel, and a null value counts as no
        // history.
        val histories = viewModel.searchHistory().value
        if (histories == null || histories.size == 0) {
            hiddenSearchHistory(true)
        } else {
            showSearchHistory()
        }
    }


    open fun render(state: STATE) {
    }

    /** A search with no keyword asks for one. */
    open fun showMessage() {
        ToastUtils.show(this, "请输入搜索内容")
    }

    /** The search answered: loading ends. */
    open fun refresh() {
        hideLoading()
    }

    /**
     * Holds only emptyView, which in turn holds every loaded result item.
     */
    val adapter: GroupAdapter<GroupieViewHolder> by lazy {
        GroupAdapter<GroupieViewHolder>()
    }
    /**
     * Keeps the result items of every page loaded so far, in load order.
     */
    private val items: MutableList<ItemGroup> = ArrayList()

    abstract fun showSearchResults()

    abstract fun showSearchHistory()

    abstract fun finishLoaderMore(noMoreData: Boolean = false)

    /**
     * Sets emptyView's hide-when-empty flag according to whether any result is held.
     */
    private fun refreshLoadMore() {
        emptyView.setHideWhenEmpty(items.isNotEmpty())
    }


    open fun handlerEffect(effect: EFFECT) {
        when (effect) {
            is SearchEffect.ResultsLoaded -> {
                // WorkerCard entries become WorkerCardItem and every other entry is cast to
                // Recruit; null items give an empty list.
                val items = effect.items?.map {
                    when (it) {
                        is WorkerCard -> WorkerCardItem(it)
                        else -> RecruitItem(it as Recruit)
                    }
                } ?: emptyList()
                // If a first load brings 3 items, the list is cleared and then holds 3; if a later
                // page brings 0, finishLoaderMore(true) runs and the list stays at 3.
                if (effect.isLoadFirst) {
                    this.items.clear()
                } else {
                    finishLoaderMore(items.isEmpty())
                }
                this.items += items
                // emptyView is rebuilt from the complete list each time, not only from the new
                // page.
                emptyView.clear()
                emptyView.addAll(
                    this.items
                )
                // The results panel is switched on only by a first load that leaves items to show.
                if (effect.isLoadFirst && this.items.isNotEmpty()) {
                    showSearchResults()
                }
                refreshLoadMore()
            }
            is SearchEffect.LoadMoreFinished -> {
                // The end-of-load signal matters only for later pages; a first load has no
                // load-more state to end.
                if (!effect.isLoadFirst) {
                    finishLoaderMore(false)
                }
            }
            is SearchEffect.ShowMessage -> {
                showMessage()
            }
            is SearchEffect.RefreshRequested -> {
                refresh()
            }
        }
    }

    /**
     * Serialises writes of the keyword into queryParams coming from history taps and the search
     * key.
     */
    val lock: ReentrantReadWriteLock by lazy {
        ReentrantReadWriteLock()
    }

    val queryParams = ConcurrentHashMap<String, Any>()


    /**
     * The flexbox layout lets history entries wrap across rows.
     */
    fun RecyclerView.setupHistoryList() {
        config(historyAdapter, layoutManager = FlexboxLayoutManager(context))
    }

    /**
     * Result cards get 12dp of spacing on both axes and 16dp at the start and end.
     */
    fun RecyclerView.setupResultList() {
        config(
            this@HomeSearchActivity.adapter, itemDecoration = SpaceItemDecoration(
                horizontal = BaseApp.instance.dip(12),
                vertical = BaseApp.instance.dip(12),
                startSpace = BaseApp.instance.dip(16),
                endSpace = BaseApp.instance.dip(16)
            )
        )
    }

    val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // Every edit that leaves text behind calls doSearch; clearing the field resets and
            // shows history only if some exists.
            if (s?.toString()?.isNotEmpty() == true) {
                doSearch()
            } else {
                resetSearch()
                if (viewModel.searchHistory().value.isNullOrEmpty()) {
                    hiddenSearchHistory()
                } else {
                    showSearchHistory()
                }
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            //Don't-do-anything
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            //Don't-do-anything
        }
    }

    abstract fun doSearch()

    abstract fun onHistorySearch(historySearch: String)

    /**
     * Acts only on the keyboard's search action; any other action falls through to return false.
     */
    val editorActionListener = TextView.OnEditorActionListener { view, actionId, event ->
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Empty text returns at once and skips hiding the keyboard.
            if (view?.text.isNullOrEmpty()) return@OnEditorActionListener false
            val keyword = view?.text?.toString()?.trim()
            // Whitespace-only input trims to empty and takes the reset branch instead of
            // searching.
            if (keyword?.isNotEmpty() == true) {
                hiddenSearchHistory()
                keyword?.let {
                    // The keyword is stored and the first-page search is issued while the write
                    // lock is held; doSearch then runs afterwards.
                    lock.write {
                        this.searchKeyword = it
                        queryParams[keywordKey] = it
                        viewModel.search(true, queryParams)
                    }
                }
                doSearch()
            } else {
                resetSearch()
                if (viewModel.searchHistory().value.isNullOrEmpty()) {
                    hiddenSearchHistory()
                } else {
                    showSearchHistory()
                }
            }
            hideSoftKeyBoard(view)
        }
        // Returning false leaves the action unconsumed, so the keyboard's default handling still
        // runs.
        false
    }
}
