/*
 * Shows a two-page pager of leave lists under a tab indicator and opens it on the page picked by
 * the jumpPage argument. Each tab title carries a count from the view model. Counts are re-queried
 * on every resume and on each updateLeaveCount event. The answer comes back as a
 * CountUpdatedEffect, which rewrites the titles, refreshes the indicator and posts
 * updateUnReadCount.
 */
package cn.obbenix.team.v2.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import cn.obbenix.base.BaseDbFragment
import cn.obbenix.team.R
import cn.obbenix.team.databinding.TeamFragmentNewLeaveBinding
import cn.obbenix.team.v2.viewmodel.ApplyCountViewModel
import cn.obbenix.manager.ui.widget.indicator.IndicatorHelper
import eventbus.AppEventBus
import org.orbitmvi.orbit.viewmodel.observe
import v6.ApplyCountEffect
import v6.ApplyCountState

class LeaveWorkerFragment : BaseDbFragment<TeamFragmentNewLeaveBinding>() {
    private val viewModel: ApplyCountViewModel by viewModels()
    private var indicatorHelper: IndicatorHelper? = null

    /**
     * Mutable because handlerEffect overwrites both entries with counted titles; the same array is
     * handed to setData and later to refreshNames.
     */
    private var tabTitles = arrayOf("离开班组", "离开项目")

    /** 跳转页面下标
     * 2-离开班组、
     * 3-离开项目 */
    private val jumpTabIndex by lazy {
        // A jumpPage of 3 maps to pager index 1; 2, a missing argument or any other value maps to
        // index 0.
        val tabIndex = getInt("jumpPage", 2)
        when (tabIndex) {
            3 -> 1
            else -> 0
        }
    }

    override fun getLayout(): Int = R.layout.team_fragment_new_leave


    override fun onBindView(view: View?, savedInstanceState: Bundle?) {
        viewModel.observe(this, state = ::render, sideEffect = ::handlerEffect)

        findViewDataBinding<TeamFragmentNewLeaveBinding>()?.vpContainer?.let {
            // The adapter is set first so the indicator binding and setCurrentItem have pages to
            // work on.
            it.adapter = LeaveWorkerPagerAdapter(requireActivity())
        }
        indicatorHelper =
            IndicatorHelper.get(requireContext()).bindVP2(
                findViewDataBinding<TeamFragmentNewLeaveBinding>()?.vpContainer,
                findViewDataBinding<TeamFragmentNewLeaveBinding>()!!.magicIndicator
            )
                .isAdjustMode(true)
                .setSelectTextColor("#E5000000")
                .setUnSelectTextColor("#A6000000")
                .setSelectTextSize(15).setUnSelectTextSize(15).setIndicatorColor("#08A86D")
                .setIndicatorHeight(4)
                .setData(tabTitles)
                .setIndicatorRoundRadius(2)
                .create()

        // Observing with viewLifecycleOwner stops the re-query once the view is destroyed.
        AppEventBus.get<Boolean>("updateLeaveCount").observe(viewLifecycleOwner) { viewModel.queryApplyCount() }

        findViewDataBinding<TeamFragmentNewLeaveBinding>()?.vpContainer?.setCurrentItem(
            jumpTabIndex
        )
    }

    override fun onResume() {
        super.onResume()
        viewModel.queryApplyCount()
    }

    private fun handlerEffect(effect: ApplyCountEffect) {
        when (effect) {
            is ApplyCountEffect.CountUpdatedEffect -> {
                // With outCount 5, the first title gains the suffix " (5)".
                tabTitles[0] = "离开班组 (${effect.countInfo.outCount})"
                tabTitles[1] = "离开项目 (${effect.countInfo.outProjectTeamCount})"
                indicatorHelper?.refreshNames(tabTitles)
                AppEventBus.get<Boolean>("updateUnReadCount").post(true)
            }
        }
    }

    /**
     * State changes draw nothing here; all UI updates arrive through effects.
     */
    private fun render(state: ApplyCountState) {

    }

    companion object {
        fun newInstance(index: Int): LeaveWorkerFragment {
            val fragment = LeaveWorkerFragment()
            val bundle = Bundle()
            // Uses the same key that jumpTabIndex reads.
            bundle.putInt("jumpPage", index)
            fragment.arguments = bundle
            return fragment
        }
    }

}
