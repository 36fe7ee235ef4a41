/*
 * A list item that shows one watermark template with its name, picture and selection mark. A tap
 * asks the camera view model to select that template and then runs the caller's callback. Its two
 * comparisons keep identity (id plus selection flag) apart from content (name).
 */
package app.watermark

import android.view.View

import cn.obbenix.base.BaseApp
import cn.obbenix.camerax.R
import cn.obbenix.camerax.databinding.ItemChooseWatermarkBinding
import cn.obbenix.camerax.pojo.TemplateBean
import cn.obbenix.camerax.viewmodel.WatermarkCameraViewModel

import extensions.dpToPx
import extensions.loadImage
import extensions.throttleClick

import group.GroupItem

import bindable.BindingItem

class WatermarkTemplateItem(
    private val item: TemplateBean,
    private val itemWidth: Int,
    private val viewModel: WatermarkCameraViewModel,
    private val callBack: () -> Unit
) : BindingItem<ItemChooseWatermarkBinding>() {
    override fun layoutId(): Int {
        return R.layout.item_choose_watermark
    }

    /**
     * Counts as the same item only when both the ids and the selection flags match, so selecting
     * or deselecting a template makes it differ; two null ids compare equal.
     */
    override fun isItemSame(other: GroupItem<*>): Boolean {
        if (other is WatermarkTemplateItem) {
            return other.item.id == item.id && other.item.isSelect == item.isSelect
        }
        return false
    }

    override fun isContentSame(other: GroupItem<*>): Boolean {
        // Content is compared by template name alone; picture URL and selection are not checked
        // here.
        return other is WatermarkTemplateItem && other.item.templateName == item.templateName
    }

    override fun bind(viewBinding: ItemChooseWatermarkBinding, position: Int) {
        // the title consumes its own clicks
        viewBinding.c.throttleClick { }
        viewBinding.c.text = item.templateName
        // The picture's corner radius is 5 dp converted to pixels and truncated to an Int.
        viewBinding.a.loadImage(item.pictureUrl, radius = dpToPx(5, BaseApp.instance).toInt())
        if (item.isSelect) viewBinding.d.visibility = View.VISIBLE else viewBinding.d.visibility = View.GONE
        // The picture keeps a fixed aspect: its height is the width times 0.584, truncated, so a
        // width of 300 gives 175.2 and then 175 px.
        viewBinding.a.layoutParams = viewBinding.a.layoutParams.apply {
            width = itemWidth
            height = (itemWidth * 0.584f).toInt()
        }
        viewBinding.root.throttleClick {
            // A null template id is sent as 0L, and the selection is requested before the callback
            // runs.
            viewModel.selectTemplate(item.id ?: 0L)
            callBack()
        }
    }
}
