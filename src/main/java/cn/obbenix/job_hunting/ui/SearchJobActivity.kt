/*
 * Keeps a search screen's history of query strings, each with a timestamp, stored as JSON in a
 * multi-process MMKV store and shown in a flexbox list. Keyboard searches and taps on history
 * chips both change the in-memory list returned by loadHistory. They then call saveHistory to
 * trim, sort and persist it, and updateHistoryView to redraw. loadHistory reads storage only once
 * and afterwards returns the same cached object, so callers mutate that object in place before
 * saving it.
 */
package cn.obbenix.job_hunting.ui

import com.zenletor.core.ext.click
import ext.setup

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo

import cn.obbenix.base.BaseDbActivity
import cn.obbenix.base.adapter.BaseListAdapter
import cn.obbenix.base.adapter.BaseViewHolder
import cn.obbenix.job_hunting.R
import cn.obbenix.job_hunting.databinding.ActivitySearchJobBinding
import cn.obbenix.job_hunting.databinding.JobItemSearchHistoryBinding
import cn.obbenix.job_hunting.pojo.SearchBean

import com.google.android.flexbox.FlexboxLayoutManager
import com.google.gson.Gson
import com.squareup.moshi.Types
import com.tencent.mmkv.MMKV

import json.GsonHolder

import java.util.ArrayList
import java.util.Date

class SearchJobActivity : BaseDbActivity<ActivitySearchJobBinding>() {
    private val mmkv = MMKV.mmkvWithID("search", MMKV.MULTI_PROCESS_MODE)
    /**
     * Cache filled lazily by loadHistory; null means the next loadHistory call reads storage
     * again, which saveHistory(null) forces.
     */
    private var searchHistory: MutableList<SearchBean>? = null

    override fun getLayout(): Int = R.layout.activity_search_job

    private val searchHistoryAdapter = object :
        BaseListAdapter<SearchBean, BaseViewHolder>(R.layout.job_item_search_history) {
        override fun convert(holder: BaseViewHolder, item: SearchBean?, position: Int) {
            holder.getBinding<JobItemSearchHistoryBinding>()?.apply {
                tvContent.text = item?.searchContent
                tvContent.click {
                    // position indexes the cached list directly, which holds because
                    // updateHistoryView hands the adapter that same sorted list; the fresh
                    // timestamp makes saveHistory's sort move this entry to the front.
                    loadHistory()[position] =
                        SearchBean(item?.searchContent, System.currentTimeMillis())
                    saveHistory(loadHistory())
                    updateHistoryView(loadHistory())
                    binding?.etSearch?.setText(item?.searchContent)
                    if (item != null) {
                        binding?.run {
                            // Hides the history container and shows the other content view, the
                            // same switch a keyboard search makes.
                            txtViewOutContent.visibility = View.GONE
                            txtViewInContent.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding?.apply {
            ivClearHistoryContent.click {
                etSearch.setText("")
            }
            ivClearHistory.click {
                saveHistory(null)
                updateHistoryView(loadHistory())
            }
            tvCancel.click {
                finish()
            }
            etSearch.setOnEditorActionListener { _, actionId, _ ->
                when (actionId) {
                    EditorInfo.IME_ACTION_SEARCH -> {
                        if (etSearch.text.isNotEmpty()) {
                            val history = loadHistory()
                            val index =
                                history.indexOfLast { it.searchContent.equals(etSearch.text.toString(), false) }
                            val currentTimeMillis = Date().time
                            // A repeated query keeps its slot but gets a new time, so the sort in
                            // saveHistory lifts it to the top instead of adding a duplicate entry.
                            if (index != -1) {
                                loadHistory()[index] =
                                    SearchBean(etSearch.text.toString(), currentTimeMillis)
                                Log.e("TAG", "onBindView: update $currentTimeMillis")
                            } else {
                                loadHistory().add(
                                    0, SearchBean(
                                        etSearch.text.toString(),
                                        currentTimeMillis
                                    )
                                )
                                Log.e(
                                    "TAG",
                                    "onBindView: add  $currentTimeMillis      -----> ${loadHistory()}"
                                )
                            }
                            saveHistory(loadHistory())
                            updateHistoryView(loadHistory())
                            txtViewOutContent.visibility = View.GONE
                            txtViewInContent.visibility = View.VISIBLE
                        }
                    }
                }
                // Returning false leaves the editor's default handling of the action in place.
                false
            }
            recyclerViewHistory.setup(searchHistoryAdapter, FlexboxLayoutManager(getContext()))
            updateHistoryView(loadHistory())
            View.inflate(getContext(), R.layout.layout_empty_search, null)
        }
    }

    /**
     * Decodes storage only while the cache is null; a missing key or JSON that parses to null both
     * yield an empty list, which is then cached.
     */
    fun loadHistory(): MutableList<SearchBean> {
        if (searchHistory == null) {
            val content = mmkv.decodeString("searchContent")
            searchHistory = if (content != null) {
                val adapter = GsonHolder.getInstance().adapter<List<SearchBean>>(
                    Types.newParameterizedType(List::class.java, SearchBean::class.java)
                )
                adapter.fromJson(content)?.toMutableList() ?: ArrayList()
            } else {
                ArrayList()
            }
        }
        return searchHistory ?: arrayListOf()
    }

    fun updateHistoryView(data: MutableList<SearchBean>?) {
        // An empty or null list only hides the history container; the adapter is not handed the
        // empty list.
        if (data.isNullOrEmpty()) {
            binding?.txtViewOutContent?.visibility = View.GONE
        } else {
            binding?.txtViewOutContent?.visibility = View.VISIBLE
            searchHistoryAdapter.replaceAll(data)
        }
    }

    fun saveHistory(value: MutableList<SearchBean>?) {
        // At most one entry is dropped per call, taken from the end; because the list is kept
        // newest-first, 20 saved entries plus one inserted at index 0 gives size 21, and removing
        // index 20 drops the oldest.
        if (value != null && value.size > 20) {
            value.removeAt(value.size - 1)
        }
        if (value != null && value.size > 1) {
            // newest searches first
            value.sortWith(compareByDescending { it.time })
        }
        // The cache now points at the caller's list, so later loadHistory calls return this same
        // object.
        searchHistory = value
        Log.e("TAG", ": $value ")
        // The whole list is rewritten under a single key on every save.
        mmkv.encode("searchContent", Gson().toJson(value))
    }
}
