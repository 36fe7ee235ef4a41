/*
 * Binds the bench list, where each BenchMultiple's itemType selects one of four layouts and data
 * bindings. In a grid, app items share a row while every other type fills the whole row. The
 * convert method fills each binding from the item, and app cells also get a throttled click
 * handler that can launch an app by its appId.
 */
package cn.obbenix.manager.ui.module.main.bench

import androidx.recyclerview.widget.GridLayoutManager

import cn.obbenix.manager.R
import cn.obbenix.manager.databinding.ItemBenchAppsBinding
import cn.obbenix.manager.databinding.ItemBenchImgBinding
import cn.obbenix.manager.databinding.ItemBenchProjectBinding
import cn.obbenix.manager.databinding.ItemBenchTitleBinding
import cn.obbenix.manager.ext.startUniApp
import cn.obbenix.manager.model.pojo.BenchMultiple

import com.zenletor.core.ext.load
import com.zenletor.core.ext.setVisibleOrInVisible
import com.zenletor.core.ext.throttleClicks
import com.zenletor.core.recycler.BaseListAdapter
import com.zenletor.core.recycler.BaseMultiListAdapter
import com.zenletor.core.recycler.BaseViewHolder

class BenchMultiAdapter(private val fragment: BenchFragment) : BaseMultiListAdapter<BenchMultiple, BaseViewHolder>() {

    init {
        // item types: 1 title, 2 apps, 3 project, 4 image
        addItemType(1, R.layout.item_bench_title)
        addItemType(2, R.layout.item_bench_apps)
        addItemType(3, R.layout.item_bench_project)
        addItemType(4, R.layout.item_bench_img)

        // apps take one grid cell, everything else spans the full row
        setSpanSizeLookup(object : BaseListAdapter.SpanSizeLookup {
            override fun getSpanSize(gridLayoutManager: GridLayoutManager, position: Int): Int {
                // A position outside data throws here, and the catch treats it as full width (4),
                // just like the non-app types.
                return try {
                    if (data[position].itemType == 2)  {
                        1
                    } else 4
                } catch (e: Throwable) { 4 }
            }
        })
    }

    override fun convert(holder: BaseViewHolder, item: BenchMultiple?, position: Int) {
        // A null item matches no branch, so nothing is bound and the holder keeps whatever it
        // showed before.
        when(item?.itemType) {
            4 -> {
                (holder.binding as ItemBenchImgBinding?)?.apply {
                    imageView?.load(fragment.currentActivity, item.imageUrl)
                }
            }
            1 -> {
                (holder.binding as ItemBenchTitleBinding?)?.setBench(item)
            }
            3 -> {
                (holder.binding as ItemBenchProjectBinding?)?.setProject(item.project)
            }
            2 -> {
                (holder.binding as ItemBenchAppsBinding?)?.apply {
                    item.appItem?.let { appItem ->
                        iv.load(fragment.currentActivity, appItem.logo, placeholder = R.drawable.img_default, circle = appItem.isNeedLoad)
                        tv.text = appItem.showName
                        redDotView.setVisibleOrInVisible(appItem.isShowMsg)
                        redDotView.setText(appItem.msgNum)
                        // Because holders are reused, the listener is set again on every bind so
                        // it always acts on the current appItem.
                        holder.itemView.throttleClicks {
                            // The app starts only when isNeedLoad is false and appId is not null.
                            // Otherwise the click does nothing.
                            if (!appItem.isNeedLoad) {
                                appItem.appId?.let {
                                    fragment.currentActivity.startUniApp(it)
                                }
                            }
                        }
                    }
                }
            }
        }

    }
}
