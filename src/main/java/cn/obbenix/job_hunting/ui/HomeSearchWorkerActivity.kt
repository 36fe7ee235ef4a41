/*
 * Runs a search screen for worker cards on top of a generic search activity, which drives the
 * history and result views through the overridden callbacks below. Every query goes through the
 * shared queryParams map: a city code and sort order are set at start, and the sort buttons and
 * filter results later change them. The sort group, the filter event, pull-to-refresh and
 * load-more all call viewModel.loadData with that map. The base class decides when history is
 * shown or hidden, and this class only toggles the matching views.
 */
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
import cn.obbenix.job_hunting.pojo.RequestLocation
import cn.obbenix.ui.dialogs.showCommDialog
import cn.obbenix.ui.ext.textSpan
import com.zenletor.core.ext.click
import com.zenletor.core.ext.showSoftKeyBoard
import eventbus.AppEventBus
import json.GsonHolder
import v2.SearchEffect
import v2.SearchListState

class HomeSearchWorkerActivity : HomeSearchActivity<WorkerCard, SearchListState<WorkerCard>, SearchEffect, ActivitySearchJobBinding>(){


    private val searchWorkerViewModel by viewModels<SearchWorkerViewModel>()
    /**
     * The base class reaches the search logic through this getter, so all of its calls land on the
     * one searchWorkerViewModel instance.
     */
    override val viewModel: SearchViewModel<WorkerCard, SearchListState<WorkerCard>, SearchEffect> get() = searchWorkerViewModel

    /**
     * A missing extra throws at the !! and the exception is caught, and so is a parse failure.
     * Both give null, so the city code later falls back to an empty string.
     */
    private val lastLocation by lazy {
        try {
            val jsonArrays = intent.getStringExtra("lastLocation")!!
            GsonHolder.getInstance().adapter(RequestLocation::class.java)
                .fromJson(jsonArrays)
        } catch (e:Exception) {
            null
        }
    }


    override fun resetSearch() {
        binding?.ivClearInput?.visibility = View.GONE
    }

    /**
     * On the first load only the history is hidden. The result layout is shown only on later
     * calls.
     */
    override fun hiddenSearchHistory(firstLoad:Boolean) {
        binding?.layoutHistory?.visibility = View.GONE
        if (!firstLoad) {
            binding?.resultLayout?.visibility = View.VISIBLE
        }

    }

    override fun handlerEffect(effect: SearchEffect) {
        super.handlerEffect(effect)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // These are the starting values in queryParams, which every loadData call below passes on.
        // NEWEST matches the radio button checked on the next line.
        queryParams["cityCode"] = lastLocation?.cityCode ?: ""
        queryParams["sortBy"] = "NEWEST"
        binding?.newest?.isChecked = true



        // Bold marks the selected sort option. The group listener swaps which label is bold when
        // the selection changes.
        binding?.newest?.textSpan { bold("最新") }
        binding?.allScore?.textSpan { normal("安心分最高") }
        binding?.let {
            it.editSearch.apply {
                hint = "请输入工种进行查询"
                requestFocus()
                val imm = getSystemService(INPUT_METHOD_SERVICE)
                (imm as InputMethodManager).showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
            }
            it.recyclerViewHistory.setupHistoryList()
            it.recyclerView.setupResultList()
        }

        binding?.editSearch?.requestFocus()
        binding?.editSearch?.showSoftKeyBoard()
        binding?.ivClearInput?.click {
            binding?.editSearch?.setText("")
        }

        binding?.tvCancel?.click {
            finish()
        }
        binding?.ivClearHistory?.click {
            showCommDialog {
                content("确定要清空搜索记录么？")
                negativeButton()
                positiveButton { viewModel.clearSearchHistory() }
            }
        }
        // A sort change reloads with true as the first argument, the same as pull-to-refresh,
        // while load-more passes false. This call passes queryParams directly rather than a toMap
        // copy.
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
            viewModel.loadData(true, queryParams)
        }

        binding?.filter?.click {
            //转成json 数据给弹窗
            val datas = queryParams["filterConditions"]


            // The current filter conditions are serialized to JSON, or passed as null when none
            // are set, and sent to the dialog with the "WorkerSearch" tag. The chosen filters come
            // back through the event key observed below.
            JobFiltrateDialog().newInstance(datas?.let { GsonHolder.getInstance().adapter(Any::class.java).toJson(it) }, "WorkerSearch").show(supportFragmentManager,"JobFiltrateDialog")
        }
        AppEventBus.get<String>("filterListDataWorkerSearch").observe(this) { datas ->
            val assembly = GsonHolder.getInstance().adapter(List::class.java)
            // A null parse result is stored as an empty list, so the List cast on the next line
            // always succeeds. A null event payload throws at the !!.
            queryParams["filterConditions"] = assembly.fromJson(datas!!) ?: emptyList<Any?>()
            if ((queryParams["filterConditions"] as List<*>).isNotEmpty()) {
                // Any active filter tints the button green with a matching arrow icon. An empty
                // list restores the grey text and the default arrow.
                binding?.filter?.setTextColor(Color.parseColor("#08A86D"))
                binding?.filter?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.job_ic_arrowdrop_sj_08a86d, 0)
            } else {
                binding?.filter?.setTextColor(Color.parseColor("#A6000000"))
                binding?.filter?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.job_ic_arrowdrop_sj, 0)
            }

            viewModel.loadData(true, queryParams.toMap())
        }

        binding?.smartRefresh?.setOnRefreshListener {
            viewModel.loadData(true, queryParams.toMap())
            // The refresh indicator closes after 1000 ms whether or not the reload has finished.
            it.finishRefresh(1000)
        }
        binding?.smartRefresh?.setOnLoadMoreListener {
            viewModel.loadData(false, queryParams.toMap())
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
        // The watcher is removed before super.onDestroy so it stops reacting to the view being
        // torn down.
        binding?.editSearch?.removeTextChangedListener(textWatcher)
        super.onDestroy()
    }

    override fun onHistorySearch(historySearch: String) {
        binding?.editSearch?.setText(historySearch)
        // Places the cursor at the end of the restored history text.
        binding?.editSearch?.setSelection(historySearch.length)
    }

    override fun doSearch() {
        binding?.ivClearInput?.visibility = View.VISIBLE
    }

    /**
     * When noMoreData is true, the footer shows that nothing more is left and further load-more
     * stops. Otherwise the footer closes after 300 ms.
     */
    override fun finishLoaderMore(noMoreData: Boolean) {
        if(noMoreData) {
            binding?.smartRefresh?.finishLoadMoreWithNoMoreData()
        }else {
            binding?.smartRefresh?.finishLoadMore(300)
        }

    }
}
