/*
 * Fragment counterpart of the list activity base: it lazily creates its ListDelegate with itself
 * as the IList callbacks and forwards refresh, load-more and item edits to it. onBindView looks up
 * the list container inside the fragment's root view, sets its background and binds the delegate
 * there. Its defaults match the activity's, except that the title bar is hidden and the divider
 * decoration is built from requireContext.
 */
package com.zenletor.core.ui.base.list

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.zenletor.core.R
import com.zenletor.core.ext.color
import com.zenletor.core.ext.gone
import com.zenletor.core.recycler.BaseListAdapter
import com.zenletor.core.recycler.decoration.DividerItemDecoration
import com.zenletor.core.ui.base.BaseFragment
import com.zenletor.core.widget.TitleBar

abstract class BaseListFragment<T> : BaseFragment(), ListDelegate.IList<T> {

    /**
     * Color resource painted onto the list container when the view is bound.
     */
    protected open val backgroundRes = R.color.white

    /**
     * Protected, so only subclasses reach the delegate; it is created on first use.
     */
    protected val listDelegate: ListDelegate<T> by lazy {
        ListDelegate.create(this)
    }

    override fun initTopTitleBar(titleBar: TitleBar) {
        titleBar.gone()
    }

    override fun onItemClick(adapter: BaseListAdapter<*, *>, view: View, position: Int) {
    }

    override fun onItemLongClick(adapter: BaseListAdapter<*, *>, view: View, position: Int): Boolean {
        return false
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager? = null

    /**
     * requireContext throws if the fragment is not attached, so call this only while it is
     * attached.
     */
    override fun getItemDecoration(): RecyclerView.ItemDecoration? = DividerItemDecoration(requireContext(), LinearLayout.VERTICAL, 0)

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

    override fun onBindView(view: View?, savedInstanceState: Bundle?) {
        // A null root view or a missing layout_list_content skips both the background and the
        // delegate binding.
        view?.findViewById<LinearLayout>(R.id.layout_list_content)?.apply {
            setBackgroundColor(this@BaseListFragment.color(backgroundRes))
            listDelegate.onBindView(this)
        }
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
