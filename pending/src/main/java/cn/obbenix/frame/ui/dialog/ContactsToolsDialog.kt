/*
 * Shows a bottom sheet listing AddressBookTool entries. show serializes the list to JSON, stores
 * it in the fragment arguments under "data" and displays the dialog. initView later parses that
 * string back into typed objects and fills the recycler view with one AddressBookToolItem per
 * entry.
 */
package cn.obbenix.frame.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import cn.obbenix.base.dialog.BaseBottomSheetDialogFragment
import cn.obbenix.frame.R
import cn.obbenix.frame.databinding.DialogContactsToolsBinding
import cn.obbenix.frame.items.AddressBookToolItem
import cn.obbenix.frame.pojo.AddressBookTool
import com.squareup.moshi.Types
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import json.JsonHolder
import util.ClickUtil
import util.ViewUtil

class ContactsToolsDialog : BaseBottomSheetDialogFragment<DialogContactsToolsBinding>() {
    override val layout: Int = R.layout.dialog_contacts_tools

    /**
     * Returned by isDismissible; it stays false unless a caller sets it after construction.
     */
    var canDismiss = false

    val adapter: GroupAdapter<GroupieViewHolder> by lazy {
        GroupAdapter()
    }

    override fun isDismissible(): Boolean {
        return canDismiss
    }

    companion object {

        fun show(context: Context, data: List<AddressBookTool>): ContactsToolsDialog {
            val dialog = ContactsToolsDialog()
            val bundle = Bundle()
            // Writes with a raw List adapter, while initView reads with the parameterized
            // List<AddressBookTool> type so the entries come back typed.
            bundle.putString("data", JsonHolder.instance.moshi().adapter(List::class.java).lenient().toJson(data))
            dialog.arguments = bundle
            dialog.show(context, ContactsToolsDialog::class.java.simpleName + "_tools")
            return dialog
        }
    }

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        // When the "data" argument is missing, nothing is listed and the cancel button gets no
        // click handler. A null parse result only leaves the list empty.
        arguments?.getString("data")?.let {
            JsonHolder.instance.moshi()
                .adapter<List<AddressBookTool>>(
                    Types.newParameterizedType(
                        List::class.java,
                        AddressBookTool::class.java
                    )
                )
                .lenient()
                .fromJson(it)
                ?.let {
                    ViewUtil.setupRecyclerView(binding.recyclerView, adapter)
                    adapter.u(it.map {
                        AddressBookToolItem(it)
                    })
                }

            ClickUtil.setOnClick(binding.cancelTv) {
                dismissAllowingStateLoss()
            }
        }
    }

}
