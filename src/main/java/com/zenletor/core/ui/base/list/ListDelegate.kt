/*
 * Builds a list screen inside a given LinearLayout and configures it from an IList callback
 * object: a placeholder view, the title bar, optional top and bottom views, a multi-type adapter
 * and a SmartRefreshLayout for pull-to-refresh and load-more. Paging state lives in pageIndex.
 * refresh sets it to 1 and loadMore raises it, then each asks iList.loadData for that page. The
 * caller returns results through addAll, which replaces the data on page 1 and appends on later
 * pages. onBindView must run before addAll, replace, clear, refresh, finishRefresh or
 * finishLoadMore, since those use lateinit fields set during binding.
 */
package com.zenletor.core.ui.base.list

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenletor.core.R
import com.zenletor.core.ext.config
import com.zenletor.core.ext.gone
import com.zenletor.core.ext.load
import com.zenletor.core.ext.visible
import com.zenletor.core.recycler.BaseListAdapter
import com.zenletor.core.recycler.BaseViewHolder
import com.zenletor.core.recycler.MultiDelegateAdapter
import com.zenletor.core.recycler.listener.OnItemClickListener
import com.zenletor.core.recycler.listener.OnItemLongClickListener
import com.zenletor.core.widget.TitleBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout

open class ListDelegate<T>(private val iList: IList<T>) {

    companion object {
        fun <T> create(iList: IList<T>) = ListDelegate<T>(iList)
    }

    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var listAdapter: BaseListAdapter<T, BaseViewHolder>
    private lateinit var placeholderView: View
    /**
     * Page 1 means the list is replaced rather than appended to.
     */
    protected var pageIndex = 1

    protected open val enableEmptyView get() = iList.enableEmptyView()

    fun getListAdapter() = listAdapter

    interface IList<T> : OnItemClickListener, OnItemLongClickListener {
        fun getLayoutManager(): RecyclerView.LayoutManager?

        fun getItemDecoration(): RecyclerView.ItemDecoration?

        fun createItemTypeParams(): ItemTypeParams

        fun itemBinder(holder: BaseViewHolder, item: T?, position: Int)

        fun enableRefresh(): Boolean

        /** 允许自动BaseView 自动刷新操作*/
        fun enableAutoRefresh(): Boolean

        /** 数据为空时是否显示空布局 */
        fun enableEmptyView(): Boolean

        fun enableLoadMore(): Boolean

        /** 加载数据 */
        fun loadData(pageIndex: Int)

        fun refresh()

        fun loadMore()

        fun createListTopView(): View?

        fun createListBottomView(): View?

        /** 获取空布局图片 */
        fun getEmptyImage(): Int?

        /** 获取空布局文本 */
        fun getEmptyText(): String?

        fun addAll(elements: Collection<T?>?, index: Int? = null)

        fun finishRefresh()

        fun finishLoadMore()

        fun replace(element: T?, index: Int)

        fun clear()

        fun initTopTitleBar(titleBar: TitleBar)
    }

    /**
     * Order matters: the placeholder and adapter must exist before initRefresh, because
     * auto-refresh puts the placeholder on the adapter. A null content returns early and leaves
     * every lateinit field unset. The !! throws if the layout has no titleBar or recyclerView.
     */
    fun onBindView(content: LinearLayout?) {
        if (content == null) return
        initEmptyView(content)
        iList.initTopTitleBar(content.findViewById(R.id.titleBar)!!)
        createListTopView()?.let { content.findViewById<FrameLayout>(R.id.flTop)?.addView(it) }
        initRecycler(content)
        initRefresh(content)
        createListBottomView()?.let { content.findViewById<FrameLayout>(R.id.flBottom)?.addView(it) }
    }

    /**
     * Inflated with no parent and kept until it is given to the adapter as its empty view. The
     * text and image are set only when IList returns non-null values.
     */
    private fun initEmptyView(content: LinearLayout) {
        placeholderView = View.inflate(
            content.context, R.layout.layout_placeholder_view_list_core, null
        )
        placeholderView.findViewById<TextView>(R.id.text)?.let {
            iList.getEmptyText()?.let { emptyText ->
                it.text = emptyText
            }
        }
        placeholderView.findViewById<ImageView>(R.id.image)?.let {
            iList.getEmptyImage()?.let { emptyImage ->
                it.load(it.context, emptyImage)
            }
        }
    }

    protected open fun createListTopView() = iList.createListTopView()

    private fun initRecycler(content: LinearLayout) {
        val recyclerView: RecyclerView = content.findViewById(R.id.recyclerView)!!

        listAdapter = MultiDelegateAdapter<T>().apply {
            iList.createItemTypeParams().let {
                val layoutId = it.layoutId
                // A single layoutId takes precedence. Otherwise the layoutParams array is spread
                // as varargs to register several item types.
                if (layoutId != null) registerItemType(layoutId) else registerItemType(*it.layoutParams)
            }
            setViewBinder { holder, item, position -> iList.itemBinder(holder, item, position) }
            setOnItemClickListener(iList)
            setOnItemLongClickListener(iList)
        } as BaseListAdapter<T, BaseViewHolder>

        // Falls back to a vertical LinearLayoutManager when IList supplies none.
        initRecyclerView(
            recyclerView,
            iList.getLayoutManager() ?: LinearLayoutManager(recyclerView.context),
            iList.getItemDecoration()
        )
    }

    protected open fun initRecyclerView(
        recyclerView: RecyclerView,
        defaultLayoutManager: RecyclerView.LayoutManager,
        defaultItemDecoration: RecyclerView.ItemDecoration?
    ) {
        recyclerView.config(listAdapter, defaultLayoutManager, defaultItemDecoration)
    }

    /**
     * On page 1 the data is replaced, and an empty result shows the placeholder with its loading
     * frame hidden. On later pages, items are inserted at index, or appended at data.size when
     * index is null.
     */
    fun addAll(elements: Collection<T?>?, index: Int?) {
        if (pageIndex == 1) {
            listAdapter.replaceAll(elements)
            if (elements.isNullOrEmpty() && enableEmptyView) {
                placeholderView.findViewById<FrameLayout?>(R.id.flLoading)?.gone()
                listAdapter.setEmptyView(placeholderView)
            }
        } else {
            val i = index ?: listAdapter.data.size
            listAdapter.addAll(elements, i)
        }
        finishRefresh()
        finishLoadMore()
        // 设置禁止加载更多
        if (elements.isNullOrEmpty() || elements.size < 20) {
            refreshLayout.postDelayed({
                refreshLayout.finishLoadMoreWithNoMoreData()
            }, 100)
        }
    }

    fun replace(element: T?, index: Int) {
        listAdapter.replace(element, index)
    }

    fun clear() {
        listAdapter.clear()
        // After clearing, an empty list shows the placeholder without its loading frame, if empty
        // views are enabled.
        if (listAdapter.data.isNullOrEmpty() && enableEmptyView) {
            placeholderView.findViewById<FrameLayout?>(R.id.flLoading)?.gone()
            listAdapter.setEmptyView(placeholderView)
        }
    }

    private fun initRefresh(content: LinearLayout) {
        refreshLayout = content.findViewById(R.id.smartRefreshLayout)!!
        initSmartRefreshLayout(refreshLayout)
        initSmartRefreshLoadMore(refreshLayout)
    }

    protected open fun initSmartRefreshLayout(refreshLayout: SmartRefreshLayout) {
        val enableRefresh: Boolean = iList.enableRefresh()
        // Auto-refresh shows the placeholder with its loading frame visible as the empty view,
        // then requests page 1 during binding. enableRefresh only controls the pull gesture, not
        // this first load.
        if (iList.enableAutoRefresh()) {
            placeholderView.findViewById<FrameLayout?>(R.id.flLoading)?.visible()
            listAdapter.setEmptyView(placeholderView)
            refresh()
        }
        refreshLayout.setEnableRefresh(enableRefresh)
        refreshLayout.setOnRefreshListener {
            refresh()
        }
    }

    protected open fun initSmartRefreshLoadMore(refreshLayout: SmartRefreshLayout) {
        refreshLayout.setEnableLoadMore(iList.enableLoadMore())
        refreshLayout.setOnLoadMoreListener {
            loadMore()
        }
    }

    fun refresh() {
        pageIndex = 1
        iList.loadData(pageIndex)
    }

    fun loadMore() {
        // Incremented before loading, so after page 1 the next request is page 2.
        pageIndex++
        iList.loadData(pageIndex)
    }

    fun finishRefresh() {
        refreshLayout.finishRefresh()
    }

    fun finishLoadMore() {
        // Load-more finishes after a 100 ms delay.
        refreshLayout.finishLoadMore(100)
    }

    protected open fun createListBottomView() = iList.createListBottomView()

}
