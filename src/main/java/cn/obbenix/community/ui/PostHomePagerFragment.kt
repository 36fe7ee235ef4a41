/*
 * Builds the community home screen: a MagicIndicator tab strip above a ViewPager2 that holds one
 * PostListFragment per channel, plus the avatar, publish button and a rename tip. Both adapters
 * read the shared channels list, which stays empty until the view model emits ChannelsLoaded; that
 * handler refills the list and notifies both adapters. The page change callback relays every
 * ViewPager2 event to the indicator, records the selected channel id and stops voice playback.
 * Event bus messages either refresh personal info or move the pager to a page after a post is
 * published.
 */
package cn.obbenix.community.ui

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.jeremyliao.liveeventbus.LiveEventBus
import cn.obbenix.base.BaseDbFragment
import cn.obbenix.community.R
import cn.obbenix.community.databinding.FragmentCommunityHomeListBinding
import cn.obbenix.community.dialog.AchievementDialog
import cn.obbenix.community.dialog.CommunityGuidanceDialog
import cn.obbenix.community.ext.VoicePlayerLifecycle
import cn.obbenix.community.models.CommunityHomeViewModel
import cn.obbenix.community.pojo.AchieveListBean
import cn.obbenix.community.pojo.CommunityBean
import cn.obbenix.community.pojo.CommunityChannelsBean
import cn.obbenix.community.voice.VoicePlayerService
import cn.obbenix.services.ServiceLocator
import cn.obbenix.services.flowex.bind
import contract.CommunityHomeEffect
import contract.CommunityHomeState
import ext.clickNoRepeat
import ext.gone
import ext.toast
import ext.visible
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import user.UserManager

class PostHomePagerFragment : BaseDbFragment<FragmentCommunityHomeListBinding>() {

    override fun getLayout(): Int = R.layout.fragment_community_home_list

    /**
     * Backing list for both the tab adapter and the pager adapter. It is changed in place, so the
     * adapter closures always read the current contents.
     */
    private val channels = mutableListOf<CommunityChannelsBean>()
    private val viewModel by viewModels<CommunityHomeViewModel>()
    /**
     * Holds the id of the first channel after a load and of each later selected page; it falls
     * back to 0 when the channel id is null.
     */
    private var currentChannelId: Long = 0L
    /**
     * Created while the fragment is constructed, before any view exists. The page change callback
     * calls stop() on it.
     */
    private val voicePlayerLifecycle = VoicePlayerLifecycle.setupForFragment(this)

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        // Binding comes before requestInitialData, so the render and effect handlers are attached
        // before the loads start.
        viewModel.bind(this, ::render, ::handleEffect)
        // Both adapters are built while channels is still empty, so the tab count and page count
        // stay at 0 until ChannelsLoaded.
        setupTabsAndPager()
        requestInitialData()
        // The updated info in the event is ignored. Personal info is fetched again from the view
        // model instead.
        LiveEventBus.get<CommunityBean.PersonalInfoVO>("UpdateCommunityUserInfoSuccess").observe(viewLifecycleOwner) {
            onUserInfoUpdated(it)
        }
        // The Int payload is a page index, which onPublishSuccess uses to switch pages.
        LiveEventBus.get("PublishCommunitySuccess", Int::class.java).observe(viewLifecycleOwner) {
            onPublishSuccess(it)
        }
        getBinding()?.tvPublish?.clickNoRepeat {
            ServiceLocator.getInstance()
                .navigate("/community/PublishCommunity", context, {})
        }

        // The welcome guidance is requested only until the flag is set. The dialog itself opens
        // from the ShowGuidance effect.
        if (!UserManager.getInstance().isWelcomeShown()) {
            viewModel.loadWelcome()
        }

        // The rename tip stays visible until the flag is set by tapping the tip or the avatar.
        if (!UserManager.getInstance().isUpdateNameTipShown()) {
            getBinding()?.ivUpdateUserName?.visibility =
                View.VISIBLE
        } else {
            getBinding()?.ivUpdateUserName?.visibility =
                View.GONE
        }

        getBinding()?.ivUpdateUserName?.clickNoRepeat {
            UserManager.getInstance().setUpdateNameTipShown(true)
            getBinding()?.ivUpdateUserName?.gone()
        }
        // Tapping the avatar also dismisses the rename tip before it opens the user home page.
        getBinding()?.head?.clickNoRepeat {
            UserManager.getInstance().setUpdateNameTipShown(true)
            getBinding()?.ivUpdateUserName?.gone()
            ServiceLocator.getInstance()
                .navigate("/community/CommunityUserHomePage", context, {})
        }

        // Runs on every view creation, not once per fragment instance.
        VoicePlayerService.start(requireContext())

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a ShowAchievement effect can arrive each time the fragment
        // returns to the foreground.
        viewModel.loadAchieve(2)
    }

    /**
     * Moves the pager to the index from the event, then posts the same index on another key after
     * 300 ms, so listeners see it after the page switch.
     */
    private fun onPublishSuccess(it: Int?) {
        getBinding()?.viewPager?.currentItem = it!!
        LiveEventBus.get<Int?>("HomePagePublishCommunitySuccess").postDelay(it, 300L)
    }

    private fun onUserInfoUpdated(it: CommunityBean.PersonalInfoVO) {
        viewModel.loadPersonalInfo()
    }

    private fun requestInitialData() {
        viewModel.loadChannels()
        viewModel.loadPersonalInfo()
    }

    private fun setupTabsAndPager() {
        getBinding()?.magicIndicator?.isActivated = true
        val commonNavigator = CommonNavigator(requireContext())
        // With adjust mode off, tabs keep their natural width and the strip scrolls instead of
        // dividing the width evenly.
        commonNavigator.isAdjustMode = false
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = channels.size
            // There is no indicator line. Selection shows only through the title style and the
            // divider.
            override fun getIndicator(context: Context?): IPagerIndicator? = null
            // Each tab inflates its own copy of view_community_tab, and its listener works on that
            // tab's text and divider views.
            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val tabView = CommonPagerTitleView(
                    requireContext()
                )
                tabView.setContentView(R.layout.view_community_tab)
                val tv = tabView.findViewById<TextView>(R.id.tv_title)!!
                val titleDividerView = tabView.findViewById<View>(R.id.titleDividerView)!!
                tv.text = channels[index].name
                tabView.onPagerTitleChangeListener =
                    object : CommonPagerTitleView.OnPagerTitleChangeListener {
                        override fun onSelected(index: Int, totalCount: Int) {
                            // Both colours are ARGB black. The selected alpha E5 is more opaque
                            // than the deselected a6, so the active tab reads darker.
                            tv.setTextColor(Color.parseColor("#E5000000"))
                            tv.paint.isFakeBoldText = true
                            // Passes true to visible() on the divider. The deselected branch
                            // passes false in the same way.
                            true.run { titleDividerView.visible(this) }
                        }

                        override fun onDeselected(index: Int, totalCount: Int) {
                            tv.setTextColor(Color.parseColor("#a6000000"))
                            tv.paint.isFakeBoldText = false
                            false.run { titleDividerView.visible(this) }
                        }

                        override fun onLeave(
                            index: Int,
                            totalCount: Int,
                            leavePercent: Float,
                            leftToRight: Boolean,
                        ) {
                            // no-op
                        }

                        override fun onEnter(
                            index: Int,
                            totalCount: Int,
                            enterPercent: Float,
                            leftToRight: Boolean,
                        ) {
                            // no-op
                        }
                    }
                // The channel id is posted only when the tap moves to a different page. Tapping
                // the already active tab just sets currentItem again.
                tabView.clickNoRepeat {
                    if (getBinding()?.viewPager?.currentItem != index) {
                        LiveEventBus.get<Long?>("commonNavigatorClickItem").post(channels[index].id)
                    }
                    getBinding()?.viewPager?.currentItem = index
                }
                return tabView
            }
        }
        getBinding()?.magicIndicator?.navigator = commonNavigator
        // Pages are created on demand from channels. A null channel id becomes 0L.
        getBinding()?.viewPager?.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = channels.size
            override fun createFragment(position: Int): Fragment {
                return PostListFragment.Companion.newInstance(
                    channels[position].id ?: 0L,
                    position,
                    1,
                    10,
                    channels[position].channelCode,
                    null
                )
            }
        }
        // Notifies the tab adapter after both adapters are attached. At this point the count is
        // usually still 0.
        commonNavigator.adapter?.notifyDataSetChanged()
        // Registered here and unregistered in onDestroyView, which keeps registration tied to the
        // view lifecycle.
        getBinding()?.viewPager?.registerOnPageChangeCallback(pageChangeCallback)
    }

    /**
     * ViewPager2 is not linked to MagicIndicator by a helper, so each scroll, selection and state
     * callback is forwarded by hand.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            getBinding()?.magicIndicator?.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            // Guards the index lookup while channels is still empty.
            if (channels.isNotEmpty()) {
                currentChannelId = channels[position].id ?: 0L
            }
            getBinding()?.magicIndicator?.onPageSelected(position)
            // Every page change stops current voice playback, including changes made by a tab tap
            // or a publish event.
            voicePlayerLifecycle.stop()
        }

        override fun onPageScrollStateChanged(state: Int) {
            getBinding()?.magicIndicator?.onPageScrollStateChanged(state)

        }
    }

    private fun render(state: CommunityHomeState) {
        // 用户信息渲染
        state.personalInfo?.let { info ->
            getBinding()?.head?.setFace(info.userVO?.avatarUrl)
        }
    }

    private fun handleEffect(effect: CommunityHomeEffect) {
        when (effect) {
            is CommunityHomeEffect.ShowToast -> toast(effect.message)
            is CommunityHomeEffect.ChannelsLoaded -> {
                // Replaces the list contents rather than appending. A null channel list from the
                // effect leaves it empty.
                channels.clear()
                channels.addAll(effect.channels.orEmpty())
                // -1 is the ViewPager2 default limit, so this runs only on the first non-empty channel load.
                // Later loads keep the first channel count, e.g. 5 channels gives a limit of 5 and
                // all pages stay alive.
                if (getBinding()?.viewPager?.offscreenPageLimit == -1 && channels.isNotEmpty()) {
                    getBinding()?.viewPager?.offscreenPageLimit = channels.size
                }
                // Each load resets the tracked channel to the first one, even if the pager
                // currently shows another page.
                if (channels.isNotEmpty()) {
                    currentChannelId = channels[0].id ?: 0L
                }
                // Both adapters must be notified, or the tabs and pages would keep their old
                // counts.
                getBinding()?.magicIndicator?.navigator?.notifyDataSetChanged()
                getBinding()?.viewPager?.adapter?.notifyDataSetChanged()
            }
            is CommunityHomeEffect.ShowGuidance -> {
                // A null welcome payload shows nothing.
                effect.welcome?.let { bean ->
                    CommunityGuidanceDialog(bean).show(
                        childFragmentManager,
                        "CommunityGuidanceDialog"
                    )
                }
            }
            is CommunityHomeEffect.ShowAchievement -> {
                Log.e("TAG", "handleEffect: " + effect.achieve)
                // Wraps the single achievement in a one-item list for AchievementDialog. A null
                // achievement shows no dialog, though it is still logged.
                effect.achieve?.let { bean ->
                    val fragment = AchievementDialog.newInstance(
                        AchieveListBean(
                            achieveList = listOf(effect.achieve)
                        ),
                        1
                    )
                    fragment.show(requireContext(), "AchievementDialog")
                }
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Matches the registration in setupTabsAndPager.
        getBinding()?.viewPager?.unregisterOnPageChangeCallback(pageChangeCallback)
    }
}
