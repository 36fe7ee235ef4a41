package cn.obbenix.frame.ui.base

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.activity.viewModels
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.addressbook.SearchHistoryItem
import app.support.KvStore
import cn.obbenix.base.BaseDbActivity
import cn.obbenix.frame.pojo.SearchBean
import cn.obbenix.frame.viewmodule.SearchViewModel
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import ext.setup

/**
 * A search page: the keyboard's search action searches the typed keyword and keeps it in the
 * page's history (newest first), shown in [getRecyclerView] while the field is empty; a history
 * entry is searched again with its keyword put in the field. Typing shows the clear icon.
 */
abstract class SearchActivity<VB : ViewDataBinding> : BaseDbActivity<VB>() {

    private val searchViewModel by viewModels<SearchViewModel>()

    private val historyAdapter = GroupAdapter<GroupieViewHolder>()

    private val store get() = KvStore.of("search_history")

    private var history: List<String>
        get() = store.getString(javaClass.name, null)?.split("\n")?.filter { it.isNotEmpty() } ?: emptyList()
        set(value) = store.put(javaClass.name, value.joinToString("\n"))

    abstract fun getRecyclerView(): RecyclerView?

    abstract fun resetSearchState()

    abstract fun setSearchKeyword(keyword: String, isFull: Boolean)

    abstract fun showClearIcon()

    abstract fun hideClearIcon()

    abstract fun updateHistoryVisibility(isShow: Boolean)

    override fun initView(savedInstanceState: Bundle?) = onInitViews(savedInstanceState)

    open fun onInitViews(savedInstanceState: Bundle?) {
        getRecyclerView()?.setup(historyAdapter)
        searchViewModel.keyword.observe(this) { keyword -> keyword?.let { search(it, true) } }
        showHistory()
    }

    private fun search(keyword: String, isFull: Boolean) {
        history = listOf(keyword) + (history - keyword)
        setSearchKeyword(keyword, isFull)
    }

    private fun showHistory() {
        val items = history
        historyAdapter.update(items.map { SearchHistoryItem(SearchBean(it), searchViewModel) })
        resetSearchState()
        updateHistoryVisibility(items.isNotEmpty())
    }

    fun clearHistory() {
        history = emptyList()
        showHistory()
    }

    fun getOnEditorActionListener() = TextView.OnEditorActionListener { v, actionId, _ ->
        val keyword = v.text?.toString()?.trim().orEmpty()
        if (actionId != EditorInfo.IME_ACTION_SEARCH || keyword.isEmpty()) return@OnEditorActionListener false
        search(keyword, false)
        true
    }

    fun getTextWatcher() = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable?) {
            if (s.isNullOrEmpty()) {
                hideClearIcon()
                showHistory()
            } else {
                showClearIcon()
            }
        }
    }

    fun hideSoftKeyBoard(view: View?) {
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view?.windowToken, 0)
    }

    fun getLongParam(key: String): Long = intent.getLongExtra(key, 0L)
}
