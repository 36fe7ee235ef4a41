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
import cn.obbenix.ui.dialogs.DialogHelper
import cn.obbenix.ui.ext.renderText

import com.squareup.moshi.Types

import eventbus.EventBus

import json.JsonProvider

import state.SearchEffect
import state.SearchListState

import viewext.setDrawable
import viewext.setOnViewClickListener
import viewext.showKeyboard

/**
 * 首页搜索
 */
class HomeSearchJobActivity : HomeSearchActivity<Recruit, SearchListState<Recruit>, SearchEffect, ActivitySearchJobBinding>() {

    private val searchJobViewModel: SearchJobViewModel by viewModels()
    override val viewModel: SearchViewModel<Recruit, SearchListState<Recruit>, SearchEffect>
        get() = searchJobViewModel
    override val layout: Int = R.layout.activity_search_job

    /**
     * Read once on first access; null when nothing is stored under "lastLocation" or the stored
     * JSON parses to null.
     */
    val lastLocation: RequestLocation? by lazy {
        readString("lastLocation")?.let {
            JsonProvider.moshi().adapter(RequestLocation::class.java).fromJson(it)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // With no saved location the city code is an empty string rather than absent.
        queryParams["cityCode"] = lastLocation?.cityCode ?: ""
        // Must match the initially checked button on the next line so the label styling and the
        // query agree.
        queryParams["sortBy"] = "NEWEST" // 默认最新
        viewBinding?.rbNewlyRelease?.isChecked = true
        viewBinding?.rbNewlyRelease?.renderText { emphasized("最新") }
        viewBinding?.rbAxzoScoreHighest?.renderText { regular("安心分最高") }
        viewBinding?.etSearch?.apply {
            hint = "搜索感兴趣的工作"
            requestFocus()
            val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
        }
        viewBinding?.apply {
            setupHistoryList(recyclerViewHistory)
            setupResultList(recyclerView)
        }

        viewBinding?.etSearch?.apply {
            requestFocus()
            showKeyboard()
        }

        viewBinding?.etSearch?.setOnEditorActionListener(editorActionListener)
        viewBinding?.etSearch?.addTextChangedListener(textWatcher)

        viewBinding?.ivSearch?.setOnViewClickListener { viewBinding?.etSearch?.setText("") }
        viewBinding?.tvCancel?.setOnViewClickListener { finish() }
        viewBinding?.ivFilter?.setOnViewClickListener {
            DialogHelper.showDialog(this, ReloadCallback(this))
        }

        // Any checked id other than R.id.newest is treated as the score sort, and either change
        // restarts the search with true.
        viewBinding?.rbGroup?.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.newest) {
                viewBinding?.rbNewlyRelease?.renderText { emphasized("最新") }
                viewBinding?.rbAxzoScoreHighest?.renderText { regular("安心分最高") }
                queryParams["sortBy"] = "NEWEST"
            } else {
                viewBinding?.rbNewlyRelease?.renderText { regular("最新") }
                viewBinding?.rbAxzoScoreHighest?.renderText { emphasized("安心分最高") }
                queryParams["sortBy"] = "AXZO_SCORE"
            }
            viewModel.search(true, queryParams)
        }

        viewBinding?.tvConditions?.setOnViewClickListener {
            // Re-serialized to JSON so the dialog can restore the current selection; null when no
            // filter has been chosen yet.
            val filterConditions = queryParams["filterConditions"]
            val filterConditionsJson = filterConditions?.let { conditions ->
                JsonProvider.moshi().adapter(Any::class.java).toJson(conditions)
            }
            JobFiltrateDialog()
                .newInstance(filterConditionsJson, "JobSearch")
                .show(supportFragmentManager, "JobFiltrateDialog")
        }


        EventBus.get("filterListDataJobSearch", String::class.java)
            .observe(this) { value ->
                val adapter = JsonProvider.moshi().adapter<List<Map<*, *>>>(
                    Types.newParameterizedType(List::class.java, Map::class.java)
                )
                // A JSON null becomes an empty list, so it clears the filters; a null event value
                // throws here.
                val newList = adapter.fromJson(value!!) ?: emptyList()
                queryParams["filterConditions"] = newList
                // A non-empty list switches the label and arrow to the green variant; an empty one
                // restores the default color and arrow.
                if ((queryParams["filterConditions"] as List<*>).isNotEmpty()) {
                    viewBinding?.tvConditions?.setTextColor(Color.parseColor("#08A86D"))
                    viewBinding?.tvConditions?.setDrawable(R.drawable.job_ic_arrowdrop_sj_08a86d)
                } else {
                    viewBinding?.tvConditions?.setTextColor(Color.parseColor("#A6000000"))
                    viewBinding?.tvConditions?.setDrawable(R.drawable.job_ic_arrowdrop_sj)
                }
                // Filter changes restart the search with true, like sort changes.
                viewModel.search(true, queryParams.toMap())
            }

        viewBinding?.srl?.I {
            viewModel.search(true, queryParams.toMap())
            it.e(1000)
        }

        viewBinding?.srl?.H {
            // Passes false, unlike the sort and filter handlers.
            viewModel.search(false, queryParams.toMap())
        }
    }

    override fun handleEffect(effect: SearchEffect) {
        super.handleEffect(effect)
    }

    override fun resetSearch() {
        viewBinding?.ivSearch?.isVisible = false
    }

    /**
     * On the first load the result layout stays in its current visibility; later calls show it.
     */
    override fun hiddenSearchHistory(firstLoad: Boolean) {
        viewBinding?.history?.isVisible = false
        if (!firstLoad) {
            viewBinding?.searchResultLayout?.isVisible = true
        }
    }

    override fun doSearch() {
        viewBinding?.ivSearch?.isVisible = true
    }

    override fun finishLoaderMore(noMoreData: Boolean) {
        if (noMoreData) {
            viewBinding?.srl?.f()
        } else {
            viewBinding?.srl?.b(300)
        }
    }

    override fun showSearchHistory() {
        viewBinding?.history?.isVisible = true
        viewBinding?.searchResultLayout?.isVisible = false
    }

    override fun showSearchResults() {
        viewBinding?.recyclerView?.smoothScrollToPosition(0)
    }

    override fun onHistorySearch(historySearch: String) {
        viewBinding?.etSearch?.setText(historySearch)
        // Puts the cursor after the inserted history text.
        viewBinding?.etSearch?.setSelection(historySearch.length)
    }

    override fun onDestroy() {
        // Removed here because it was added in initView.
        viewBinding?.etSearch?.removeTextChangedListener(textWatcher)
        super.onDestroy()
    }

    /**
     * Passed to DialogHelper.showDialog; invoking it calls reload on the activity's view model.
     */
    private class ReloadCallback(private val activity: HomeSearchJobActivity) : () -> Unit {
        override fun invoke() {
            activity.viewModel.reload()
        }
    }

}
