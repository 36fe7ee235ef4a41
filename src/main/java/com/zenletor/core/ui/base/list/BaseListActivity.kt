/*
 * Supplies an activity base whose list screen is run by a ListDelegate that is created lazily,
 * with this activity passed in as the IList callbacks. onBindView finds the list container in the
 * layout from getLayout, paints its background and hands the container to the delegate. The list
 * operations forward to the delegate. The other IList hooks return defaults that subclasses
 * override: refresh, load-more, auto-refresh and the empty view are enabled, there is no header or
 * footer view, and clicks do nothing.
 */
package com.zenletor.core.ui.base.list

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.zenletor.core.R
import com.zenletor.core.ext.color
import com.zenletor.core.ext.visible
import com.zenletor.core.recycler.BaseListAdapter
import com.zenletor.core.recycler.decoration.DividerItemDecoration
import com.zenletor.core.ui.base.BaseActivity
import com.zenletor.core.widget.TitleBar

/**
 * 继承BaseActivity,封装带下拉刷新和上拉加载的RecyclerView
 */

abstract class BaseListActivity<T> : BaseActivity(), ListDelegate.IList<T> {

    /**
     * Color resource applied to the list container in onBindView; override it to change the color.
     */
    protected open val backgroundRes = R.color.white

    /**
     * Created on first access, which in this class is onBindView or one of the forwarded list
     * calls.
     */
    val listDelegate: ListDelegate<T> by lazy {
        ListDelegate.create(this)
    }

    override fun onBindView(savedInstanceState: Bundle?) {
        // If the layout lacks layout_list_content, nothing is colored and the delegate is never
        // bound.
        findViewById<LinearLayout>(R.id.layout_list_content)?.apply {
            setBackgroundColor(this@BaseListActivity.color(backgroundRes))
            listDelegate.onBindView(this)
        }
    }

    /**
     * Unlike the fragment base, the title bar is shown here.
     */
    override fun initTopTitleBar(titleBar: TitleBar) {
        titleBar.visible()
    }

    override fun onItemClick(adapter: BaseListAdapter<*, *>, view: View, position: Int) {
    }

    override fun onItemLongClick(adapter: BaseListAdapter<*, *>, view: View, position: Int): Boolean {
        return false
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager? = null

    override fun getItemDecoration(): RecyclerView.ItemDecoration? = DividerItemDecoration(this, LinearLayout.VERTICAL, 0)

    override fun refresh() {
        listDelegate.refresh()
    }

    override fun loadMore() {
        listDelegate.loadMore()
    }

    override fun finishRefresh() {
        listDelegate.finishRefresh()
    }

    override fun finishLoadMore() {
        listDelegate.finishLoadMore()
    }

    override fun addAll(elements: Collection<T?>?, index: Int?) {
        listDelegate.addAll(elements, index)
    }

    override fun replace(element: T?, index: Int) {
        listDelegate.replace(element, index)
    }

    override fun clear() {
        listDelegate.clear()
    }

    override fun createListBottomView(): View? {
        return null
    }

    override fun createListTopView(): View? {
        return null
    }

    override fun getLayout(): Int {
        return R.layout.layout_list_core
    }

    override fun getEmptyImage(): Int? = null

    override fun getEmptyText(): String? = null

    override fun enableAutoRefresh(): Boolean {
        return true
    }

    override fun enableEmptyView(): Boolean {
        return true
    }

    override fun enableLoadMore(): Boolean {
        return true
    }

    override fun enableRefresh(): Boolean {
        return true
    }
}
