/*
 * Runs a job search screen on top of a generic search base class, with all searches going through
 * a shared queryParams map and viewModel.search. initView seeds the map with the city code from an
 * optional last location and the "NEWEST" sort. It then wires the search box, the sort radio
 * group, the filter dialog and the pull-to-refresh and load-more handlers so each one triggers a
 * search. Filter choices arrive as a JSON string on AppEventBus and are parsed into a list of maps
 * before a new search. The remaining overrides are base-class hooks that switch between the
 * history and result panels and end load-more states.
 */
package cn.obbenix.job_hunting.ui

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.inputmethod.InputMethodManager

import androidx.activity.viewModels
import androidx.core.view.isVisible

import cn.obbenix.job_hunting.R
import cn.obbenix.job_hunting.databinding.ActivitySearchJobBinding
import cn.obbenix.job_hunting.dialog.JobFiltrateDialog
import cn.obbenix.job_hunting.pojo.Recruit
import cn.obbenix.job_hunting.pojo.RequestLocation
import cn.obbenix.job_hunting.viewmodel.SearchJobViewModel
import cn.obbenix.job_hunting.viewmodel.SearchViewModel
import cn.obbenix.ui.ext.textSpan

import com.squareup.moshi.Types
import com.zenletor.core.ext.click
import com.zenletor.core.ext.showSoftKeyBoard

import eventbus.AppEventBus

import json.GsonHolder

import v2.SearchEffect
import v2.SearchListState

/**
 * 首页搜索
 */
class HomeSearchJobActivity : HomeSearchActivity<Recruit, SearchListState<Recruit>, SearchEffect, ActivitySearchJobBinding>() {

    /**
     * Backing view model, exposed to the base class through the viewModel override below.
     */
    private val searchJobViewModel: SearchJobViewModel by viewModels()
    override val viewModel: SearchViewModel<Recruit, SearchListState<Recruit>, SearchEffect>
        get() = searchJobViewModel
    override fun getLayout(): Int = R.layout.activity_search_job

    /**
     * Parsed once, on first access, from the "lastLocation" JSON extra; stays null when the extra
     * is absent or fromJson returns null.
     */
    val lastLocation: RequestLocation? by lazy {
        intent.getStringExtra("lastLocation")?.let {
            GsonHolder.getInstance().adapter(RequestLocation::class.java).fromJson(it)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Without a last location the city code falls back to an empty string rather than being
        // omitted.
        queryParams["cityCode"] = lastLocation?.cityCode ?: ""
        queryParams["sortBy"] = "NEWEST" // 默认最新
        binding?.newest?.isChecked = true
        binding?.newest?.textSpan { bold("最新") }
        binding?.allScore?.textSpan { normal("安心分最高") }
        binding?.editSearch?.apply {
            hint = "搜索感兴趣的工作"
            requestFocus()
            val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
        }
        binding?.apply {
            recyclerViewHistory.setupHistoryList()
            recyclerView.setupResultList()
        }

        binding?.editSearch?.apply {
            requestFocus()
            showSoftKeyBoard()
        }

        binding?.editSearch?.setOnEditorActionListener(editorActionListener)
        binding?.editSearch?.addTextChangedListener(textWatcher)

        binding?.ivClearInput?.click { binding?.editSearch?.setText("") }
        binding?.tvCancel?.click { finish() }
        // Each sort change bolds the checked label, stores the matching sortBy value and starts a
        // search with true as the first argument; any id other than newest counts as the score
        // sort.
        binding?.groupSort?.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.newest) {
                binding?.newest?.textSpan { bold("最新") }
                binding?.allScore?.textSpan { normal("安心分最高") }
                queryParams["sortBy"] = "NEWEST"
            } else {
                binding?.newest?.textSpan { normal("最新") }
                binding?.allScore?.textSpan { bold("安心分最高") }
                queryParams["sortBy"] = "AXZO_SCORE"
            }
            viewModel.search(true, queryParams)
        }

        binding?.filter?.click {
            // The current conditions are serialized back to JSON so the dialog opens with the
            // existing selection; it gets null when no filter has been applied.
            val filterConditions = queryParams["filterConditions"]
            val filterConditionsJson = filterConditions?.let { conditions ->
                GsonHolder.getInstance().adapter(Any::class.java).toJson(conditions)
            }
            JobFiltrateDialog()
                .newInstance(filterConditionsJson, "JobSearch")
                .show(supportFragmentManager, "JobFiltrateDialog")
        }


        // Handles filter results posted under this key: the JSON is read as a list of maps, and a
        // null parse becomes an empty list.
        AppEventBus.get<String>("filterListDataJobSearch")
            .observe(this) { value ->
                val adapter = GsonHolder.getInstance().adapter<List<Map<*, *>>>(
                    Types.newParameterizedType(List::class.java, Map::class.java)
                )
                // The value!! assertion throws if a null string is posted.
                val newList = adapter.fromJson(value!!) ?: emptyList()
                queryParams["filterConditions"] = newList
                // A non-empty filter list switches the button to the highlighted color and icon;
                // an empty list restores the default style.
                if ((queryParams["filterConditions"] as List<*>).isNotEmpty()) {
                    binding?.filter?.setTextColor(Color.parseColor("#08A86D"))
                    binding?.filter?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.job_ic_arrowdrop_sj_08a86d, 0)
                } else {
                    binding?.filter?.setTextColor(Color.parseColor("#A6000000"))
                    binding?.filter?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.job_ic_arrowdrop_sj, 0)
                }
                // toMap passes a snapshot, so later edits to queryParams do not change the map
                // already handed to the search.
                viewModel.search(true, queryParams.toMap())
            }

        binding?.smartRefresh?.setOnRefreshListener {
            viewModel.search(true, queryParams.toMap())
            // The refresh indicator is closed after a fixed 1000 ms delay, whether or not the
            // search has finished.
            it.finishRefresh(1000)
        }

        // Load-more is the only path that calls search with false.
        binding?.smartRefresh?.setOnLoadMoreListener {
            viewModel.search(false, queryParams.toMap())
        }
    }

    override fun handlerEffect(effect: SearchEffect) {
        super.handlerEffect(effect)
    }

    override fun resetSearch() {
        binding?.ivClearInput?.isVisible = false
    }

    /**
     * History is always hidden, but the result panel is shown only when firstLoad is false.
     */
    override fun hiddenSearchHistory(firstLoad: Boolean) {
        binding?.layoutHistory?.isVisible = false
        if (!firstLoad) {
            binding?.resultLayout?.isVisible = true
        }
    }

    override fun doSearch() {
        binding?.ivClearInput?.isVisible = true
    }

    /**
     * With no more data the footer switches to its end state; otherwise loading ends after a 300
     * ms delay.
     */
    override fun finishLoaderMore(noMoreData: Boolean) {
        if (noMoreData) {
            binding?.smartRefresh?.finishLoadMoreWithNoMoreData()
        } else {
            binding?.smartRefresh?.finishLoadMore(300)
        }
    }

    override fun showSearchHistory() {
        binding?.layoutHistory?.isVisible = true
        binding?.resultLayout?.isVisible = false
    }

    override fun showSearchResults() {
        binding?.recyclerView?.smoothScrollToPosition(0)
    }

    /**
     * Placing the cursor at historySearch.length leaves it after the inserted text.
     */
    override fun onHistorySearch(historySearch: String) {
        binding?.editSearch?.setText(historySearch)
        binding?.editSearch?.setSelection(historySearch.length)
    }

    override fun onDestroy() {
        // The text watcher is removed before super.onDestroy, while the binding is still in use.
        binding?.editSearch?.removeTextChangedListener(textWatcher)
        super.onDestroy()
    }

}
