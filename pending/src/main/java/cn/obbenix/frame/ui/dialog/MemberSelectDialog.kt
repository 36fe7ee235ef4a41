package cn.obbenix.frame.ui.dialog

import android.os.Bundle
import android.view.View
import cn.obbenix.base.BaseApp
import cn.obbenix.frame.databinding.DialogMemberPostsBinding
import cn.obbenix.frame.items.SelectMemberPostsItem
import cn.obbenix.frame.pojo.MemberItem
import cn.obbenix.frame.viewmodule.MemberOperateViewModel
import cn.obbenix.resources.R
import cn.obbenix.ui.abs.DbDialogFragment
import cn.obbenix.ui.weights.SimpleDividerDecoration
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import groups.NodeListAdapter
import kotlin.Lazy
import util.ClickUtil
import util.DensityUtil
import util.ResUtil
import util.ViewUtil

class MemberSelectDialog : DbDialogFragment<DialogMemberPostsBinding>() {
    override val layout: Int
        get() = cn.obbenix.frame.R.layout.dialog_member_posts

    /**
     * members and viewModel must be assigned before the view is created. Otherwise setupViews
     * throws on first access.
     */
    lateinit var members: List<MemberItem>
    var isMultiSelect = false
    lateinit var viewModel: MemberOperateViewModel

    private lateinit var adapter: Lazy<GroupAdapter<GroupieViewHolder>>
    private lateinit var selectAdapter: Lazy<NodeListAdapter>

    /**
     * The commit button is enabled only while at least one item is selected. Groups that are not
     * SelectMemberPostsItem count as unselected.
     */
    private fun updateCommitEnabled() {
        val selectItems = selectAdapter.value.groups.filter {
            (it as? SelectMemberPostsItem)?.member?.isSelect ?: false
        }
        binding.btnCommit.isEnabled = selectItems.isNotEmpty()
    }

    private fun setupViews() {
        with(binding) {
            adapter.value.d(selectAdapter.value)
            // The bottom commit bar is shown only in multi-select mode.
            ViewUtil.setVisible(bottomButtonLayout, isMultiSelect)
            ClickUtil.setOnClick(btnCommit) {
                val selectItems = selectAdapter.value.groups?.map {
                    (it as SelectMemberPostsItem).member
                } ?: ArrayList()
                viewModel.setSelectedItems(selectItems)
                dismiss()
            }

            ViewUtil.setupRecyclerView(
                recyclerView, adapter.value, divider = SimpleDividerDecoration(
                    ResUtil.color(this@MemberSelectDialog, R.color.bg_f6f6f6), 1,
                    DensityUtil.dp(16, BaseApp.getInstance()).toInt(),
                    DensityUtil.dp(16, BaseApp.getInstance()).toInt()
                )
            )
            selectAdapter.value.setGroups(members.map {
                SelectMemberPostsItem(it, isMultiSelect) {
                    // In multi-select a click only refreshes the commit button. In single-select
                    // it passes the member to the view model and closes at once.
                    if (isMultiSelect) {
                        updateCommitEnabled()
                    } else {
                        viewModel.updateItem(it)
                        dismiss()
                    }
                }
            })
            ClickUtil.setOnClick(chooseClose) {
                dismiss()
            }
            // Sets the initial button state, so it starts disabled when no member arrives
            // preselected.
            updateCommitEnabled()
        }
    }

    override fun initView(view: View?, savedInstanceState: Bundle?) {

        setupViews()

        ClickUtil.setOnClick(binding.chooseClose) {
            dismiss()
        }
    }

}
