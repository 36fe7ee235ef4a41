/*
 * Lets the user pick a team member to hand a team over to, with keyword search over the members.
 * initView binds the view model's state to render and its side effects to handlerEffect, sets up
 * the search box and list, then loads every member with an empty keyword. Tapping a row opens a
 * confirm dialog that stores selectedWorkerId and asks the view model to transfer the team. A
 * later RetainPrompt effect asks whether to stay in the team, using that stored id. needsRefresh
 * is set before opening the editing screen so that onResume reloads once when the user comes back.
 */
package cn.obbenix.resume.ui.activity

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.obbenix.base.BaseDbActivity
import cn.obbenix.base.adapter.BaseListAdapter
import cn.obbenix.base.adapter.BaseViewHolder
import cn.obbenix.resume.R
import cn.obbenix.resume.databinding.ItemTransChoiceBinding
import cn.obbenix.resume.databinding.TransChoiceLayoutBinding
import cn.obbenix.resume.pojo.PlatWorkerEntity
import cn.obbenix.resume.viewmodel.TransChoiceViewModel
import cn.obbenix.services.ServiceLocator
import cn.obbenix.startup_services.StartUpConfigService
import cn.obbenix.ui.dialogs.showCommDialog
import com.zenletor.core.ext.throttleClicks
import contract.TransChoiceEffect
import contract.TransChoiceState
import ext.setup
import org.orbitmvi.orbit.viewmodel.observe
import utils.ToastUtils

class TransChoiceActivity : BaseDbActivity<TransChoiceLayoutBinding>() {

    val viewModel by viewModels<TransChoiceViewModel>()

    /**
     * Read from the intent on first use; falls back to 0 when the extra is missing.
     */
    private val teamId by lazy {
        intent.getLongExtra("teamId", 0)
    }

    /**
     * Written by the confirm dialog's positive button and read later by the retain dialog; null is
     * sent as 0.
     */
    private var selectedWorkerId: Int? = null

    /**
     * Set just before navigating to the editing screen and cleared in onResume, so one return
     * causes one refresh.
     */
    private var needsRefresh = false

    override fun getLayout(): Int = R.layout.trans_choice_layout

    private val adapter = object :
        BaseListAdapter<PlatWorkerEntity, BaseViewHolder>(R.layout.item_trans_choice) {
        override fun convert(holder: BaseViewHolder, item: PlatWorkerEntity?, position: Int) {
            holder.getBinding<ItemTransChoiceBinding>()?.apply {
                ivTeamTeamImage.setFace(item?.avatarUrl ?: "")
                tvProfession.setText(item?.perfessionStr ?: "")
                // Reads the live search box text on each bind, so highlighting follows what is
                // typed now, not the keyword held in state.
                if (getBinding()?.edSearch?.text.toString().isNotEmpty() == true) {
                    // Highlight the search keyword inside the member's name
                    val key = getBinding()?.edSearch?.text.toString()
                    val text = item?.realName ?: ""
                    val span = SpannableString(text)
                    // Only the first match is coloured because indexOf returns the first position:
                    // for name "张三三" and key "三" the span covers index 1 to 2.
                    if (text.contains(key)) {
                        span.setSpan(
                            ForegroundColorSpan(Color.parseColor("#08A86D")),
                            text.indexOf(key),
                            text.indexOf(key) + key.length,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                        )
                    }
                    tvTeamName.setText(span)
                } else {
                    tvTeamName.setText(item?.realName ?: "")
                }
                tvTeamCorp.setText(item?.workspaceName ?: "")
                // The same role code picks the "班组管理员" label in showConfirmDialog.
                if (item?.roleCode == "plat_actingmonitor") {
                    ivManager.visibility = View.VISIBLE
                } else {
                    ivManager.visibility = View.GONE
                }
                // The listener is set again on every bind so that it captures the item now shown
                // in this reused holder.
                holder.itemView.throttleClicks {
                    showConfirmDialog(item)
                }
            }
        }
    }

    /**
     * Handles one-off effects from the view model; state changes go through render instead.
     */
    fun handlerEffect(effect: TransChoiceEffect) {
        when (effect) {
            is TransChoiceEffect.ShowLoading -> {
                showLoading()
            }

            is TransChoiceEffect.ShowToast -> {
                ToastUtils.show(this, effect.message)
            }

            is TransChoiceEffect.Finish -> {
                // Finish only hides the loading indicator here; the activity stays open.
                hideLoading()
            }

            is TransChoiceEffect.RetainPrompt -> {
                // When effect.retained is true, no dialog is shown.
                if (!effect.retained) {
                    showRetainDialog()
                }
            }

            is TransChoiceEffect.EditingWork -> {
                // Set before navigating so the list reloads when this screen resumes.
                needsRefresh = true
                ServiceLocator.getInstance().navigate("/resume/EditingWorkActivity", getContext()) {
                    it.withLong("teamId", teamId)
                    // identityId arrives as a string; text that is not a number is sent as 0.
                    it.withLong("identityId", effect.identityId.toLongOrNull() ?: 0)
                    it.withString("identityName", effect.identityName)
                }
            }

            is TransChoiceEffect.CurrentItem -> {
                // When currentItem is null, the next page is opened without a "currentItem" extra.
                ServiceLocator.getInstance().getService(StartUpConfigService::class.java)?.toNextPage(
                    getContext(),
                    false
                ) { navigator ->
                    effect.currentItem?.toInt()?.let {
                        navigator?.withInt(
                            "currentItem",
                            it
                        )
                    }
                }
            }
        }
    }

    /**
     * An empty keyword with a null or empty list hides the list, shows a toast and stops early. A
     * null keyword still fills the adapter but keeps the list hidden. Any other keyword shows the
     * list, so "" with three members shows all three.
     */
    fun render(state: TransChoiceState) {
        if (state.keyword == "") {
            if (state.list == null || state.list?.size == 0) {
                getBinding()?.recyclerView?.visibility = View.GONE
                ToastUtils.show(this, "暂无可选择的班组成员进行班组转让")
                return
            }
        }
        when (state.keyword) {
            null -> {
                getBinding()?.recyclerView?.visibility = View.GONE
                adapter.replaceAll(state.list)
            }

            else -> {
                getBinding()?.recyclerView?.visibility = View.VISIBLE
                adapter.replaceAll(state.list)
            }
        }
    }

    fun showRetainDialog() {
        // Both buttons send teamId with the worker picked in showConfirmDialog: "不需要" leaves the
        // team and "需要" stays in it.
        showCommDialog {
            title("班组留存提示")
            content("班组转让完成，是否需要以工人身份留在该班组。确认后将跳转至工人注册页面。")
            negativeButton("不需要") {
                viewModel.leaveTeam(
                    teamId,
                    selectedWorkerId ?: 0
                )
            }
            positiveButton("需要") {
                viewModel.stayInTeam(
                    teamId,
                    selectedWorkerId ?: 0
                )
            }
        }
    }

    fun showConfirmDialog(data: PlatWorkerEntity?) {
        data?.let { choice ->
            val value = if (choice.roleCode == "plat_actingmonitor") {
                "班组管理员"
            } else {
                "工人"
            }
            val text = choice.realName ?: ""
            val content = SpannableString("请确认是否将班组转让给$value $text？")
            // The name sits just before the closing "？", so the bold span runs from length − name
            // length − 1 to length − 1. For a two-character name in a message of length L, it
            // covers L−3 to L−1, the name and nothing else.
            content.setSpan(
                StyleSpan(Typeface.BOLD),
                content.length - text.length - 1,
                content.length - 1,
                Spannable.SPAN_INTERMEDIATE
            )
            showCommDialog {
                title("成员选择确认")
                content(content)
                positiveButton("确定") {
                    // Stored before the transfer so the retain dialog that follows can send the
                    // same worker id.
                    selectedWorkerId = choice.workerId ?: 0
                    viewModel.transferTeam(
                        teamId,
                        choice.workerId ?: 0
                    )
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Ties render and handlerEffect to this activity's lifecycle.
        viewModel.observe(this, state = ::render, sideEffect = ::handlerEffect)
        getBinding()?.apply {
            titleBar.setTitle("选择转让成员")
            // Clearing the field does not start a new search; the list keeps its last results.
            ivClearHistoryContent.throttleClicks {
                edSearch.text.clear()
                ivClearHistoryContent.visibility = View.GONE
            }
            // Cancel empties the box and reloads the full list with an empty keyword.
            tvCancel.throttleClicks {
                tvCancel.visibility = View.GONE
                edSearch.text.clear()
                edSearch.clearFocus()
                viewModel.searchMembers(
                    teamId, ""
                )
            }
            edSearch.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // A search runs only on the keyboard's search action with non-empty text.
                    // Returning false leaves the event unconsumed, so the default handling still
                    // runs.
                    if (edSearch.text.isNotEmpty()) {
                        viewModel.searchMembers(
                            teamId, edSearch.text.toString()
                        )
                    }
                }
                false
            }
            edSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Text changes made while the field lacks focus do not toggle the clear and
                    // cancel buttons.
                    if (edSearch.isFocused) {
                        if (s?.isNotEmpty() == true) {
                            ivClearHistoryContent.visibility = View.VISIBLE
                            tvCancel.visibility = View.VISIBLE
                        } else {
                            ivClearHistoryContent.visibility = View.GONE
                            tvCancel.visibility = View.GONE
                        }
                    }
                }

                override fun afterTextChanged(s: Editable?) {

                }
            })
            // The adapter shows this view when it has no items, for example when a search returns
            // nothing.
            val view = View.inflate(getContext(), R.layout.layout_empty_search, null)
            adapter.setEmptyView(view)
            recyclerView.setup(
                adapter,
                LinearLayoutManager(
                    getContext(),
                    LinearLayoutManager.VERTICAL,
                    false
                )
            )
            // The first load uses an empty keyword, which render treats as "show everyone".
            viewModel.searchMembers(teamId, "")
        }
    }

    override fun onResume() {
        super.onResume()
        if (needsRefresh) {
            // The flag is cleared before refreshing so that the reload happens only once per
            // return.
            needsRefresh = false
            viewModel.refresh()
        }
    }
}
