/*
 * Renders one breadcrumb whose enable flag drives its look. Enabled crumbs show the arrow in
 * normal weight. Disabled ones hide the arrow, turn bold and, when count is non-null, show the
 * count as a subtitle. Groupie treats crumbs with the same nodeId as one item and rebinds when any
 * other field differs.
 */
package app.addressbook

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import app.ui.span2.setTitleAndSubtitle
import cn.obbenix.frame.R
import cn.obbenix.frame.databinding.ItemTopTitleBinding
import cn.obbenix.frame.pojo.BreadCrumb
import cn.obbenix.frame.viewmodule.BreadCrumbViewModel
import ext.throttleClick
import com.xwray.groupie.Item
import com.xwray.groupie.databinding.BindableItem

class BreadCrumbItem(
    val breadCrumb: BreadCrumb,
    val viewModel: BreadCrumbViewModel
) : BindableItem<ItemTopTitleBinding>() {
    override fun getLayout(): Int = R.layout.item_top_title

    override fun hasSameContentAs(other: Item<*>): Boolean {
        return other is BreadCrumbItem && other.breadCrumb == breadCrumb
    }

    override fun isSameAs(other: Item<*>): Boolean {
        return other is BreadCrumbItem && other.breadCrumb.nodeId == breadCrumb.nodeId
    }

    override fun bind(viewBinding: ItemTopTitleBinding, position: Int) {
        viewBinding.imageArrow.visibility = if (breadCrumb.enable) View.VISIBLE else View.INVISIBLE
        val color = if (breadCrumb.enable) "#059162" else "#4E5969"
        viewBinding.titleTv.setTextColor(Color.parseColor(color))
        // A null typeface makes TextView fall back to the default family in the chosen style.
        viewBinding.titleTv.setTypeface(
            /* tf = */ null, /* style = */ if (breadCrumb.enable) Typeface.NORMAL else Typeface.BOLD
        )

        // The fallback to 0 cannot trigger inside this branch, and a count of 12 renders as "12人".
        if (!breadCrumb.enable && breadCrumb.count != null) {
            viewBinding.titleTv.setTitleAndSubtitle(
                title = breadCrumb.name,
                subTitle = "${breadCrumb.count ?: 0}人"
            )
        } else {
            viewBinding.titleTv.text = breadCrumb.name
        }

        // The click is attached to the title, not the root, and is forwarded even for disabled
        // crumbs.
        viewBinding.titleTv.throttleClick {
            onBreadCrumbClick()
        }
    }

    private fun onBreadCrumbClick() {
        viewModel.selectBreadCrumb(breadCrumb)
    }
}
