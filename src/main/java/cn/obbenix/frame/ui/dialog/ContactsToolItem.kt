/*
 * One row of the bottom list, showing a bean's title in its text color and passing the bean to
 * onClick when the row is tapped.
 */
package cn.obbenix.frame.ui.dialog

import android.graphics.Color
import cn.obbenix.frame.R
import cn.obbenix.frame.databinding.ItemContactsToolsBinding
import cn.obbenix.frame.pojo.StructActionBean
import com.zenletor.core.ext.throttleClicks
import item.BindingItem

class ContactsToolItem(
    val actionBean: StructActionBean,
    val onClick: ((StructActionBean) -> Unit)?
) : BindingItem<ItemContactsToolsBinding>() {

    override fun getLayout(): Int = R.layout.item_contacts_tools

    override fun bind(binding: ItemContactsToolsBinding, pos: Int) {
        binding.apply {
            contentTv.text = actionBean.title
            // A null or empty textColor falls back to the default hex color.
            val color = actionBean.textColor?.takeIf { it.isNotEmpty() }?.toString() ?: "#1d2129"
            contentTv.setTextColor(Color.parseColor(color))
            root.throttleClicks {
                onClick?.invoke(actionBean)
            }
        }
    }

}
