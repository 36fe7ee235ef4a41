/*
 * Shows a community user's home page, with a collapsing profile header above a tab strip that is
 * kept in step with a ViewPager2 of post and achievement pages. initView connects the view model,
 * sizes the status bar spacer, builds the tabs and pager, wires the header fade effects and
 * requests the profile. Each new state goes through render to bindUserInfo, which fills in the
 * avatar, gender icons, names and description. tabTitles is read by both the navigator adapter and
 * the pager adapter, so it must be set before setupTabs runs and before the pager adapter is
 * created.
 */
package cn.obbenix.community.ui

import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenletor.core.ext.setVisibleOrGone
import com.zenletor.core.ext.setVisibleOrInVisible
import com.zenletor.core.ext.throttleClicks
import ext.dp2px
import json.GsonHolder
import utils.ToastUtils
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import cn.obbenix.base.BaseApp
import cn.obbenix.base.BaseDbActivity
import cn.obbenix.community.R
import cn.obbenix.community.databinding.ActivityCommuntiyUserHomePageBinding
import cn.obbenix.community.dialog.AchievementDialog
import cn.obbenix.community.models.CommunityUserHomePageViewModel
import cn.obbenix.community.pojo.AchieveListBean
import cn.obbenix.community.pojo.CommunityBean
import cn.obbenix.services.ServiceLocator
import cn.obbenix.services.flowex.bind
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import contract.CommunityUserHomePageEffect
import contract.CommunityUserHomePageState
import user.UserManager

class PostUserHomePageActivity : BaseDbActivity<ActivityCommuntiyUserHomePageBinding>() {
    override fun getLayout(): Int = R.layout.activity_communtiy_user_home_page

    /**
     * Overwritten each time a profile is bound. It is read only when the header avatar is tapped,
     * so it holds the last loaded URL.
     */
    private var avatarUrl = ""

    private val viewModel by viewModels<CommunityUserHomePageViewModel>()

    /**
     * Without a "personId" extra, this is the logged-in user's id, or 0 when no personal info is
     * available.
     */
    private val personId by lazy {
        intent.getLongExtra(
            "personId",
            UserManager.getInstance().getPersonalInfo()?.userVO?.personId ?: 0L
        )
    }

    /**
     * 2 opens the last tab. 0, on the user's own page, also triggers an achievement lookup. Any
     * other value does neither.
     */
    private val type by lazy { intent.getLongExtra("type", 0L) }

    /**
     * Without personal info the right side is null, so this is false even when personId fell back
     * to 0.
     */
    private val isSelf by lazy {
        personId == UserManager.getInstance().getPersonalInfo()?.userVO?.personId
    }

    private val contentView by lazy {
        window?.decorView?.findViewById<ViewGroup>(android.R.id.content)
    }

    /**
     * Tab order decides which page each position shows. It is set once in initView, before either
     * adapter reads it.
     */
    private var tabTitles: List<String>? = null

    /**
     * Forwards every ViewPager2 scroll and selection event to the indicator so the tab highlight
     * follows swipes. It is registered in setupTabs and removed in onDestroy.
     */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            getBinding()?.magicIndicator?.onPageScrollStateChanged(state)
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            getBinding()?.magicIndicator?.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            getBinding()?.magicIndicator?.onPageSelected(position)
        }
    }


    override fun initView(savedInstanceState: Bundle?) {
        // Sends view model state to render and one-off events to handleEffect.
        viewModel.bind(this, ::render, ::handleEffect)
        //沉俩状态栏
        ImmersionBar.with(this)
            .transparentStatusBar()
            .fitsSystemWindows(false)
            .statusBarColor(android.R.color.transparent)
            .statusBarDarkFont(true)
            .autoDarkModeEnable(true)
            .init()

        // 设置状态栏 占位
        getBinding()?.apply {
            statusBarView.layoutParams.let {
                var statusBarHeight = ImmersionBar.getStatusBarHeight(this@PostUserHomePageActivity)
                // If the reported status bar height is 0 or less, a 45dp spacer is used instead.
                statusBarHeight = if (statusBarHeight > 0) statusBarHeight else
                    dp2px(45, BaseApp.instance).toInt()
                it.height = statusBarHeight
                statusBarView.layoutParams = it
            }
        }

        // Only the owner's page has the extra middle tab. The achievement tab is last in both
        // lists, and the type == 2 jump below relies on that.
        tabTitles = if (isSelf) {
            listOf("帖子", "赞过", "成就")
        } else {
            listOf("帖子", "成就")
        }

        // The navigator adapter's getCount reads tabTitles, so this must come after the list is
        // assigned.
        setupTabs()

        getBinding()?.viewPager?.adapter = object : FragmentStateAdapter(this@PostUserHomePageActivity) {
            override fun createFragment(position: Int): Fragment {
                // The fragment is chosen by the tab's title, not its index. Any title other than
                // the two post titles falls through to the achievement page.
                return when (tabTitles?.get(position)) {
                    "帖子" -> PostListFragment.newInstance(personId, position, 3, 20, null, null)
                    "赞过" -> PostListFragment.newInstance(Long.MAX_VALUE, position, 4, 20, null, null)
                    else -> AchievementFragment.newInstance()
                }
            }

            override fun getItemCount(): Int = tabTitles?.size ?: 0
        }

        getBinding()?.apply {
            tvEdit.visibility = if (isSelf) View.VISIBLE else View.GONE

            tvEdit.throttleClicks {
                ServiceLocator.getInstance().navigate(
                    "/community/editWorkInfo",
                    this@PostUserHomePageActivity
                )
            }

            back.throttleClicks { finish() }

            // Fades the header by collapse distance. For example, at offset 100 percent is 0.5, so
            // defaultBack and topBarLayout are at 0.5, topBack and topTitle at 0.5, and
            // collapsedInfo stays 0. At offset 190 percent is 0.95, so collapsedInfo is (0.95 -
            // 0.9) * 10 = 0.5. From offset 200 onward, collapsedInfo is 1.
            appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                val absVerticalOffset = kotlin.math.abs(verticalOffset)
                when (absVerticalOffset) {
                    in 0..49 -> {
                        defaultBack.alpha = 0f
                        topBarLayout.alpha = 0f
                        collapsedInfo.alpha = 0f

                        // The alpha checks skip repeated writes while the listener fires again and
                        // again in the same range.
                        if (topBack.alpha != 1f) topBack.alpha = 1f
                        if (topTitle.alpha != 1f) topTitle.alpha = 1f
                    }

                    in 50..200 -> {
                        val percent = absVerticalOffset / 200f
                        defaultBack.alpha = percent
                        topBarLayout.alpha = percent

                        topBack.alpha = 1 - percent
                        topTitle.alpha = 1 - percent
                        if (percent >= 0.9) {
                            collapsedInfo.alpha = (percent - 0.9f) * 10
                        } else {
                            collapsedInfo.alpha = 0f
                        }
                    }

                    else -> {
                        if (defaultBack.alpha != 1f) defaultBack.alpha = 1f
                        if (topBarLayout.alpha != 1f) topBarLayout.alpha = 1f
                        if (collapsedInfo.alpha != 1f) collapsedInfo.alpha = 1f
                        topBack.alpha = 0f
                        topTitle.alpha = 0f
                    }
                }
            })
        }

        // First profile request. The result comes back through render.
        viewModel.loadPersonalInfo(personId)

        // Only the owner can edit the profile, so only their page listens for the edit-success
        // event and reloads.
        if (isSelf) {
            LiveEventBus.get<Any>("UpdateCommunityUserInfoSuccess")
                .observe(this) {
                    viewModel.loadPersonalInfo(personId)
                }
        }

        // Opens the image preview with a one-item JSON list made from avatarUrl, starting at index
        // 0.
        getBinding()?.topAvatar?.run {
            throttleClicks {
                ServiceLocator.getInstance().navigate(
                    "/job_hunting/ImagePreviewActivity",
                    getBinding()?.topAvatar?.context
                ) { card ->
                    card.withInt("current", 0)
                    card.withString(
                        "images",
                        GsonHolder.getInstance().adapter(List::class.java).toJson(listOf(avatarUrl))
                    )
                    card.withBoolean("isReserve", false)
                }
            }
        }

        if (type == 2L) {
            // Selects the last tab, which is the achievement page in both tab lists.
            getBinding()?.viewPager?.currentItem = (tabTitles?.size ?: 0) - 1
        }

        if (type == 0L && isSelf) {
            // The result arrives later as an AchieveLoaded effect, which handleEffect shows in a
            // dialog.
            viewModel.loadAchieveByTouchChannel(4)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the callback that setupTabs registered on the pager.
        getBinding()?.viewPager?.unregisterOnPageChangeCallback(pageChangeListener)
    }

    private fun render(state: CommunityUserHomePageState) {
        bindUserInfo(state.personalInfo)
    }

    /**
     * ShowError shows a toast. AchieveLoaded opens a dialog only when it carries an achievement,
     * wrapping that one item in a single-element list. Every other effect is ignored.
     */
    private fun handleEffect(effect: CommunityUserHomePageEffect) {
        when (effect) {
            is CommunityUserHomePageEffect.ShowError -> ToastUtils.show(this, effect.message)
            is CommunityUserHomePageEffect.AchieveLoaded -> {
                effect.achieve?.let {
                    AchievementDialog.newInstance(AchieveListBean(achieveList = listOf(it)), isSelf = isSelf)
                        .show(supportFragmentManager, "AchievementDialog")
                }
            }
            else -> {}
        }
    }

    private fun setupTabs() {
        getBinding()?.magicIndicator?.isActivated = true

        val commonNavigator = CommonNavigator(this)
        // With adjust mode off, tabs keep their own width instead of being stretched to fill the
        // strip.
        commonNavigator.isAdjustMode = false

        val commonNavigatorAdapter = object : CommonNavigatorAdapter() {
            override fun getIndicator(context: Context?): IPagerIndicator? {
                // No sliding indicator is drawn. The divider view inside each title is shown or
                // hidden to mark the selected tab.
                return null
            }

            override fun getCount(): Int {
                return tabTitles?.size ?: 0
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val titleView = CommonPagerTitleView(this@PostUserHomePageActivity)
                titleView.setContentView(R.layout.view_community_tab)
                // The title layout must contain both tv_title and titleDividerView, or these
                // non-null assertions throw.
                val titleText = titleView.findViewById<TextView>(R.id.tv_title)!!
                val dividerView = titleView.findViewById<View>(R.id.titleDividerView)!!

                titleText.text = tabTitles?.get(index)

                titleView.onPagerTitleChangeListener = (object : CommonPagerTitleView.OnPagerTitleChangeListener {
                    // A selected tab gets near-opaque black bold text and a visible divider.
                    // onDeselected sets lighter translucent black, normal weight and hides the
                    // divider.
                    override fun onSelected(index: Int, totalCount: Int) {
                        titleText?.setTextColor(Color.parseColor("#E5000000"))
                        titleText.paint.isFakeBoldText = true
                        dividerView.setVisibleOrInVisible(true)
                    }

                    override fun onDeselected(index: Int, totalCount: Int) {
                        titleText?.setTextColor(Color.parseColor("#a6000000"))
                        titleText.paint.isFakeBoldText = false
                        dividerView.setVisibleOrInVisible(false)
                    }

                    // Title appearance changes only on selection, not during the swipe.
                    override fun onEnter(
                        index: Int,
                        totalCount: Int,
                        enterPercent: Float,
                        leftToRight: Boolean
                    ) {
                    }

                    override fun onLeave(
                        index: Int,
                        totalCount: Int,
                        leavePercent: Float,
                        leftToRight: Boolean
                    ) {
                    }

                })

                titleView.throttleClicks {
                    // Moving the pager is enough to update the tab strip, because
                    // pageChangeListener reports the new page back to the indicator.
                    getBinding()?.viewPager?.currentItem = index
                }
                return titleView
            }

        }

        commonNavigator.adapter = commonNavigatorAdapter
        getBinding()?.magicIndicator?.navigator = commonNavigator
        // Refreshes the title views after the navigator is attached, so the counts read from
        // tabTitles are used.
        commonNavigator.adapter?.notifyDataSetChanged()
        getBinding()?.viewPager?.registerOnPageChangeCallback(pageChangeListener)
    }

    /**
     * 绑定用户信息
     */
    fun bindUserInfo(personInfo: CommunityBean.PersonalInfoVO?) {
        // A null profile leaves every header view as it was.
        personInfo?.run {
            avatarUrl = userVO?.avatarUrl ?: ""
            getBinding()?.topAvatar?.setFace(userVO?.avatarUrl)
            getBinding()?.userHead?.apply {
                setFace(userVO?.avatarUrl)
            }
            // Sex 1 and 2 choose the two gender icons. Any other value clears both icons by
            // setting resource 0.
            when (this.sex) {
                1 -> {
                    getBinding()?.leftGender?.setImageResource(R.drawable.ic_community_wuman)
                    getBinding()?.rightGender?.setImageResource(R.drawable.ic_community_wuman)
                }
                2 -> {
                    getBinding()?.leftGender?.setImageResource(R.drawable.ic_community_man)
                    getBinding()?.rightGender?.setImageResource(R.drawable.ic_community_man)
                }
                else -> {
                    getBinding()?.leftGender?.setImageResource(0)
                    getBinding()?.rightGender?.setImageResource(0)
                }
            }
            // Both the expanded header and the collapsed bar show the nickname. A missing nickname
            // shows as empty text.
            getBinding()?.name?.text = userVO?.nickname ?: ""
            getBinding()?.nickname?.text = userVO?.nickname ?: ""
            getBinding()?.describe?.text = this.getUserPageDesc()
            // The description view is hidden entirely when getUserPageDesc returns an empty
            // string.
            getBinding()?.describe?.setVisibleOrGone(this.getUserPageDesc().isNotEmpty())
        }
    }
}
