/*
 * Shows a searchable list of members and a horizontal strip of the members already chosen, so the
 * user can pick supervisors and confirm. A node id and a JSON list of preselected user ids come
 * from the intent and reach the view model through a custom factory. The view model sends state to
 * render, which rebuilds both lists, and one-off effects to handlerEffect for loading and toasts.
 * Typing calls search, and confirming calls saveSelection and then closes the screen.
 */
package cn.obbenix.frame.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher

import androidx.activity.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import cn.obbenix.base.BaseApp
import cn.obbenix.base.BaseDbActivity
import cn.obbenix.resources.R
import contract.SupervisorEffect
import contract.SupervisorState
import cn.obbenix.frame.databinding.ActivitySectorSupervisorBinding
import cn.obbenix.frame.viewmodule.SupervisorViewModel
import cn.obbenix.services.flowex.bind
import cn.obbenix.ui.weights.SimpleDividerDecoration

import com.squareup.moshi.Types
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder


import adapter.NodeListAdapter
import androidx.core.content.ContextCompat
import com.zenletor.core.ext.throttleClicks

import item.MemberListItem
import item.SelectedMemberItem

import json.GsonHolder

import ext.setup
import util.DensityUtils
import utils.ToastUtils

class SectorSupervisorActivity : BaseDbActivity<ActivitySectorSupervisorBinding>(){

    /**
     * The factory reads nodeId and selectedUserIds, so the intent extras are parsed the first time
     * viewModel is accessed, which happens in initView.
     */
    private val viewModel by viewModels<SupervisorViewModel>(
        factoryProducer = { createViewModelFactory(this) }
    )

    val selectedUserIds by lazy { loadSelectedUserIds() }
    val nodeId by lazy { readNodeId() }
    private val contentAdapter by lazy { createContentAdapter() }
    private val contentSection by lazy { createContentSection() }
    private val tagAdapter by lazy { createTagAdapter() }
    private val tagSection by lazy { createTagSection() }

    override fun getLayout(): Int = R.layout.activity_sector_supervisor

    override fun initView(savedInstanceState: Bundle?) {
        viewModel.bind(this, ::render, ::handlerEffect)
        getBinding()?.run {
            contentAdapter.add(contentSection)
            listRecycler.setup(contentAdapter, decoration = SimpleDividerDecoration(
                ContextCompat.getColor(this@SectorSupervisorActivity, cn.obbenix.resources.R.color.bg_f6f6f6),
                1, DensityUtils.toPx(92, BaseApp.instance).toInt(), DensityUtils.toPx(0, BaseApp.instance).toInt()))
            tagAdapter.add(tagSection)
            selectedRecycler.setup(tagAdapter, layoutManager = LinearLayoutManager(this@SectorSupervisorActivity, LinearLayoutManager.HORIZONTAL, false))
            // The selection is saved first and only then is the screen closed.
            confirmButton.throttleClicks {
                viewModel.saveSelection()
                this@SectorSupervisorActivity.finish()
            }
            searchEdit.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Runs after every edit with the whole current text, so each keystroke starts
                    // a new search.
                    viewModel.search(s.toString())
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        }
        // Called after bind and after both adapters hold their sections, so the state it produces
        // has lists to fill.
        viewModel.loadMembers()
    }

    private fun handlerEffect(actEvent: SupervisorEffect) {
        when (actEvent) {
            is SupervisorEffect.ShowLoading -> showLoading()
            is SupervisorEffect.Toast -> ToastUtils.show(this, actEvent.message)
            is SupervisorEffect.HideLoading -> hideLoading()
        }
    }

    private fun render(state: SupervisorState) {
        // The count is taken before the update so that growth of the selection can be detected
        // below.
        val oldSize = tagSection.getItemCount()
        // While searching, the search results are shown even when empty. Otherwise search results
        // are used if there are any, else the full member list. Example: not searching, no search
        // results and five members gives five rows.
        val memberList = (if (state.searching)
            state.searchMembers
        else
            state.searchMembers.ifEmpty { state.members }).map { MemberListItem(viewModel, it) }
        val choseList = state.selectedMembers.map {
            SelectedMemberItem(viewModel,  it)
        }
        contentSection.update(memberList)
        tagSection.update(choseList)
        // Confirming is only possible with at least one selected member.
        getBinding()?.confirmButton?.isEnabled = choseList.isNotEmpty()
        // Scrolls only when the selection grew. Going from 2 to 3 chips scrolls to position 2, and
        // removals leave the strip where it is.
        if (oldSize < choseList.size) {
            // 自动滚动到最后一项
            getBinding()?.selectedRecycler?.stopScroll()
            (getBinding()?.selectedRecycler?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(choseList.size - 1, 0)
        }
    }
}

private const val KEY_SELECTED_USER_IDS = "selectUserIds"

/**
 * A missing extra, a null parse result or any parse exception all give an empty list, so the view
 * model always gets a list.
 */
private fun SectorSupervisorActivity.loadSelectedUserIds(): List<Long> {
    val json = intent.getStringExtra(KEY_SELECTED_USER_IDS)
    return try {
        json?.let {
            GsonHolder.getInstance()
                .adapter<List<Long>>(Types.newParameterizedType(List::class.java, Long::class.javaObjectType))
                .lenient().fromJson(it)
        }.orEmpty()
    } catch (e: Exception) {
        emptyList()
    }
}

/**
 * Defaults to 0 when the extra is absent.
 */
private fun SectorSupervisorActivity.readNodeId(): Long = intent.getLongExtra("nodeId", 0)

/**
 * Builds only SupervisorViewModel, passing the activity's parsed extras. Any other class goes to
 * the interface's default create.
 */
private fun createViewModelFactory(activity: SectorSupervisorActivity): ViewModelProvider.Factory {
    return object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(SupervisorViewModel::class.java)) {
                return SupervisorViewModel(
                    activity.nodeId,
                    activity.selectedUserIds
                ) as T
            }
            return super.create(modelClass)
        }
    }
}

/**
 * Each of these helpers returns a new instance, and the lazy properties call each of them once per
 * activity.
 */
private fun createContentAdapter(): GroupAdapter<GroupieViewHolder> {
    return GroupAdapter()
}

private fun createContentSection(): NodeListAdapter {
    return NodeListAdapter()
}

private fun createTagAdapter(): GroupAdapter<GroupieViewHolder> {
    return GroupAdapter()
}

private fun createTagSection(): NodeListAdapter {
    return NodeListAdapter()
}
