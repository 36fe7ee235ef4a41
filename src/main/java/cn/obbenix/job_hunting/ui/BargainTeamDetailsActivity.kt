/*
 * Shows one person's profile header and a paged list of recruits for a job. On start it binds the
 * view model's state and effect streams to render and handlerEffect, then asks for the person. It
 * asks for the first page of recruiters only when there is no user session or the viewed person is
 * not the session's person. Later pages come from the load-more listener, and each RecruiterLoaded
 * effect merges its page into the local recruits list.
 */
package cn.obbenix.job_hunting.ui

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isGone
import cn.obbenix.base.BaseApp
import cn.obbenix.base.BaseDbActivity
import cn.obbenix.job_hunting.R
import cn.obbenix.job_hunting.adapter.LookingJobAdapter
import cn.obbenix.job_hunting.databinding.ActivityBargainTeamDetailsBinding
import cn.obbenix.job_hunting.pojo.Recruit
import cn.obbenix.job_hunting.pojo.RecruitPerson
import cn.obbenix.job_hunting.viewmodel.TeamDetailsViewModel
import cn.obbenix.services.ServiceLocator
import cn.obbenix.services.flowex.bind
import cn.obbenix.ui.ext.joinText
import cn.obbenix.ui.weights.SimpleDividerDecoration
import java.math.BigDecimal
import java.text.NumberFormat
import cn.obbenix.user_services.services.UserManagerService as PendingService
import cn.obbenix.job_hunting.contract.TeamDetailsEffect
import cn.obbenix.job_hunting.contract.TeamDetailsState
import ext.dp2px
import com.zenletor.core.ext.gone
import ext.setup
import com.zenletor.core.ext.visible

/**
 * 查看享谈团队页
 */
class BargainTeamDetailsActivity : BaseDbActivity<ActivityBargainTeamDetailsBinding>() {
    private val personId by lazy { getLong("personId", 0L) }
    private val jobId by lazy { getLong("jobId", 0L) }
    override fun getLayout() = R.layout.activity_bargain_team_details
    val adapter by lazy {
        LookingJobAdapter()
    }
    private val userSession by lazy { ServiceLocator.getInstance().getService(PendingService::class.java) }
    val viewModel by viewModels<TeamDetailsViewModel>()
    val numberFormat by lazy { NumberFormat.getInstance() }

    /**
     * Inflated once and reused, so removeFooterView can detach the same instance that
     * addFooterView attached earlier.
     */
    private val footerView by lazy {
        layoutInflater.inflate(cn.obbenix.resources.R.layout.view_loader_more_empty, null, false).apply {
            setBackgroundColor(Color.parseColor("#f7f7f7"))
        }
    }

    private var recruits = arrayListOf<Recruit>()

    /**
     * Keeps only the parts that are present, in the order sex, age with a 岁 suffix, then
     * nationality, and joins them with "|".
     */
    fun buildPersonTags(data: RecruitPerson): CharSequence = buildList {
        if (!data.sex.isNullOrEmpty())
            add(data.sex)
        data.age?.let {
            add("$it 岁")
        }
        if (!data.nationality.isNullOrEmpty())
            add(data.nationality)
    }.joinText("|")

    override fun initView(savedInstanceState: Bundle?) {
        viewModel.bind(this, state = {
            render(it)
        }, sideEffect = {
            handlerEffect(it)
        })
        binding?.refreshLayout?.setEnableRefresh(false)
        // Passes false for the follow-up page request. finishLoadMore(300) stops the spinner after
        // 300 ms even if the request has not returned yet.
        binding?.refreshLayout?.setOnLoadMoreListener {
            viewModel.loadRecruiter(jobId, personId, false)
            binding?.refreshLayout?.finishLoadMore(300)
        }

        binding?.recyclerView?.setup(
            adapter,
            decoration = SimpleDividerDecoration(
                Color.parseColor("#f7f7f7"),
                dp2px(8, BaseApp.instance).toInt()
            )
        )

        viewModel.loadRecruitPerson(personId = personId.toString())
        // When viewing your own profile while logged in, no recruiter page is requested here, so
        // the list stays empty.
        if (userSession == null || personId != userSession?.getPersonId()) {
            viewModel.loadRecruiter(jobId, personId, true)
        }
    }

    fun render(data: TeamDetailsState) {
        data.person?.let {
            binding?.apply {
                person = it
                faceView.setFace(it.avatar)
                bgHeader.visibility = View.VISIBLE
                // A score equal to -1 hides the label. compareTo is used instead of equals, so a
                // value such as -1.00, which differs in scale, still counts as -1.
                it.axzoPoints?.takeIf { value -> value.compareTo(BigDecimal("-1")) != 0 }?.let { points ->
                    axzScore.visible()
                    axzScore.text = "安心分 ${numberFormat.format(points)}"
                } ?: axzScore.gone()

                tvName.text = buildPersonTags(it)

                val province = if (data.person?.province.isNullOrEmpty()) "" else data.person?.province ?: ""
                val city = if (!data.person?.city.isNullOrEmpty() && province != data.person?.city) data.person?.city else null

                // The text is set even when the row is hidden, so it may read with a null native
                // place.
                tvPersonNative.isGone = it.nativePlace.isNullOrEmpty()
                tvPersonNative.text = "籍贯: ${it.nativePlace}"
            }
        }
    }

    fun handlerEffect(effect: TeamDetailsEffect) {
        when (effect) {
            is TeamDetailsEffect.RecruiterLoaded -> {
                val total = effect.recruiter?.totalCount
                val page = effect.recruiter?.page

                // Falls back to 0 when either the recruiter or its total count is missing.
                binding?.tvTeamCount?.text = "(${effect.recruiter?.totalCount ?: 0})"

                effect.recruiter?.list?.let { list ->
                    if (page == 1) {
                        recruits.clear()
                    }
                    recruits.addAll(list)
                    adapter.setList(recruits)
                    // Removing the footer first stops it from being attached twice across pages.
                    adapter.removeFooterView(footerView)
                    // With a total of 25 and pages of 10, 10 and 5, the size reaches 25, so the
                    // footer appears and load-more turns off. A missing total counts as 0, so any
                    // page ends loading.
                    val loadEnd = adapter.data.size >= (total ?: 0L)
                    if (loadEnd) adapter.addFooterView(footerView, 1, 1)

                    binding?.refreshLayout?.setEnableLoadMore(!loadEnd)

                    adapter.notifyDataSetChanged()
                }

                // Runs even when the page's list is null, so the empty view reflects whatever the
                // adapter already holds.
                binding?.tvEmpty?.isGone = adapter.data.isNotEmpty()
            }
        }
    }
}
