/*
 * A search screen that slides in from the bottom, shows saved keyword chips, and lists matching
 * practitioners. It observes DeliverManagerPersonViewModel, and each update arrives as an Effect
 * handled in handlerEffect; render is left empty. Saved history is parsed from the launching
 * intent and passed to initData once the observer is attached. Typing, the keyboard search action,
 * or tapping a chip calls search, which hides the history. Clearing the text reloads the history
 * from the view model. The history views and the results list are switched so that only one group
 * is visible at a time.
 */
package cn.obbenix.user.ui

import adapter.NodeListAdapter
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.activity.viewModels
import cn.obbenix.base.BaseApp
import cn.obbenix.base.BaseDbActivity
import cn.obbenix.ui.dialogs.showCommDialog
import cn.obbenix.ui.weights.SimpleDividerDecoration
import cn.obbenix.user.R
import cn.obbenix.user.contract.DeliverManagerPersonContract.Effect
import cn.obbenix.user.contract.DeliverManagerPersonContract.State
import cn.obbenix.user.databinding.ActivityPractitionersSearchBinding
import cn.obbenix.user.viewmodel.DeliverManagerPersonViewModel
import cn.obbenix.user_services.pojo.DeliverManagerPersonData
import com.google.android.flexbox.FlexboxLayoutManager
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import ext.CommUtils
import ext.setup
import com.zenletor.core.ext.hideSoftKeyBoard
import com.zenletor.core.ext.setVisibleOrGone
import com.zenletor.core.ext.throttleClicks
import utils.ToastUtils
import item.HistoryKeywordItem
import item.PractitionerItem
import org.orbitmvi.orbit.viewmodel.observe
import json.GsonHolder

class PractitionersSearchActivity : BaseDbActivity<ActivityPractitionersSearchBinding>() {

    /**
     * createAdapter returns a lambda, and lazy uses it as its initializer, so each lazy property
     * builds its own adapter on first access.
     */
    private val searchAdapter: GroupAdapter<GroupieViewHolder> by lazy(createAdapter())

    /**
     * Holds the result rows plus an empty-state view; it is nested inside searchAdapter as a
     * single group.
     */
    private val statusAdapter by lazy(createNodeListAdapter())

    private val savedHistory by lazy { loadSavedHistory() }

    private val historyAdapter by lazy(createAdapter())

    private val viewModel: DeliverManagerPersonViewModel by viewModels()

    /**
     * Acts only on the keyboard's search action with non-blank text. Text made only of spaces
     * trims to empty, so it hides the clear icon instead of searching. Returning true consumes the
     * action in every case.
     */
    private val editorActionListener =
        TextView.OnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH && !view?.text.isNullOrEmpty()) {
                val keyword = view?.text?.toString()?.trim()
                if (!keyword.isNullOrEmpty()) {
                    search(keyword)
                } else {
                    hideClearIcon()
                }
            }
            return@OnEditorActionListener true
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the bottom-in enter animation applies to this launch.
        overridePendingTransition(cn.obbenix.resources.R.anim.bottom_in, cn.obbenix.resources.R.anim.bottom_silent)
        super.onCreate(savedInstanceState)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Attached before initData runs, so effects sent by initData and by later text changes
        // reach handlerEffect.
        viewModel.observe(this, state = ::render, sideEffect = ::handlerEffect)
        binding?.apply {
            statusAdapter.setupStatus(emptyText = "暂无搜索结果")
            // Enabled from the start so the empty text shows until a search returns rows.
            statusAdapter.setStatusEnabled(true)
            searchAdapter.add(statusAdapter)
            recyclerView.apply {
                setup(
                    searchAdapter,
                    decoration = SimpleDividerDecoration(
                        Color.parseColor("#14000000"),
                        height = 1,
                        marginStart = CommUtils.px2dp(60, BaseApp.instance).toInt()
                    )
                )
            }
            historyRecyclerView.apply {
                setup(historyAdapter, FlexboxLayoutManager(getContext()), null)
            }
            cancelTv.throttleClicks {
                onBackClick(it)
            }
            ivClearHistory.throttleClicks {
                onClearHistoryClick(it)
            }
            searchEt.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // An empty box reloads history and hides the clear icon. Any other text, including
                // a null Editable, shows the icon.
                override fun afterTextChanged(s: Editable?) {
                    val text = s?.toString()
                    if (text != null && text.length <= 0) {
                        viewModel.loadHistory()
                        hideClearIcon()
                    } else {
                        showClearIcon()
                    }
                }

            })
            contentClearTv.throttleClicks {
                onClearContentClick(it)
            }
            searchEt.setOnEditorActionListener(editorActionListener)
            // Delayed 100 ms so the field is laid out and attached before it takes focus and asks
            // for the soft keyboard.
            searchEt.postDelayed({ focusSearchAndShowKeyboard(this) }, 100L)
        }

        // Reads savedHistory here, which triggers its lazy intent parse.
        viewModel.initData(savedHistory)
    }

    private fun focusSearchAndShowKeyboard(binding: ActivityPractitionersSearchBinding?) {
        binding?.searchEt?.apply {
            requestFocus()
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(binding.searchEt, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    private fun createAdapter() = { GroupAdapter<GroupieViewHolder>() }
    private fun createNodeListAdapter() = { NodeListAdapter() }

    private fun render(state: State) {
    }

    fun onClearContentClick(view: View) {
        binding?.searchEt?.setText("")
    }

    private fun handlerEffect(effect: Effect) {
        when (effect) {
            is Effect.SearchResult -> {
                // Old rows are removed before adding new ones. The status view is enabled only
                // when the list is empty, so "no results" appears in place of rows.
                statusAdapter.clearNodes()
                val checkable = effect.list.map {
                    PractitionerItem(it, supportFragmentManager, effect.keyword)
                }
                statusAdapter.addNodes(checkable)
                statusAdapter.setStatusEnabled(checkable.isEmpty())
            }
            is Effect.ShowToast -> {
                ToastUtils.show(this, effect.message)
            }
            is Effect.HistoryKeywords -> {
                historyAdapter.clear()
                val historyData =
                    effect.keywords.map { HistoryKeywordItem(it) { onKeywordSelected(it) } }
                historyAdapter.update(historyData)
                setHistoryVisible(historyData.isNotEmpty())
                // With no keywords, hideHistory hides the history views and the results list
                // together, so neither group shows.
                if (historyData.isNotEmpty() == true) {
                    setHistoryVisible(true)
                } else {
                    hideHistory()
                }
            }
        }
    }

    private fun onKeywordSelected(keyword: String) {
        // setText fires afterTextChanged, which shows the clear icon. Setting the selection to
        // keyword.length puts the cursor at the end.
        binding?.searchEt?.setText(keyword)
        binding?.searchEt?.setSelection(keyword.length)
        search(keyword)
    }

    fun search(keyword: String) {
        showClearIcon()
        hideSoftKeyBoard()
        // Passing false also makes the results list visible before the query is sent.
        setHistoryVisible(false)
        viewModel.search(keyword)
    }

    fun onBackClick(view: View) {
        finish()
    }

    fun hideHistory() {
        binding?.apply {
            historyRecyclerView.setVisibleOrGone(false)
            ivClearHistory.setVisibleOrGone(false)
            historyTv.setVisibleOrGone(false)
            // Unlike setHistoryVisible(false), this also hides the results list.
            recyclerView.setVisibleOrGone(false)
        }
    }

    fun onClearHistoryClick(view: View) {
        showClearHistoryDialog()
    }

    private fun showClearHistoryDialog() {
        showCommDialog {
            title("温馨提示")
            content("是否清除搜索记录？")
            negativeButton("取消") {
            }
            // The clear icon is hidden before the view model is asked to clear the saved keywords.
            positiveButton("清除") {
                hideClearIcon()
                viewModel.clearHistory()
            }
        }
    }

    fun setHistoryVisible(isVisibleHistory: Boolean) {
        binding?.apply {
            // The three history views follow the flag, and the results list takes the opposite
            // state.
            historyRecyclerView.setVisibleOrGone(isVisibleHistory)
            ivClearHistory.setVisibleOrGone(isVisibleHistory)
            historyTv.setVisibleOrGone(isVisibleHistory)
            recyclerView.setVisibleOrGone(!isVisibleHistory)
        }
    }

    /**
     * Parses the "datas" extra as a JSON list with a lenient Moshi adapter. A missing extra or a
     * null parse result gives an empty list via orEmpty, and any exception also gives an empty
     * list.
     */
    private fun loadSavedHistory(): List<DeliverManagerPersonData> = try {
        intent.getStringExtra("datas")?.run {
            val type = Types.newParameterizedType(List::class.java, DeliverManagerPersonData::class.java)
            val jsonAdapter: JsonAdapter<List<DeliverManagerPersonData>> =
                GsonHolder.getInstance().adapter<List<DeliverManagerPersonData>>(type).lenient()
            jsonAdapter.fromJson(this)
        }.orEmpty()
    } catch (e: Exception) {
        emptyList()
    }

    override fun getLayout(): Int = R.layout.activity_practitioners_search

    override fun finish() {
        super.finish()
        // Runs after super.finish so the exit slides out toward the bottom.
        overridePendingTransition(cn.obbenix.resources.R.anim.bottom_silent, cn.obbenix.resources.R.anim.bottom_out)
    }

    private fun hideClearIcon() {
        // INVISIBLE rather than GONE, so the icon keeps its space and the search field does not
        // shift.
        binding?.apply { contentClearTv?.visibility = View.INVISIBLE }
    }

    private fun showClearIcon() {
        binding?.apply { contentClearTv?.visibility = View.VISIBLE }
    }
}
