/*
 * Choice row for a Workspace that shows its workspace and organizational unit names. Each bind
 * shows or hides a choice mark by comparing the shared form's value with this item's data.
 */
package cn.obbenix.nim.ui.team.items

import cn.obbenix.nim.R
import cn.obbenix.nim.api.pojo.Workspace
import cn.obbenix.nim.databinding.NimItemWorkspaceBinding
import cn.obbenix.ui.items.ChoiceFormDialog
import cn.obbenix.ui.pojo.Form
import view.hide
import view.show

class WorkspaceItem(workspace: Workspace, val form: Form<Workspace>) : ChoiceFormDialog.Item<Workspace, NimItemWorkspaceBinding>(workspace) {

    override fun bind(viewBinding: NimItemWorkspaceBinding, position: Int) {

        viewBinding.workspaceName.text = data.workspaceName
        viewBinding.organizationName.text = data.organizationalUnitName

        val value = form.value
        // The mark is set on both branches each bind so a reused view never keeps another row's
        // state.
        if (value != null && value == data) {
            viewBinding.choice.show()
        } else {
            viewBinding.choice.hide()
        }
    }

    override fun getLayout(): Int {
        return R.layout.nim_item_workspace
    }
}
