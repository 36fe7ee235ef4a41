/*
 * Binds one address-book search result into a row. node.dataType picks between a rounded avatar
 * and a type icon. The search keyword is highlighted in the title and subtitle, non-empty
 * titleFlags become label chips, and the first subTitleFlags entry becomes a side label. A tap
 * routes PERSON results to AddressBookRouter.openMemberCard and every other type to
 * viewModel.loadFeatureCodes. Row identity is the node's orgNodeId, while content equality also
 * includes the keyword, so the same node compares as changed when the keyword differs.
 */
package app.addressbook

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.ui.span2.setHighlightedText
import cn.obbenix.base.BaseApp
import cn.obbenix.frame.R
import cn.obbenix.frame.databinding.ItemAddressBookSearchItemBinding
import cn.obbenix.frame.pojo.AddressBookSearch
import cn.obbenix.frame.viewmodule.AddressBookSearchViewModel
import addressbook2.AddressBookRouter
import coil.load
import coil.transform.RoundedCornersTransformation
import com.zenletor.core.ext.gone
import com.zenletor.core.ext.visible
import group.GroupItem
import item.BindingItem
import util.DensityUtils
import util.setDebouncedClick

class AddressBookSearchItem(
    val viewModel: AddressBookSearchViewModel,
    val node: AddressBookSearch,
    val keyword: String
) : BindingItem<ItemAddressBookSearchItemBinding>() {
    override fun getLayout(): Int = R.layout.item_address_book_search_item

    override fun hasSameContentAs(other: GroupItem<*>): Boolean {
        return if (other is AddressBookSearchItem) {
            other.node == node && other.keyword == keyword
        } else {
            false
        }
    }

    override fun isSameAs(other: GroupItem<*>): Boolean {
        return other is AddressBookSearchItem && other.node.orgNodeId == node.orgNodeId
    }

    override fun bind(binding: ItemAddressBookSearchItemBinding, position: Int) {
        // Each branch shows exactly one of ivIcon and avatarIv, and the hidden one is made
        // INVISIBLE rather than GONE, so it keeps its space. Any dataType not matched exactly,
        // including null, takes the else branch, which loads node.icon into ivIcon instead of the
        // avatar.
        when (node.dataType) {
            "PERSON" -> {
                // Without an icon the avatar shows the default drawable
                binding.ivIcon.isInvisible = true
                binding.avatarIv.isVisible = true
                binding.avatarIv.load(node.icon ?: cn.obbenix.resources.R.drawable.img_default) { transformations(RoundedCornersTransformation(DensityUtils.toPx(8, BaseApp.instance))) }
            }

            "ORG_WORKSPACE" -> {
                binding.ivIcon.isVisible = true
                binding.avatarIv.isInvisible = true
                binding.ivIcon.setImageResource(R.drawable.frame_ic_org_proj)
            }

            "ORG_TEAM" -> {
                binding.ivIcon.isVisible = true
                binding.avatarIv.isInvisible = true
                binding.ivIcon.setImageResource(R.drawable.frame_ic_org_detail_team)
            }

            "ORG_UNIT" -> {
                binding.ivIcon.isVisible = true
                binding.avatarIv.isInvisible = true
                binding.ivIcon.setImageResource(R.drawable.frame_ic_org_ent)
            }

            else -> {
                binding.ivIcon.isVisible = true
                binding.avatarIv.isInvisible = true
                binding.ivIcon.load(node.icon ?: cn.obbenix.resources.R.drawable.img_default) { transformations(RoundedCornersTransformation(DensityUtils.toPx(8, BaseApp.instance))) }
            }
        }

        binding.nameTv.setHighlightedText(
            node.title ?: "",
            searchKey = keyword,
        )

        renderLabels(binding.labelContainer, node.titleFlags)
        // The subtitle is shown only when it is non-null and non-empty, so the elvis fallback
        // inside this branch is never reached and only satisfies the nullable type.
        if (node.subTitle.isNullOrEmpty().not()) {
            binding.subTitleTv.visible()
            binding.subTitleTv.setHighlightedText(
                node.subTitle ?: "",
                searchKey = keyword,
            )
        } else {
            binding.subTitleTv.gone()
        }

        // Only the first flag is used. A null list, an empty list or an empty first string all
        // hide subLabelTv. The let block yields Unit, so the elvis runs only when there is no
        // first element.
        node.subTitleFlags?.firstOrNull()?.let {
            if (it.isNotEmpty()) {
                binding.subLabelTv.visible()
                binding.subLabelTv.text = it
            } else {
                binding.subLabelTv.gone()
            }
        } ?: binding.subLabelTv.gone()

        // The listener is set again on each bind so that it captures this item's node.
        binding.root.setDebouncedClick {
            onSearchItemClick(it)
        }
    }

    /**
     * Empty strings are dropped before the cap of four, and the fourth slot prints an ellipsis, so
     * at most three real labels appear. For example, [A, "", B, C, D, E] filters to A to E, takes
     * A, B, C, D and shows A, B, C, "...". Exactly four labels also lose the fourth.
     */
    fun renderLabels(container: LinearLayout, flags: List<String>?) {
        val labels = flags
            ?.filter { it.isNotEmpty() }
            ?.take(4)
            .orEmpty()

        if (labels.isEmpty()) {
            container.gone()
            // Children are cleared because a reused container would otherwise keep chips from a
            // previous bind. The same holds before the adds below.
            container.removeAllViews()
            return
        }

        container.visible()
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
                // The start margin goes only between chips, so the first chip sits flush with the
                // container edge.
                if (index > 0) {
                    marginStart = DensityUtils.toPx(4, BaseApp.instance).toInt()
                }
            }

            container.addView(textView, params)
        }
    }

    /**
     * A PERSON tap needs personInfo, its personId and orgInfo, and if any is null the tap does
     * nothing. Other types need only orgInfo and pass node.orgNodeId, not orgInfo.orgNodeId, with
     * the flag true only when workspaceType equals 2.
     */
    private fun onSearchItemClick(view: View) {
        if (node.dataType == "PERSON") {
            val personInfo = node.personInfo ?: return

            val personId = personInfo.personId ?: return
            val orgInfo = node.orgInfo ?: return
            AddressBookRouter.openMemberCard(
                view.context,
                personId,
                orgInfo.ouId,
                orgInfo.workspaceId,
                orgInfo.workspaceType,
                orgInfo.orgNodeId,
                orgInfo.groupId
            )
        } else {
            val orgInfo = node.orgInfo ?: return
            viewModel.loadFeatureCodes(
                orgInfo.workspaceId,
                node.orgNodeId,
                orgInfo.workspaceType == 2
            )
        }
    }
}
