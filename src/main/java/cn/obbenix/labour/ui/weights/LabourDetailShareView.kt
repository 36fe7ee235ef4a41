/*
 * Fills two shareable layouts from one `LabourDetailBean`: a compact applet card and a poster.
 * Setup in `init` gives three RecyclerViews a flexbox layout and their own Groupie adapters:
 * applet tags, poster tags and work-request tags. `setDataView` fills the poster first and then
 * the applet card. Both tag lists are built in the same order: category, tag name, regions, then
 * work period. Every adapter is cleared before new `TagItem`s are added, so calling `setDataView`
 * again replaces the tags instead of adding to them. The QR image and the two share layouts are
 * exposed so that callers can reach them.
 */
package cn.obbenix.labour.ui.weights

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import cn.obbenix.base.BaseApp
import cn.obbenix.labour.R
import cn.obbenix.labour.databinding.ViewLabourDetailShareBinding
import cn.obbenix.labour.pojo.FindLabourTagData
import cn.obbenix.labour.pojo.LabourDetailBean
import com.google.android.flexbox.FlexboxItemDecoration
import com.google.android.flexbox.FlexboxLayoutManager
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.zenletor.core.ext.drawable
import com.zenletor.core.ext.load
import ext.setup
import ext.visible
import items.TagItem
import reward.model.ShareType
import cn.obbenix.ui.ext.TextSpan as SpanBuilder
import cn.obbenix.ui.ext.textSpan

class LabourDetailShareView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private val inflater = LayoutInflater.from(context)

    /**
     * Property initializers and `init` run in source order, so this binding must stay declared
     * above the `init` block that sets up its RecyclerViews.
     */
    val binding = ViewLabourDetailShareBinding.inflate(inflater, this, true)


    /**
     * Each adapter is created on its first use, inside `setupRecyclerView` during `init`.
     */
    private val appletShareAdapter by lazy {
        GroupAdapter<GroupieViewHolder>()
    }
    private val posterTagsAdapter by lazy {
        GroupAdapter<GroupieViewHolder>()
    }
    private val workRequestAdapter by lazy {
        GroupAdapter<GroupieViewHolder>()
    }

    val qrcodeImage: ImageView get() = binding.qrcodeImage
    val shareAppletView: RelativeLayout get() = binding.shareAppletView
    val sharePosterView: ConstraintLayout get() = binding.sharePosterLayout


    init {
        setupAppletShareList()
        setupTagLists()
    }

    /**
     * 设置小程序分享View标签
     */
    private fun setupAppletShareList() {
        setupRecyclerView(binding.appletShareRecyclerView, appletShareAdapter, false)
    }

    fun setDataView(labourData: LabourDetailBean?) {
        // A null bean leaves every view unchanged.
        labourData ?: return
        setSharePosterData(labourData)
        setAppletShareData(labourData)
    }

    /**
     * 设置小程序分享View数据
     */
    private fun setAppletShareData(labourData: LabourDetailBean) {
        // The reward row is shown only when `rewardText` is non-empty, although the texts filled
        // into it come from `rewardAmount` and `rewardUnit`.
        binding.rewardShareLayout.visible(!labourData.rewardText.isNullOrEmpty())

        binding.appletExpect.text = "${labourData.rewardAmount} "
        binding.appletUnitPrice.text = labourData.rewardUnit
        binding.appletQualifier.text = labourData.quotePrice
        binding.appletOtherCondition.text = labourData.quoteUnit
        // Names longer than five characters are cut to five and followed by "...", so a
        // seven-character name shows its first five plus "...". A null name stays null.
        binding.appletName.text = if ((labourData.workTypeName?.length ?: 0) > 5) labourData.workTypeName?.substring(0, 5) + "..." else labourData.workTypeName
        binding.appletAddress.text = labourData.projectAddress?.address
        // A null `leftCount` is shown as 0 places left.
        binding.leftCountTv.text = "剩 ${labourData.leftCount ?: 0} 个名额"

        binding.leftCountTv.visible(labourData.showLeftCount)

        // The adapter is cleared first so that rebinding does not repeat the tags.
        appletShareAdapter.clear()

        val appletTagList = mutableListOf<TagItem>()
        labourData.categoryName?.let {
            appletTagList.add(
                TagItem(
                    FindLabourTagData(
                        tag = labourData.categoryName ?: "",
                        shareType = ShareType.SHARE_APPLET
                    )
                )
            )
        }
        // An empty tag name adds no tag.
        labourData.tagName.takeIf { it.isNotEmpty() }?.let {
            appletTagList.add(
                TagItem(
                    FindLabourTagData(
                        tag = it,
                        shareType = ShareType.SHARE_APPLET
                    )
                )
            )
        }
        // Adds one tag per region name, in list order.
        labourData.regionNames.forEach { region ->
            appletTagList.add(
                TagItem(
                    FindLabourTagData(
                        tag = region,
                        shareType = ShareType.SHARE_APPLET
                    )
                )
            )
        }

        //工期
        labourData.workPeriod?.takeIf { it.isNotEmpty() }?.let {
            // The applet label joins its parts without spaces: period "30" with its unit gives
            // "工期30" plus the unit. The poster version puts spaces between the parts.
            appletTagList.add(
                TagItem(
                    FindLabourTagData(
                        tag = "工期${labourData.workPeriod}${labourData.workPeriodUnit}",
                        shareType = ShareType.SHARE_APPLET
                    )
                )
            )
        }

        appletShareAdapter.addAll(appletTagList)

        // 设置试图提示语-小程序
        binding.ivSearchTip.text =
            if (labourData.otherRequirement.isNullOrEmpty()) "上百工宝 找好活儿 赚靠谱钱" else labourData.otherRequirement
    }


    /**
     * 设置海报分享View标签
     */
    private fun setupTagLists() {
        // Both poster lists use the default `isPosterView` value.
        setupRecyclerView(binding.tagsRecyclerView, posterTagsAdapter)
        setupRecyclerView(binding.workRequestRecyclerView, workRequestAdapter)
    }

    /**
     * 设置海报分享View数据
     */
    private fun setSharePosterData(data: LabourDetailBean) {
        // With city "X", work type "Y" and 5 recruits, this reads "【X】招【Y】5人".
        binding.quoteStatistics.text =
            "【${data.projectAddress?.cityName}】招【${data.workTypeName}】${data.recruitCount}人"

        // The span builder is handed to the helpers as the receiver of the lambda.
        binding.quoteTv.textSpan {
            buildQuoteSpans(data, this)
        }

        binding.otherRequestTv.textSpan {
            buildOtherRequestSpans(data, this)
        }

        // The line stays hidden when there is no other requirement, though its spans are still
        // built.
        binding.otherRequestTv.visible(!data.otherRequirement.isNullOrEmpty())

        // 设置头像
        binding.orgLogoImage.load(context, data.bossInfo?.avatar, isCircle = true)
        // 设置文字
        binding.partnerName.text = data.bossInfo?.name
        // The badge is hidden when `bossInfo` or its flag is null.
        binding.realNameAuthView.visible(data.bossInfo?.realNameAuth ?: false)

        // 设置标签
        val tagList = mutableListOf<TagItem>()
        data.categoryName?.let {
            tagList.add(
                TagItem(
                    FindLabourTagData(
                        tag = data.categoryName ?: "",
                        shareType = ShareType.SHARE_POSTER
                    )
                )
            )
        }
        data.tagName.takeIf { it.isNotEmpty() }?.let {
            tagList.add(
                TagItem(
                    FindLabourTagData(
                        tag = it,
                        shareType = ShareType.SHARE_POSTER
                    )
                )
            )
        }
        data.regionNames.forEach { region ->
            tagList.add(
                TagItem(
                    FindLabourTagData(
                        tag = region,
                        shareType = ShareType.SHARE_POSTER
                    )
                )
            )
        }
        //工期
        data.workPeriod?.takeIf { it.isNotEmpty() }?.let {
            val workingDays = "工期 ${data.workPeriod} ${data.workPeriodUnit}"
            tagList.add(
                TagItem(
                    FindLabourTagData(
                        tag = workingDays,
                        shareType = ShareType.SHARE_POSTER
                    )
                )
            )
        }
        posterTagsAdapter.clear()
        posterTagsAdapter.addAll(tagList)

        // 设置工作请求
        val workRequestList = data.workRequestTags(
            shareType = ShareType.SHARE_POSTER,
            defaultAdd = false
        ).map { TagItem(it) }
        workRequestAdapter.clear()
        workRequestAdapter.addAll(workRequestList)
    }

    private fun buildQuoteSpans(
        bean: LabourDetailBean,
        textSpan: SpanBuilder
    ) {
        // A size of 26 is multiplied by the font scale density, so a `scaledDensity` of 3.0 gives
        // 78 px. When display metrics are unavailable it falls back to 26.
        textSpan.appendSize(
            bean.quotePrice.toString(),
            (26 * (BaseApp.instance.resources?.displayMetrics?.scaledDensity ?: 1f)).toInt()
        )
        // The unit follows the price with default styling.
        textSpan.append(bean.quoteUnit.toString())
    }

    private fun buildOtherRequestSpans(
        bean: LabourDetailBean,
        textSpan: SpanBuilder
    ) {
        textSpan.append("其他要求：")
        // The prefix stays plain and only the requirement text is coloured.
        textSpan.appendColor(bean.otherRequirement.toString(), Color.parseColor("#4E5969"))
    }

    private fun setupRecyclerView(
        recyclerView: RecyclerView,
        adapter: GroupAdapter<GroupieViewHolder>,
        isPosterView: Boolean = true
    ) {
        // A new layout manager is created on every call, because a RecyclerView cannot share its
        // layout manager with another one.
        val layoutManager = FlexboxLayoutManager(binding.root.context).apply {
            flexDirection = 0
            flexWrap = 1
            justifyContent = 0
        }

        recyclerView.setup(
            adapter,
            layoutManager,
            FlexboxItemDecoration(context).apply {
                // The `flex_box_space` drawable is placed between items horizontally to space the
                // tags.
                setDrawable(context.drawable(R.drawable.flex_box_space))
                setOrientation(FlexboxItemDecoration.HORIZONTAL)
            }
        )
    }

}
