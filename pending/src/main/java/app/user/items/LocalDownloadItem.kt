/*
 * Shows a string pair as one list row, name then description, and reports row clicks through the
 * callback.
 */
package app.user.items

import bindable.BindingItem
import cn.obbenix.user.R
import cn.obbenix.user.databinding.ItemLocalDownloadBinding
import ui.onClick

class LocalDownloadItem(val data: Pair<String, String>, val callBack: (String) -> Unit) :
    BindingItem<ItemLocalDownloadBinding>() {
    override fun bind(viewBinding: ItemLocalDownloadBinding, position: Int) {
        viewBinding.tvName.text = data.first
        viewBinding.tvDesc.text = data.second
        viewBinding.root.onClick {
            // Only the first value of the pair is passed back.
            callBack(data.first)
        }
    }

    override fun getLayoutId() = R.layout.item_local_download
}
