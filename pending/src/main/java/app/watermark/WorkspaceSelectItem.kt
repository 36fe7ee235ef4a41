/*
 * A list item that shows a workspace name, with a mark visible only when that workspace is
 * selected. A tap runs the caller's callback and then posts the workspace bean on the message bus
 * under "selectWorkSpaceData", where subscribers to that key receive it.
 */
package app.watermark

import android.view.View

import cn.obbenix.camerax.R
import cn.obbenix.camerax.databinding.ItemSelectBrgBinding
import cn.obbenix.camerax.pojo.WorkspaceInfoBean

import bus.MessageBus

import extensions.throttleClick

import bindable.BindingItem

class WorkspaceSelectItem(
    private val data: WorkspaceInfoBean,
    private val callBack: () -> Unit
) : BindingItem<ItemSelectBrgBinding>() {
    override fun layoutId(): Int = R.layout.item_select_brg

    override fun bind(viewBinding: ItemSelectBrgBinding, position: Int) {
        viewBinding.b.text = data.workspaceName
        data.isSelect.also {
            if (it) viewBinding.a.visibility = View.VISIBLE else viewBinding.a.visibility = View.GONE
        }

        viewBinding.root.throttleClick {
            callBack()
            MessageBus.get("selectWorkSpaceData").post(data)
        }
    }
}
