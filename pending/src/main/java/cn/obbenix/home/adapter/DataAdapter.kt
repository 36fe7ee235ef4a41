/*
 * Renders each ExceptionItem as one grid cell showing its name, unit and a formatted count.
 * bindCount picks the count's colour from the item's colorStyle and its value, and chooses a
 * decimal or integer format. Tapping a cell opens the item's route with the current workspace id
 * appended, using a WorkspaceService looked up once per adapter.
 */
package cn.obbenix.home.adapter

import android.graphics.Color
import android.widget.TextView
import cn.obbenix.app_services.services.utils.RouteNavigator
import cn.obbenix.base.adapter.BaseListAdapter
import cn.obbenix.base.adapter.BaseViewHolder
import cn.obbenix.home.R
import cn.obbenix.home.databinding.ItemMHomeExceptionItemBinding
import cn.obbenix.home.pojo.ExceptionItem
import cn.obbenix.services.ServiceLocator
import cn.obbenix.ui.ext.formatDecimal
import cn.obbenix.ui.ext.formatInteger
import extensions.singleClick
import java.math.BigDecimal
import workspace.WorkspaceService

class DataAdapter :
    BaseListAdapter<ExceptionItem, BaseViewHolder>(R.layout.item_m_home_exception_item) {

    private val service by lazy {
        ServiceLocator.RouterHolder.get().getService(WorkspaceService::class.java)
    }

    override fun convert(holder: BaseViewHolder, item: ExceptionItem?, position: Int) {
        holder.getBinding<ItemMHomeExceptionItemBinding> {
            // The binding block returns early for a null item, so the views keep whatever they
            // showed before.
            if(item == null){
                return@getBinding
            }
            val name = item.itemName ?: ""
            tvSign.text = name
            value.text = item.unit ?: ""
            bindCount(
                errAttCnt,
                item.value ?: "0",
                item.colorStyle
            )
            holder.itemView.singleClick {
                // -1 is sent when no WorkspaceService is available.
                val workspaceId = service?.getWorkspaceId() ?: -1L
                // A null or empty route makes the tap do nothing.
                item.route.takeIf { !it.isNullOrEmpty() }?.let {
                    RouteNavigator.get().navigate(
                        root.context,
                        if (it.contains("?")) "$it&workspaceId=$workspaceId" else "$it?workspaceId=$workspaceId"
                    )
                }
            }
        }
    }

    // Non-zero values of abnormal items are shown in red.
    private fun bindCount(textView: TextView, text: String, status: String?) {
        val colorStyle = status
        val textColor: Int = if (colorStyle == ExceptionItem.State.ABNORMAL.value) {
            // Compares numerically, so "0.00" counts as zero and keeps the default colour.
            if (text.toDouble() == 0.0) {
                Color.parseColor("#E5000000")
            } else {
                Color.parseColor("#FFFF4E47")
            }
        } else {
            Color.parseColor("#E5000000")
        }
        textView.setTextColor(textColor)
        // "12.50" goes to formatDecimal, while "3" goes to formatInteger.
        if (text.contains(".")) {
            textView.text = formatDecimal(BigDecimal(text))
        } else {
            textView.text = formatInteger(BigDecimal(text))
        }
    }
}
