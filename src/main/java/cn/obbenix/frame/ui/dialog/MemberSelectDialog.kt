/*
 * Lets the user pick from a list of MemberItem entries and reports the choice to
 * MemberOperateViewModel. Callers must assign members and viewModel before the view is built. In
 * single-select mode, tapping a row calls updateItem and closes the dialog. In multi-select mode,
 * taps only refresh the commit button, and commit hands the members to setSelectedItems. The outer
 * GroupAdapter holds one NodeListAdapter group whose children are the member rows.
 */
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
import adapter.NodeListAdapter
import com.zenletor.core.ext.color
import ext.visible
import util.DensityUtils
import util.ViewUtils
import util.setDebouncedClick

class MemberSelectDialog : DbDialogFragment<DialogMemberPostsBinding>() {
    override val layout: Int
        get() = R.layout.dialog_member_posts

    /**
     * lateinit: if setupViews reads it before it is assigned, it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var members: List<MemberItem>
    var isMultiSelect = false
    lateinit var viewModel: MemberOperateViewModel

    private val adapter = lazy { GroupAdapter<GroupieViewHolder>() }
    private val selectAdapter = lazy { NodeListAdapter() }

    private fun updateCommitEnabled() {
        // Selection is read from each member's isSelect flag; groups that are not
        // SelectMemberPostsItem count as unselected.
        val selectItems = selectAdapter.value.groups.filter {
            (it as? SelectMemberPostsItem)?.member?.isSelect ?: false
        }
        binding.btnCommit.isEnabled = selectItems.isNotEmpty()
    }

    private fun setupViews() {
        with(binding) {
            adapter.value.add(selectAdapter.value)
            bottomButtonLayout.visible(isMultiSelect)
            btnCommit.setDebouncedClick {
                // Takes the member of every group, selected or not, so the view model sees
                // selection only through isSelect. The hard cast assumes every group is a
                // SelectMemberPostsItem.
                val selectItems = selectAdapter.value.groups?.map {
                    (it as SelectMemberPostsItem).member
                } ?: ArrayList()
                viewModel.setSelectedItems(selectItems)
                dismiss()
            }

            ViewUtils.setupRecyclerView(
                recyclerView, adapter.value, decoration = SimpleDividerDecoration(
                    color(R.color.bg_f6f6f6), 1,
                    DensityUtils.toPx(16, BaseApp.instance).toInt(),
                    DensityUtils.toPx(16, BaseApp.instance).toInt()
                )
            )
            selectAdapter.value.update(members.map {
                SelectMemberPostsItem(it, isMultiSelect) {
                    if (isMultiSelect) {
                        updateCommitEnabled()
                    } else {
                        viewModel.updateItem(it)
                        dismiss()
                    }
                }
            })
            chooseClose.setDebouncedClick {
                dismiss()
            }
            // Sets the initial enabled state, so commit starts disabled unless some member is
            // already marked selected.
            updateCommitEnabled()
        }
    }

    override fun initView(view: View?, savedInstanceState: Bundle?) {

        setupViews()

        binding.chooseClose.setDebouncedClick {
            dismiss()
        }
    }

}
