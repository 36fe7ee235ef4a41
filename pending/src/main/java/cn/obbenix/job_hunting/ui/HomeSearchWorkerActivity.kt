package cn.obbenix.job_hunting.ui

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import cn.obbenix.job_hunting.R
import cn.obbenix.job_hunting.databinding.ActivitySearchJobBinding
import cn.obbenix.job_hunting.dialog.JobFiltrateDialog
import cn.obbenix.job_hunting.pojo.WorkerCard
import cn.obbenix.job_hunting.viewmodel.SearchViewModel
import cn.obbenix.job_hunting.viewmodel.SearchWorkerViewModel
import cn.obbenix.ui.dialogs.DialogHelper
import cn.obbenix.ui.ext.textSpan
import eventbus.EventBus
import json.JsonProvider
import v2.SearchEffect
import v2.SearchListState
import viewext.click
import viewext.drawableRightI
import viewext.showSoftInput

class HomeSearchWorkerActivity : HomeSearchActivity<WorkerCard, SearchListState<WorkerCard>, SearchEffect, ActivitySearchJobBinding>(){


    private val searchWorkerViewModel by viewModels<SearchWorkerViewModel>()
    override fun getViewModel(): SearchViewModel<WorkerCard, SearchListState<WorkerCard>, SearchEffect> = searchWorkerViewModel

    /**
     * Any read or parse failure of the stored "lastLocation" JSON yields null rather than crashing
     * the screen.
     */
    private val lastLocation by lazy {
        try {
            val jsonArrays = getSpString("lastLocation", "")
            JsonProvider.get().adapter(RequestLocation::class.java)
                .fromJson(jsonArrays)
        } catch (e:Exception) {
            null
        }
    }


    override fun resetSearch() {
        binding?.ivClearInput?.visibility = View.GONE
    }

    override fun hiddenSearchHistory(firstLoad:Boolean) {
        binding?.layoutHistory?.visibility = View.GONE
        // On first load only the history is hidden; the results stay hidden until a search runs.
        if (!firstLoad) {
            binding?.resultLayout?.visibility = View.VISIBLE
        }

    }

    override fun handleEffect(effect: SearchEffect) {
        super.handleEffect(effect)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Without a stored location the city filter is sent as an empty string.
        queryParams["cityCode"] = lastLocation?.cityCode ?: ""
        queryParams["sortBy"] = "NEWEST"
        // The checked button must match the initial "NEWEST" sort set above, or the labels and the
        // query disagree.
        binding?.newest?.isChecked = true



        binding?.newest?.textSpan { bold("最新") }
        binding?.allScore?.textSpan { normal("安心分最高") }
        binding?.let {
            it.editSearch.apply {
                hint = "请输入工种进行查询"
                requestFocus()
                val imm = getSystemService(INPUT_METHOD_SERVICE)
                (imm as InputMethodManager).showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
            }
            setupHistoryList(it.recyclerViewHistory)
            setupResultList(it.recyclerView)
        }

        binding?.editSearch?.requestFocus()
        binding?.editSearch?.showSoftInput()
        binding?.ivClearInput?.click(action =  {
            binding?.editSearch?.setText("")
        })

        binding?.tvCancel?.click(action = {
            finish()
        })
        binding?.ivClearHistory?.click(action = {
            DialogHelper.showDialog(this) {
                dialogMessage = "确定要清空搜索记录么？"
                onConfirm = { getViewModel().clearSearchHistory() }
            }
        })
        // Every sort change restyles both labels and reloads from the first page with the new
        // sortBy.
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
            getViewModel().loadData(true, queryParams)
        }

        binding?.filter?.click(action = {
            //转成json 数据给弹窗
            val datas = queryParams["filterConditions"]


            JobFiltrateDialog().withData(datas?.let { JsonProvider.get().adapter(Any::class.java).toJson(it) }, "WorkerSearch").show(supportFragmentManager,"JobFiltrateDialog")
        })
        EventBus.get("filterListDataWorkerSearch", String::class.java).observe(this) { datas ->
            val assembly = JsonProvider.get().adapter(List::class.java)
            // fromJson may return null, so an empty list is stored instead. The cast below relies
            // on this key always holding a List after this line.
            queryParams["filterConditions"] = assembly.fromJson(datas!!) ?: emptyList<Any?>()
            // A non-empty filter list is shown in the highlight colour and icon; an empty one
            // restores the default look.
            if ((queryParams["filterConditions"] as List<*>).isNotEmpty()) {
                binding?.filter?.setTextColor(Color.parseColor("#08A86D"))
                binding?.filter?.drawableRightI(right = R.drawable.job_ic_arrowdrop_sj_08a86d)
            } else {
                binding?.filter?.setTextColor(Color.parseColor("#A6000000"))
                binding?.filter?.drawableRightI(right = R.drawable.job_ic_arrowdrop_sj)
            }

            // toMap passes a snapshot, so later edits to queryParams do not alter the map handed
            // to this request.
            getViewModel().loadData(true, queryParams.toMap())
        }

        // Pull-to-refresh reloads from the start (true), while the next handler continues paging
        // (false), both with the same query.
        binding?.smartRefresh?.I {
            getViewModel().loadData(true, queryParams.toMap())
            it.e(1000)
        }
        binding?.smartRefresh?.H {
            getViewModel().loadData(false, queryParams.toMap())
        }
        binding?.editSearch?.setOnEditorActionListener(editorActionListener)
        binding?.editSearch?.addTextChangedListener(textWatcher)



    }

    override fun showSearchHistory() {
        binding?.layoutHistory?.visibility = View.VISIBLE
        binding?.resultLayout?.visibility = View.GONE
    }

    override fun showSearchResults() {
        binding?.recyclerView?.smoothScrollToPosition(0)
    }

    override fun getLayout(): Int = R.layout.activity_search_job

    override fun onDestroy() {
        binding?.editSearch?.removeTextChangedListener(textWatcher)
        super.onDestroy()
    }

    override fun onHistorySearch(historySearch: String) {
        binding?.editSearch?.setText(historySearch)
        // Puts the caret after the inserted history text.
        binding?.editSearch?.setSelection(historySearch.length)
    }

    override fun doSearch() {
        binding?.ivClearInput?.visibility = View.VISIBLE
    }

    override fun finishLoaderMore(noMoreData: Boolean) {
        if(noMoreData) {
            binding?.smartRefresh?.f()
        }else {
            binding?.smartRefresh?.b(300)
        }

    }
}
