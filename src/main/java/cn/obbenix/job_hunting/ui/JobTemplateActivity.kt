/*
 * Lets the user pick a recruitment plan template from a loaded recruit detail and set its pricing
 * in an embedded PricingFragment. initView starts collecting PublishRecruitViewModel and hands it
 * the parsed skills. A JobDetailsLoadedEffect then runs bindJobDetails, which stores the detail
 * and its first job, fills jobQuote, requireItems and quoteItems, shows the optional requirement
 * rows and configures the fragment through updatePricing. Switching the quote-mode group feeds the
 * fragment again with the composed or separate data. Submitting rebuilds a RecruitDetailBean from
 * the stored detail and the current mode, posts it as JSON on the "selectJobTemplate" bus and
 * finishes.
 */
package cn.obbenix.job_hunting.ui

import utils.ToastUtils
import com.zenletor.core.ext.throttleClicks
import com.zenletor.core.ext.toDateString
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import cn.obbenix.base.BaseDbActivity
import cn.obbenix.job_hunting.R
import cn.obbenix.job_hunting.databinding.ActivityJobTemplateBinding
import cn.obbenix.job_hunting.pojo.JobQuote
import cn.obbenix.job_hunting.pojo.JobRequireAndQuote
import cn.obbenix.job_hunting.pojo.RecruitDetailBean
import cn.obbenix.job_hunting.pojo.RecruitDetailJobBean
import cn.obbenix.job_hunting.pojo.RecruitJobProfession
import cn.obbenix.job_hunting.pojo.WorkTypeDetailBean
import cn.obbenix.job_hunting.ui.fragment.PricingFragment
import cn.obbenix.job_hunting.utils.JobOptionUtils
import cn.obbenix.job_hunting.viewmodel.PublishRecruitViewModel
import cn.obbenix.services.flowex.collect
import json.GsonHolder
import eventbus.AppEventBus
import v2.PricingEffect
import v2.PublishRecruitState

/**
 * @Description: 选择招工计划模板
 */
class JobTemplateActivity : BaseDbActivity<ActivityJobTemplateBinding>() {
    var jobQuote: JobQuote? = null
    var recruitDetail: RecruitDetailBean? = null
    var recruitDetailJob: RecruitDetailJobBean? = null
    /**
     * Reuses a PricingFragment already in the container, such as one restored after recreation,
     * before creating a new one; a new instance is attached only by ensureFragmentAdded.
     */
    val pricingFragment by lazy { supportFragmentManager.findFragmentById(R.id.container_fragment) as? PricingFragment ?: PricingFragment() }
    val publishViewModel by viewModels<PublishRecruitViewModel>()

    /**
     * Composed-mode list: a fresh wrapper holding only the jobRequire of each source entry.
     */
    var requireItems = arrayListOf<JobRequireAndQuote>()
    /**
     * Separate-mode list: the original source entries that carry a jobQuote.
     */
    var quoteItems = arrayListOf<JobRequireAndQuote>()

    // true表示组合报价 false表示单独报价
    var composedMode: Boolean? = true
    /**
     * Null when getString returns null for the key; otherwise parsed once on first access and
     * shared by updatePricing, loadSkills and submitTemplate.
     */
    val jobSkills by lazy {
        getString("jobSkillsJson")?.let {
            GsonHolder.getInstance().adapter(RecruitJobProfession::class.java).fromJson(it)
        }
    }
    val workTypeDetail by lazy {
        getString("workTypeDetailJson")?.let { GsonHolder.getInstance().adapter(WorkTypeDetailBean::class.java).fromJson(it) }
    }

    /**
     * Does nothing for a null detail. Only the first entry of recruitJobs is bound, and with no
     * jobs the rest is skipped.
     */
    fun bindJobDetails(jobDetails: RecruitDetailBean?) {
        if (jobDetails != null) {
            recruitDetail = jobDetails

            if (jobDetails.recruitJobs?.isNotEmpty() == true) {
                recruitDetailJob = jobDetails.recruitJobs[0]
            }
            val job = recruitDetailJob
            if (job != null) {
                ensureFragmentAdded()
                jobQuote = job.jobQuoteVO
                // The stored quote has its value cleared, so both the fragment and a later submit
                // see the quote without an amount.
                jobQuote?.quoteValue = null
                val rawRequires = job.jobQuoteRequires
                // An entry with both a jobQuote and a jobRequire lands in both lists.
                rawRequires?.forEach { require ->
                    require.jobQuote?.let {
                        quoteItems.add(require)
                    }
                    require.jobRequire?.let {
                        requireItems.add(JobRequireAndQuote(jobRequire = it))
                    }
                }

                // Null or empty sex gives "" and keeps the row hidden; any other value than FEMALE
                // or MALE shows 不限.
                val sex = if (job.sex?.isNotEmpty() == true) {
                    when (job.sex) {
                        "FEMALE" -> "女"
                        "MALE" -> "男"
                        else -> "不限"
                    }
                } else {
                    ""
                }

                var ageRequire = ""
                var ageRequireMax = job.ageRequireMax
                var ageRequireMin = job.ageRequireMin

                // Both bounds must be set and neither may be 0 or 100. For example, 18 and 45 give
                // "18 ～ 45 岁", while 0 to 100 or 18 to 100 leave the row hidden.
                if (ageRequireMin != null && ageRequireMax != null && ageRequireMin != 0 && ageRequireMax != 0 && ageRequireMin != 100 && ageRequireMax != 100) {
                    ageRequire =
                        ageRequireMin.toString() + " ～ " + ageRequireMax.toString() + " 岁"
                }
                var quoteHour = ""
                if (job.quoteWorkDuration != null) {
                    quoteHour = "${job.quoteWorkDuration} 小时/工日"
                }

                var workTime = ""
                var start = jobDetails.workHourStartTime
                var end = jobDetails.workHourEndTime
                // Both times must be non-null and non-zero; each is formatted as HH:mm.
                if (start != null && start != 0L && end != null && end != 0L) {
                    workTime =
                        start.toDateString("HH:mm") + " ~ " + end.toDateString("HH:mm")
                }

                var overtimePay = ""
                if (jobDetails.overtimePay?.isNotEmpty() == true) {
                    // DISCUSS_PERSONALLY shows 面议; otherwise a multiple of "1.5" shows "1.5 倍",
                    // and a missing multiple leaves the text empty so the row stays hidden.
                    overtimePay = if (jobDetails.overtimePay == "DISCUSS_PERSONALLY") {
                        "面议"
                    } else if (jobDetails.multiple?.isNotEmpty() == true) {
                        "${jobDetails.multiple} 倍"
                    } else {
                        ""
                    }
                }

                var qualityRequirement = job.qualityRequireText ?: ""
                val options = JobOptionUtils.optionList("COMPOSED")
                // Rows are only ever made visible here, each with its divider except overtime pay;
                // empty text leaves a row as the layout defines it.
                getBinding()?.apply {
                    if (sex.isNotEmpty()) {
                        llSex.visibility = View.VISIBLE
                        tvSex.text = sex
                        divSex.visibility = View.VISIBLE
                    }
                    if (ageRequire.isNotEmpty()) {
                        llAge.visibility = View.VISIBLE
                        tvAge.text = ageRequire
                        divAge.visibility = View.VISIBLE
                    }
                    if (quoteHour.isNotEmpty()) {
                        llQuoteHour.visibility = View.VISIBLE
                        tvQuoteHour.text = quoteHour
                        divQuoteHour.visibility = View.VISIBLE
                    }
                    if (workTime.isNotEmpty()) {
                        llWorkTime.visibility = View.VISIBLE
                        tvWorkTime.text = workTime
                        divWorkTime.visibility = View.VISIBLE
                    }
                    if (overtimePay.isNotEmpty()) {
                        llOvertimePay.visibility = View.VISIBLE
                        tvOvertimePay.text = overtimePay
                    }
                    if (qualityRequirement.isNotEmpty()) {
                        llQualityRequirement.visibility = View.VISIBLE
                        divQualityRequirement.visibility = View.VISIBLE
                        tvQualityRequirement.text = qualityRequirement
                    }
                    rgQuoteMode.setData(options)
                    // An empty list sets the mode to null, so the fragment is hidden and submit
                    // sends a null quote type. A null list is not equal to true and takes the else
                    // branch.
                    if (job.jobQuoteRequires?.isEmpty() == true) {
                        composedMode = null
                        getBinding()?.flContainer?.visibility = View.GONE
                    } else {
                        updatePricing(jobQuote)
                        pricingFragment.setJobQuoteRequires(requireItems)
                    }
                }
            }
        }
    }

    /**
     * Sends the fragment all of its configuration on every call. A null mode counts as separate
     * for the fragment, and a null quote makes it reset its quote instead.
     */
    fun updatePricing(jobQuote: JobQuote?) {
        pricingFragment.setProfession(jobSkills)
        pricingFragment.setWorkTypeDetail(workTypeDetail)
        pricingFragment.setComposedQuote(composedMode == true)
        pricingFragment.setPageType(2)
        if (jobQuote == null) {
            pricingFragment.resetQuote()
        } else {
            pricingFragment.setJobQuote(jobQuote)
        }
        ensureFragmentAdded()
    }


    /**
     * ExitEffect only hides the loading indicator here; effects not listed are ignored.
     */
    fun handleEffect(effect: PricingEffect) {
        when (effect) {
            is PricingEffect.ShowToastEffect -> ToastUtils.show(this, effect.message)
            is PricingEffect.ShowLoading -> showLoading()
            is PricingEffect.ExitEffect -> hideLoading()
            is PricingEffect.JobDetailsLoadedEffect -> bindJobDetails(effect.detail)
            else -> Unit
        }
    }

    /**
     * The state is ignored; this screen changes only through effects.
     */
    fun render(state: PublishRecruitState) {

    }

    override fun initView(savedInstanceState: Bundle?) {
        // Effects reach handleEffect while the activity is at least CREATED.
        collect(publishViewModel, this, ::render, ::handleEffect, Lifecycle.State.CREATED)
        getBinding()?.llBack?.throttleClicks {
            finish()
        }

        getBinding()?.tvSubmit?.throttleClicks {
            submitTemplate()
        }

        // Index 0 selects composed mode: the fragment gets the stored quote and requireItems. Any
        // other index resets the quote and uses quoteItems.
        getBinding()?.rgQuoteMode?.setOnItemClickListener {
            composedMode = it == 0
            updatePricing(if (composedMode == true) jobQuote else null)
            pricingFragment.setJobQuoteRequires(if (composedMode == true) requireItems else quoteItems)
        }

        // bindJobDetails runs only when the view model emits a JobDetailsLoadedEffect.
        publishViewModel.loadSkills(jobSkills)
    }

    /**
     * Posts even if nothing was bound; the job fields are then null. The skill comes from
     * jobSkills, not from the loaded job.
     */
    fun submitTemplate() {
        var qualityRequirement = recruitDetailJob?.qualityRequire
        var qualityRequirementText = recruitDetailJob?.qualityRequireText
        var sex = recruitDetailJob?.sex
        var quoteMode = when (composedMode) {
            true -> "COMPOSED"
            false -> "SEPARATED"
            else -> null
        }
        var ageRequireMax = recruitDetailJob?.ageRequireMax
        var ageRequireMin = recruitDetailJob?.ageRequireMin
        var quoteWorkDuration = recruitDetailJob?.quoteWorkDuration
        // Only composed mode submits the quote, and its value was cleared in bindJobDetails.
        var quote = if (composedMode == true) jobQuote else null
        var requires = if (composedMode == true) requireItems else quoteItems

        var recruitJobs = listOf(
            RecruitDetailJobBean(
                jobQuoteRequires = requires,
                jobQuoteVO = quote,
                quoteType = quoteMode,
                skill = jobSkills,
                sex = sex,
                ageRequireMin = ageRequireMin,
                ageRequireMax = ageRequireMax,
                qualityRequire = qualityRequirement,
                quoteWorkDuration = quoteWorkDuration,
                qualityRequireText = qualityRequirementText
            )
        )

        // Only overtime pay, multiple, work hours and the single rebuilt job are carried over;
        // other fields keep the bean's defaults.
        var model = RecruitDetailBean(
            overtimePay = recruitDetail?.overtimePay,
            multiple = recruitDetail?.multiple,
            recruitJobs = recruitJobs,
            workHourStartTime = recruitDetail?.workHourStartTime,
            workHourEndTime = recruitDetail?.workHourEndTime,
        )
        val adapter =
            GsonHolder.getInstance()
                .adapter(RecruitDetailBean::class.java)
        val jsonStr = adapter.toJson(model)
        // The JSON is posted before finish, so listeners get it while this screen closes.
        AppEventBus.get<String>("selectJobTemplate")
            .post(jsonStr)

        finish()
    }

    override fun getLayout(): Int {
        return R.layout.activity_job_template
    }

    /**
     * The synchronous commit makes isAdded true right away, so the calls from bindJobDetails and
     * updatePricing add the fragment only once. Allowing state loss lets the add go through even
     * after state was saved.
     */
    fun ensureFragmentAdded() {
        if (!pricingFragment.isAdded) {
            supportFragmentManager
                .beginTransaction()
                .add(
                    R.id.container_fragment,
                    pricingFragment,
                ).commitNowAllowingStateLoss()
        }
    }
}
