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
import ext.dp2px
import ext.gone
import ext.show
import ext.throttleClick
import ext.visibleOrGone
import tn.e
import un.a_2
import android.widget.TextView
import image.loadImage

class OrgStructItem(
    val item: AddressBookNode,
    val viewModel: OrgStructViewModel
) : a_2<ItemOrgStructBinding>() {
    override fun i(): Int = R.layout.item_org_struct

    override fun o(other: e<*>): Boolean {
        return other is OrgStructItem && other.item == item
    }

    override fun s(other: e<*>): Boolean {
        // Matched by nodeCode alone; other fields are ignored.
        return other is OrgStructItem && other.item.nodeCode == item.nodeCode
    }

    override fun x(viewBinding: ItemOrgStructBinding, position: Int) {
        viewBinding.nameTv.text = item.displayName()
        // Persons hide the arrow but keep its space, so rows stay aligned.
        viewBinding.arrowRight.isInvisible = item.isPerson
        // Shown only for a non-person with a userCnt. The text is still set when hidden; 5 gives
        // "（5人）", and null gives "（0人）".
        viewBinding.countTv.visibleOrGone(!item.isPerson && item.userCnt != null)
        viewBinding.countTv.text = "（${item.userCnt ?: 0}人）"

        viewBinding.iconIv.loadImage(item.icon_2, radius = dp2px(8, BaseApp.getContext()).toInt())

        renderLabels(viewBinding.labelContainer, item.mainLabels)

        // Joined with "、"; ["A","B"] gives "A、B". A null or empty list gives null, which hides the
        // description.
        val subLabels = item.subLabels?.joinToString("、")?.takeIf { it.isNotEmpty() }
        viewBinding.descTv.visibleOrGone(!subLabels.isNullOrEmpty())
        viewBinding.descTv.text = subLabels ?: ""

        viewBinding.root.throttleClick { viewModel.onNodeClick(it.context, item) }
    }

    /**
     * Same rule as the search item: at most four non-empty flags, and the fourth is drawn as
     * "...".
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

        container.show()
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
                    dp2px(4, BaseApp.getContext()).toInt(),
                    0,
                    dp2px(4, BaseApp.getContext()).toInt(),
                    0
                )
            }

            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                dp2px(18, BaseApp.getContext()).toInt()
            ).apply {
                if (index > 0) {
                    marginStart = dp2px(4, BaseApp.getContext()).toInt()
                }
            }

            container.addView(textView, params)
        }
    }

}
