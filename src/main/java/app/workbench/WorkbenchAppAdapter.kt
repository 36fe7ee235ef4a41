/*
 * Binds AppItem entries into workbench app rows. Each row gets the name text, a rounded icon
 * loaded by Glide with a default drawable, a free-trial badge, and a throttled click that routes
 * to the item's routerUrl. convert passes each row's binding to the public companion bindItem, so
 * any holder with this binding can reuse the same logic.
 */
package app.workbench

import androidx.core.content.ContextCompat
import cn.obbenix.app_services.services.utils.RouteDispatcher
import cn.obbenix.base.BaseApp
import cn.obbenix.base.adapter.BaseListAdapter
import cn.obbenix.base.adapter.BaseViewHolder
import cn.obbenix.home.R
import cn.obbenix.home.databinding.ItemWorkbenchAppsBinding
import cn.obbenix.home.pojo.AppItem
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.zenletor.core.ext.dip
import com.zenletor.core.ext.setVisibleOrGone
import com.zenletor.core.ext.throttleClicks
import cn.obbenix.resources.R as RC

class WorkbenchAppAdapter :
    BaseListAdapter<AppItem, BaseViewHolder>(R.layout.item_workbench_apps) {
    override fun convert(holder: BaseViewHolder, item: AppItem?, position: Int) {
        // A row whose holder yields no ItemWorkbenchAppsBinding is left unbound.
        holder.getBinding<ItemWorkbenchAppsBinding>()?.let {
            bindItem(item, holder, it)
        }
    }

    companion object {

        /**
         * 通用应用项绑定逻辑
         */
        fun bindItem(
            item: AppItem?,
            holder: BaseViewHolder,
            binding: ItemWorkbenchAppsBinding
        ) {
            binding.appName.text = item?.name
            // Used as both the placeholder and the error image, so a failed load or a missing icon
            // still shows the default round image.
            val defaultIcon = ContextCompat.getDrawable(binding.appIcon.context, RC.drawable.img_default_round)
            Glide.with(binding.appIcon).load(item?.icon)
                .placeholder(defaultIcon)
                .error(defaultIcon)
                .transform(RoundedCorners(BaseApp.instance.dip(12)))
                .into(binding.appIcon)
            // The badge is gone when the item is null or isProbationMenu is false.
            binding.freeTrialImg.setVisibleOrGone(item?.isProbationMenu ?: false)
            // A null item or a null routerUrl makes the click do nothing.
            holder.itemView.throttleClicks {
                item?.run {
                    routerUrl?.let { RouteDispatcher.getInstance().route(binding.root.context, it) }
                }
            }
        }
    }
}
