/*
 * Renders one AddressBookNode in the organisation list with its display name, a rounded icon, up
 * to four label chips from mainLabels and a description built from subLabels. Person nodes drop
 * the arrow and member count that other nodes show. A tap hands the node to viewModel.onNodeClick.
 * Identity is nodeCode and content is full node equality.
 */
package app.addressbook

import android.view.Gravity
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import cn.obbenix.base.BaseApp
import cn.obbenix.frame.R
import cn.obbenix.frame.databinding.ItemOrgStructBinding
import cn.obbenix.frame.pojo.AddressBookNode
import cn.obbenix.frame.viewmodule.OrgStructViewModel
import com.zenletor.core.ext.gone
import com.zenletor.core.ext.visible
import com.zenletor.core.ext.throttleClicks
import com.zenletor.core.ext.setVisibleOrGone
import com.xwray.groupie.Item
import item.BindingItem
import android.widget.TextView
import coil.load
import coil.transform.RoundedCornersTransformation
import util.DensityUtils

class OrgStructItem(
    val item: AddressBookNode,
    val viewModel: OrgStructViewModel
) : BindingItem<ItemOrgStructBinding>() {
    override fun getLayout(): Int = R.layout.item_org_struct

    override fun hasSameContentAs(other: Item<*>): Boolean {
        return other is OrgStructItem && other.item == item
    }

    override fun isSameAs(other: Item<*>): Boolean {
        return other is OrgStructItem && other.item.nodeCode == item.nodeCode
    }

    override fun bind(viewBinding: ItemOrgStructBinding, position: Int) {
        viewBinding.nameTv.text = item.displayName()
        // The arrow is made INVISIBLE rather than GONE, so its space is kept on person rows.
        viewBinding.arrowRight.isInvisible = item.isPerson()
        // The count shows only for non-person nodes with a known userCnt. The text is set
        // regardless, with 0 as fallback, so a userCnt of 5 reads "（5人）" with full-width brackets.
        viewBinding.countTv.setVisibleOrGone(!item.isPerson() && item.userCnt != null)
        viewBinding.countTv.text = "（${item.userCnt ?: 0}人）"

        viewBinding.iconIv.load(item.getIcon()) { transformations(RoundedCornersTransformation(DensityUtils.toPx(8, BaseApp.instance))) }

        renderLabels(viewBinding.labelContainer, item.mainLabels)

        // Sub labels are joined with "、", and a null or empty list yields null, which hides
        // descTv. For example, [Dev, QA] gives "Dev、QA". A list of only empty strings still joins
        // to separators and so is shown.
        val subLabels = item.subLabels?.joinToString("、")?.takeIf { it.isNotEmpty() }
        viewBinding.descTv.setVisibleOrGone(!subLabels.isNullOrEmpty())
        viewBinding.descTv.text = subLabels ?: ""

        viewBinding.root.throttleClicks { viewModel.onNodeClick(it.context, item) }
    }

    /**
     * Empty flags are dropped and the rest capped at four, and the fourth slot prints an ellipsis,
     * so five flags A to E show A, B, C and "...".
     */
    private fun renderLabels(container: LinearLayout, flags: List<String>?) {
        val labels = flags
            ?.filter { it.isNotEmpty() }
            ?.take(4)
            .orEmpty()

        if (labels.isEmpty()) {
            container.gone()
            container.removeAllViews()
            return
        }

        container.visible()
        // The container is cleared before adding because a reused row would otherwise keep chips
        // from its previous bind.
        container.removeAllViews()
        val context = container.context
        val textColor = ContextCompat.getColor(context, R.color.text_3373F6)
        labels.forEachIndexed { index, label ->
            val textView = TextView(context).apply {
                // The fourth label is shown as an ellipsis
                text = if (index == 3) "..." else label
                gravity = Gravity.CENTER
                includeFontPadding = false
                setBackgroundResource(R.drawable.frame_bg_proj_label)
                setTextColor(textColor)
                textSize = 12f
                setPadding(
                    DensityUtils.toPx(4, BaseApp.instance).toInt(),
                    0,
                    DensityUtils.toPx(4, BaseApp.instance).toInt(),
                    0
                )
            }

            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                DensityUtils.toPx(18, BaseApp.instance).toInt()
            ).apply {
                if (index > 0) {
                    marginStart = DensityUtils.toPx(4, BaseApp.instance).toInt()
                }
            }

            container.addView(textView, params)
        }
    }

}
