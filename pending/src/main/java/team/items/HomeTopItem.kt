/*
 * Binds the fixed header of the home list from one HomeNewData snapshot: a pinned tag, a flipping
 * banner, a notice marquee, payment totals with a show/hide eye, and a last-month payment row.
 * bind wires each clickable part to a RouteDispatcher route. renderBanners and renderPayments
 * rebuild their sections on every bind. Whether amounts are shown is read only from
 * homeData.payments.isIncomeShow, so the eye click changes the display only after the item is
 * bound again with updated data. isItemSame and isContentSame let the list adapter diff this
 * header against the previous one.
 */
package team.items

import android.annotation.SuppressLint
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import cn.obbenix.app_services.services.utils.RouteDispatcher
import cn.obbenix.base.BaseApp
import cn.obbenix.team.R
import cn.obbenix.team.databinding.TeamHomeItemBannerBinding
import cn.obbenix.team.databinding.TeamHomeItemTopBinding
import cn.obbenix.team.v3.pojo.HomeBannerVO
import cn.obbenix.team.v3.pojo.HomeNewData
import cn.obbenix.team.v3.pojo.PaymentChild
import cn.obbenix.team.v3.ui.viewmodel.WorkbenchViewModel
import coil.Coil
import coil.request.ImageRequest
import app.support.SizeUtils
import analytics.EventTracker
import ext.DensityUtils
import ext.ViewUtils
import ext.setOnSafeClick
import adapter.GroupItem
import base.BindingItem
import java.math.BigDecimal

/**
 * 首页固定头
 */
class HomeTopItem(
    val homeData: HomeNewData?,
    private val viewModel: WorkbenchViewModel
) : BindingItem<TeamHomeItemTopBinding>() {

    @SuppressLint("SetTextI18n")
    override fun bind(binding: TeamHomeItemTopBinding, position: Int) {
        // Only the first banner entry flagged isStandaloneTagEntry becomes the pinned tag; without
        // one the tag layout is hidden and the styling below is skipped.
        val pinnedEntry = homeData?.bannerList?.firstOrNull { it.isStandaloneTagEntry }
        if (pinnedEntry == null) {
            ViewUtils.hide(binding.taglayout)
        } else {
            ViewUtils.show(binding.taglayout)
            // A null displayText falls back to a fixed default label.
            binding.tvTagText.text = pinnedEntry.displayText ?: "添加暂不接单状态"
            binding.ivTagImg.let { imageView ->
                Coil.imageLoader(imageView.context)
                    .enqueue(
                        ImageRequest.Builder(imageView.context)
                            .f(pinnedEntry.icon)
                            .x(imageView)
                            .c()
                    )
            }
            // The arrow is hidden and the tag is switched to wrap content with 8dp horizontal and
            // 4dp vertical padding, so it sizes to its text; requestLayout applies the new width
            // and padding.
            ViewUtils.hide(binding.ivTabArrow)
            binding.taglayout.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.taglayout.setPadding(
                DensityUtils.dpToPx(8, BaseApp.appContext()).toInt(),
                DensityUtils.dpToPx(4, BaseApp.appContext()).toInt(),
                DensityUtils.dpToPx(8, BaseApp.appContext()).toInt(),
                DensityUtils.dpToPx(4, BaseApp.appContext()).toInt()
            )
            binding.taglayout.requestLayout()
            binding.tvTagText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            binding.tvTagText.setTextColor(Color.parseColor("#4E5969"))
            binding.taglayout.setBackgroundResource(R.drawable.team_shape_home_tag_add)
            // A null or blank route makes the tag click do nothing.
            binding.taglayout.setOnSafeClick {
                pinnedEntry.route?.takeIf { it.isNotBlank() }?.let { route ->
                    RouteDispatcher.get().route(binding.root.context, route)
                }
            }
        }

        renderBanners(binding, homeData?.bannerList)

        // The notice layout shows only when the list exists and is non-empty; a null list and an
        // empty list both hide it.
        homeData?.notices?.let { list ->
            if (list.isNotEmpty()) {
                ViewUtils.show(binding.noticeLayout)
                binding.noticeMarqueeView.o(list.map { it.title })
                // Item clicks use the clicked index, while a click on the whole layout uses the
                // marquee's current position; both index into the list captured at this bind.
                binding.noticeMarqueeView.setOnItemClickListener { index, textView ->
                    list[index].noticeRoute?.let { url ->
                        RouteDispatcher.get().route(binding.root.context, url)
                    }
                }
                binding.noticeLayout.setOnSafeClick {
                    list[binding.noticeMarqueeView.position].noticeRoute?.let { url ->
                        RouteDispatcher.get().route(binding.root.context, url)
                    }
                }
            } else {
                ViewUtils.hide(binding.noticeLayout)
            }
        } ?: run {
            ViewUtils.hide(binding.noticeLayout)
        }

        // Missing payments data becomes an empty list, so renderPayments and the wallet click
        // still run.
        val paymentList = homeData?.payments?.payments ?: emptyList()
        renderPayments(binding, paymentList)

        binding.tvSalaryDesc.text = homeData?.payments?.lastMonthPayment?.salaryDesc
        val amount = homeData?.payments?.lastMonthPayment?.planAmount
        // The row shows only for a non-null amount that is not zero; compareTo treats 0.00 as
        // zero, which BigDecimal equals would not because the scales differ.
        ViewUtils.setVisible(binding.lastMonthPaymentLayout, amount != null && amount.compareTo(BigDecimal(0)) != 0)
        binding.lastMonthPaymentLayout.setOnSafeClick {
            homeData?.payments?.lastMonthPayment?.routerUrl?.let { url ->
                RouteDispatcher.get().route(binding.root.context, url)
            }
        }
        // The eye only notifies the view model; the icon and amounts are set in renderPayments.
        binding.ivEye.setOnSafeClick {
            viewModel.toggleIncomeShow()
        }
        binding.mineWalletsLayout.setOnSafeClick {
            //跳转到我的钱包
            EventTracker.trackClick("FirstPage_Clock_ViewDetails")

            // Routes with the first payment entry's router URL from this bind's list; an empty
            // list makes the click do nothing.
            val paymentList = paymentList.firstOrNull()
            paymentList?.router?.routerUrl?.let { url ->
                RouteDispatcher.get().route(binding.root.context, url)
            }
        }
    }

    /**
     * Rebuilds the flipper from scratch: flipping is stopped and old views removed first, so views
     * from an earlier bind are not stacked or left animating. Only entries with isCarouselEntry
     * are used, and a null list or no such entries hides the flipper.
     */
    private fun renderBanners(binding: TeamHomeItemTopBinding, banners: List<HomeBannerVO>?) {
        val carouselEntries = banners?.filterTo(arrayListOf()) { it.isCarouselEntry }
        binding.bannerFlipper.stopFlipping()
        binding.bannerFlipper.removeAllViews()
        ViewUtils.setVisible(binding.bannerFlipper, !carouselEntries.isNullOrEmpty())
        if (carouselEntries.isNullOrEmpty()) {
            return
        }

        carouselEntries.forEachIndexed { index, vo ->
            val itemBinding = TeamHomeItemBannerBinding.inflate(
                LayoutInflater.from(binding.root.context),
                binding.bannerFlipper,
                false
            )
            itemBinding.bannerTitle.text = vo.titleText()
            itemBinding.bannerIcon.let { imageView ->
                Coil.imageLoader(imageView.context)
                    .enqueue(
                        ImageRequest.Builder(imageView.context)
                            .f(vo.icon)
                            .x(imageView)
                            .c()
                    )
            }
            // usesOrangeGradient picks the dispatch-tag shape; every other entry gets the
            // receive-tag shape.
            itemBinding.root.setBackgroundResource(
                if (vo.usesOrangeGradient) R.drawable.team_shape_home_tag_dispatch else R.drawable.team_shape_home_tag_receive
            )
            itemBinding.root.setOnSafeClick {
                // Click tracking fires only for entry-permission banners, carrying their status
                // text, and runs before routing.
                if (vo.isEntryPermission) {
                    EventTracker.trackEvent(
                        "click_home_important_notice_bar_exposure",
                        mapOf("entryPermissionStatus" to vo.entryPermissionStatusText)
                    )
                }
                vo.route?.takeIf { it.isNotBlank() }?.let { route ->
                    RouteDispatcher.get().route(itemBinding.root.context, route)
                }
            }
            binding.bannerFlipper.addView(itemBinding.root)
            // The exposure index is the banner position plus 10000; for example, the third banner
            // (index 2) reports 10002.
            if (vo.isEntryPermission) {
                EventTracker.trackExposure(
                    itemBinding.root,
                    "home_important_notice_bar_exposure",
                    index = index + 10000
                )
            }
        }
        // With a single entry no animations are set and flipping is not started, so the banner
        // stays static.
        if (carouselEntries.size > 1) {
            binding.bannerFlipper.setInAnimation(binding.root.context, R.anim.team_banner_in_bottom)
            binding.bannerFlipper.setOutAnimation(binding.root.context, R.anim.team_banner_out_top)
            binding.bannerFlipper.startFlipping()
        }
    }

    /**
     * Amounts show only when isIncomeShow is exactly true; null or false masks both values with
     * asterisks and sets the hidden-eye icon. Entry 0 of the list is not read here.
     */
    @SuppressLint("SetTextI18n")
    private fun renderPayments(
        binding: TeamHomeItemTopBinding,
        moneyList: List<PaymentChild>
    ) {
        val isIncomeShow = homeData?.payments?.isIncomeShow == true
        if (isIncomeShow) {
            binding.ivEye.setImageResource(R.drawable.ic_team_money_show)
            // Entries 1 and 2 fill the issued and unissued amounts; a missing entry leaves its
            // text empty.
            try {
                setMoneyText(binding.cumulativeIssuedValueTv, moneyList.getOrNull(1)?.payableMoney ?: "")
                setMoneyText(binding.cumulativeUnIssuedValueTv, moneyList.getOrNull(2)?.payableMoney ?: "")
            } catch (e: Exception) {
                // An exception is printed and swallowed, so any text already set stays in place.
                e.printStackTrace()
            }
        } else {
            binding.ivEye.setImageResource(R.drawable.ic_team_money_hide)
            binding.cumulativeIssuedValueTv.text = "****"
            binding.cumulativeUnIssuedValueTv.text = "****"
        }
    }

    /**
     * A string longer than 12 characters, such as one of 13 characters, gets its text size set in
     * pixels from 5sp. Shorter strings keep the view's current size, which this method never
     * restores.
     */
    private fun setMoneyText(valueTv: TextView, payableMoney: String) {
        //如果显示超过12位，降级字号
        if (payableMoney.length > 12) {
            valueTv.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                SizeUtils.sp(valueTv.context, 5.0F).toFloat()
            );
        }
        valueTv.text = payableMoney
    }

    override fun getLayoutId(): Int = R.layout.team_home_item_top

    /**
     * Items count as the same only when their homeData objects are equal.
     */
    override fun isItemSame(other: GroupItem<*>): Boolean {
        return other is HomeTopItem && other.homeData == homeData
    }

    /**
     * Content compares only the bank card number, the show flag, the notice count and the banner
     * list, so changed amounts or notice titles alone do not count as a content change.
     */
    override fun isContentSame(other: GroupItem<*>): Boolean {
        return (other is HomeTopItem
                && other.homeData?.payments?.bankCardNo == homeData?.payments?.bankCardNo
                && other.homeData?.payments?.isIncomeShow == homeData?.payments?.isIncomeShow
                && other.homeData?.notices?.size == homeData?.notices?.size)
                && other.homeData?.bannerList == homeData?.bannerList
    }

}
