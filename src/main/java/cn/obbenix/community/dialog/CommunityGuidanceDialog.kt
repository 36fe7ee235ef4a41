/*
 * Shows a bottom-sheet walkthrough that pages through the intro entries of a WelcomeBean and ends
 * with a page built from its user. initView appends that user entry to introList before handing
 * the list to the adapter, so when introList is non-null the adapter's last position is the
 * profile page. The page callback and both buttons key their behaviour off data.size - 1 for that
 * reason. Swiping is turned off, so pages change only through the two buttons. Finishing on the
 * last page and tapping tvDismiss both set UserManager's isGuidanceShown flag before closing.
 */
package cn.obbenix.community.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import cn.obbenix.base.adapter.BaseListAdapter
import cn.obbenix.base.adapter.BaseViewHolder
import cn.obbenix.base.dialog.BaseBottomSheetDialogFragment
import cn.obbenix.community.R
import cn.obbenix.community.databinding.DialogCommunityGuidanceBinding
import cn.obbenix.community.databinding.DialogCommuntiyGuidanceItemBinding
import cn.obbenix.community.pojo.WelcomeBean
import cn.obbenix.ui.weights.AxzUserHeadView
import ext.loadImage
import ext.onClick
import ext.onClickDelayed
import user.UserManager

class CommunityGuidanceDialog(private val welcomeBean: WelcomeBean = WelcomeBean()) : BaseBottomSheetDialogFragment<DialogCommunityGuidanceBinding>() {
    override val layout: Int = R.layout.dialog_community_guidance

    /**
     * Each bind clears the item's container and inflates a fresh child layout, so a recycled
     * holder never keeps the previous page's view.
     */
    private val viewPagerAdapter = object: BaseListAdapter<WelcomeBean.IntroListBean, BaseViewHolder>(R.layout.dialog_communtiy_guidance_item) {
        @SuppressLint("InflateParams", "SetTextI18n")
        override fun convert(holder: BaseViewHolder, item: WelcomeBean.IntroListBean?, position: Int) {
            // The last page shows the user's own profile, the others show intro tips
            if (position == data.size - 1) {
                holder.getBinding<DialogCommuntiyGuidanceItemBinding>()?.run {
                    // Inflated with a null parent, so the root's own layout attributes are not
                    // applied and addView below gives it the container's default params.
                    val inflate = LayoutInflater.from(this@CommunityGuidanceDialog.context)
                        .inflate(R.layout.dialog_guidance_userinfo, null)
                    // The profile layout must hold all three of these ids; each !! throws if one
                    // is missing.
                    val headView = inflate.findViewById<AxzUserHeadView>(R.id.head)!!
                    headView.setFace(item?.user?.avatarUrl)

                    val userName = inflate.findViewById<TextView>(R.id.tvUserName)!!
                    userName.text = item?.user?.nickname ?: ""

                    val intro = inflate.findViewById<TextView>(R.id.tvIntroText)!!
                    intro.text = item?.user?.introText ?: ""

                    container.removeAllViews()
                    container.addView(inflate)
                }
            } else {
                holder.getBinding<DialogCommuntiyGuidanceItemBinding>()?.run {
                    val tips = LayoutInflater.from(this@CommunityGuidanceDialog.context)
                        .inflate(R.layout.dialog_community_guidance_tips1, null)
                    // Unlike the other lookups, this view is optional, and the image is skipped
                    // when it is absent.
                    val ivImage = tips.findViewById<ImageView>(R.id.ivImage)
                    ivImage?.let {
                        it.loadImage(item?.img)
                    }
                    val desc = tips.findViewById<TextView>(R.id.tvDesc)!!
                    desc.text = "${item?.text}"
                    container.removeAllViews()
                    container.addView(tips)
                }
            }
        }
    }

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        // Closing early through this text records the guidance as shown, the same as finishing on
        // the last page.
        binding.tvDismiss.onClickDelayed {
            UserManager.getInstance().isGuidanceShown = true
            this.dismiss()
        }
        binding.viewPager.run {
            // With swiping off, resetBt and makeSureBt are the only way to move between pages,
            // which keeps their labels in step with the current page.
            isUserInputEnabled = false
            adapter = viewPagerAdapter
        }
        // The appended entry has an empty image and text and is the one convert renders as the
        // profile page; nothing is appended when introList is null.
        welcomeBean.introList?.add(WelcomeBean.IntroListBean("", "", welcomeBean.user))
        viewPagerAdapter.replaceAll(welcomeBean.introList)
        binding.indicator.setViewPager(binding.viewPager)

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {}

            // Example: two intro entries plus the user page give size 3, so page 0 hides resetBt,
            // page 1 shows both buttons with the next labels, and page 2 switches makeSureBt to
            // the finishing label.
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    binding.resetBt.visibility = View.GONE
                    binding.makeSureBt.visibility = View.VISIBLE
                    binding.makeSureBt.text = "下一步"
                } else if (position == viewPagerAdapter.data.size - 1){
                    binding.resetBt.visibility = View.VISIBLE
                    binding.makeSureBt.visibility = View.VISIBLE
                    binding.makeSureBt.text = "我知道了"
                    binding.resetBt.text = "上一步"
                } else {
                    binding.resetBt.visibility = View.VISIBLE
                    binding.makeSureBt.visibility = View.VISIBLE
                    binding.makeSureBt.text = "下一步"
                    binding.resetBt.text = "上一步"
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        binding.resetBt.onClick {
            // resetBt is hidden on page 0, so this button cannot step below the first page.
            binding.viewPager.currentItem = binding.viewPager.currentItem - 1
        }
        binding.makeSureBt.onClick {
            // On the last page makeSureBt finishes the guidance instead of advancing.
            if (binding.viewPager.currentItem == viewPagerAdapter.data.size - 1) {
                UserManager.getInstance().isGuidanceShown = true
                this@CommunityGuidanceDialog.dismiss()
            } else {
                binding.viewPager.currentItem = binding.viewPager.currentItem + 1
            }
        }
    }
}
