/*
 * Builds the list of work types with skills for a recruit post and submits it. The chosen entries
 * live in the mutable `professions` list. Adding, editing and clicking a recommendation all go
 * through PublishService. Each result comes back as JSON on AppEventBus and reaches
 * onWorkTypeResult, which uses selectedPosition to decide whether to append the entry or replace
 * one. After each change, refreshUi redraws the list, counter, add button and commit state. The
 * view model sends recommended work types to render, and sends loading, toast and publish-success
 * effects to handleEffect.
 */
package cn.obbenix.job_hunting.ui

import android.os.Bundle
import android.view.LayoutInflater

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle

import cn.obbenix.base.BaseDbActivity
import cn.obbenix.base.adapter.BaseListAdapter
import cn.obbenix.base.adapter.BaseViewHolder
import cn.obbenix.job_hunting.R
import cn.obbenix.job_hunting.adapter.RecommendWorkTypeAdapter
import cn.obbenix.job_hunting.adapter.SkillLabelAdapter
import cn.obbenix.job_hunting.databinding.ActivityPlatformPublishBinding
import cn.obbenix.job_hunting.databinding.ItemRecruitWorkTypeBinding
import cn.obbenix.job_hunting.databinding.JobHuntingWorkTypeBinding
import cn.obbenix.job_hunting.pojo.JobSkillBean
import cn.obbenix.job_hunting.pojo.RecommendWorkType
import cn.obbenix.job_hunting.pojo.RecruitJobProfession
import cn.obbenix.job_hunting.pojo.WorkTypeWrapper
import cn.obbenix.job_hunting.utils.WorkTypeConverter
import cn.obbenix.job_hunting.viewmodel.PublishRecruitViewModel
import cn.obbenix.services.ServiceLocator
import cn.obbenix.ui.ext.textSpan
import cn.obbenix.ui.weights.SpaceItemDecoration

import com.google.android.flexbox.FlexboxLayoutManager
import com.zenletor.core.ext.dip
import com.zenletor.core.ext.setVisibleOrGone
import com.zenletor.core.ext.throttleClicks

import eventbus.AppEventBus
import ext.setup

import json.GsonHolder
import org.orbitmvi.orbit.viewmodel.observe

import service.PublishService
import utils.ToastUtils
import v2.PricingEffect
import v2.PublishRecruitState

class PlatformPublishActivity : BaseDbActivity<ActivityPlatformPublishBinding>() {
    /**
     * Index of the entry being edited, or -1 to append the next result. It starts at 0, but the
     * refreshUi call in initView sets it to -1 before any result can arrive.
     */
    private var selectedPosition: Int = 0

    var professions: ArrayList<RecruitJobProfession> = arrayListOf()

    private val recommendWorkTypeAdapter = RecommendWorkTypeAdapter(R.layout.item_platform_publish_recommend_skill)

    private val viewModel: PublishRecruitViewModel by viewModels()

    /**
     * Each row shows the profession name, plus one inflated block per skill holding its own
     * flexbox list of skill children.
     */
    private val professionAdapter: BaseListAdapter<RecruitJobProfession, BaseViewHolder> =
        object : BaseListAdapter<RecruitJobProfession, BaseViewHolder>(R.layout.item_recruit_work_type) {
            override fun convert(holder: BaseViewHolder, item: RecruitJobProfession?, position: Int) {
                holder.getBinding<ItemRecruitWorkTypeBinding>()?.apply {
                    tvWorkTypeName.text = item?.professionName
                    // Rows are recycled, so skill blocks from the previous item must be cleared
                    // first or they would pile up.
                    llSkillContainer.removeAllViews()
                    item?.jobSkills?.forEach { skill ->
                        val bindingSkill = JobHuntingWorkTypeBinding.inflate(LayoutInflater.from(holder.itemView.context), llSkillContainer, false)
                        bindingSkill.tvSkillName.text = skill.name
                        bindingSkill.rvSkillLabel.layoutManager = FlexboxLayoutManager(holder.itemView.context)
                        val skillLabelAdapter: BaseListAdapter<JobSkillBean, BaseViewHolder> = SkillLabelAdapter()
                        bindingSkill.rvSkillLabel.adapter = skillLabelAdapter
                        skillLabelAdapter.replaceAll(skill.children)
                        llSkillContainer.addView(bindingSkill.root)
                    }
                    // The captured position stays valid because refreshUi calls replaceAll after
                    // every change to `professions`, which rebinds all rows.
                    root.throttleClicks {
                        editWorkType(position, item)
                    }
                    ivWorkTypeDelete.throttleClicks {
                        deleteWorkType(position)
                    }
                }
            }
        }

    /**
     * Looked up once. If no service is registered, every `?.` call on it does nothing, so add,
     * edit and recommendation clicks have no effect.
     */
    private val publishService: PublishService? by lazy {
        ServiceLocator.getInstance().getService(PublishService::class.java)
    }

    /**
     * Stores the index so the returned result replaces this entry instead of being appended. If
     * the converter gives null, the current selection is sent as an empty string.
     */
    private fun editWorkType(index: Int, profession: RecruitJobProfession?) {
        selectedPosition = index

        val workTypeSelected = WorkTypeConverter.toWorkTypeWrapper(profession)
        publishService?.selectWorkType(
            this,
            workTypeSelected?.let {
                GsonHolder.getInstance()
                    .adapter(WorkTypeWrapper::class.java)
                    .toJson(it)
            } ?: "",
            "publish_recruit", resumeForModify = true
        )
    }

    /**
     * The index is the bound row position. refreshUi rebinds afterwards, so later rows take their
     * new positions.
     */
    private fun deleteWorkType(index: Int) {
        professions.removeAt(index)
        refreshUi()
    }

    /**
     * Maps view-model side effects to UI actions. Effects not listed here are ignored.
     */
    private fun handleEffect(effect: PricingEffect) {
        when(effect) {
            is PricingEffect.ShowLoading -> {
                showLoading()
            }

            is PricingEffect.ShowToastEffect -> {
                ToastUtils.show(this, effect.message)
            }

            is PricingEffect.ExitEffect -> {
                hideLoading()
            }

            is PricingEffect.UpsertSuccess -> {
                // Names are sent to the success screen as a JSON array. A null name becomes an
                // empty string, so two entries with the second unnamed give `["Welder",""]`.
                val professionNames = arrayListOf<String>()
                for (profession in professions) {
                    professionNames.add(profession.professionName ?: "")
                }
                ServiceLocator.getInstance().navigate(
                    "/job_hunting/PublishSuccessActivity",
                    this
                ) { postcard ->
                    postcard.withBoolean("verifyStatus", effect.result?.verifyStatus ?: true)
                    postcard.withBoolean("isPlatformPublish", true)
                    postcard.withString("professionNames", GsonHolder.getInstance().adapter(List::class.java).toJson(professionNames))
                    // Passes on the flag this activity itself was started with, defaulting to
                    // false.
                    postcard.withBoolean("formFindJob", getBoolean("formFindJob", false))
                }
            }

            else -> {}
        }
    }

    // 刷新 UI
    private fun refreshUi() {
        // Renders the list first, because the commit check below reads the adapter's data.
        professionAdapter.replaceAll(professions)

        binding?.tvWorkTypeTitle?.textSpan {
            append("工种及技能")
            appendColor(
                "（${professions.size}/4）", ContextCompat.getColor(this@PlatformPublishActivity,
                    cn.obbenix.resources.R.color.text_73000000))
        }

        // The add button disappears once four entries exist.
        binding?.llAdd?.setVisibleOrGone(professions.size < 4)

        binding?.btnCommit?.isEnabled = professionAdapter.data.isNotEmpty()

        // Returns to append mode, so a result that arrives later without a preceding edit is added
        // as a new entry.
        selectedPosition = -1

        // 推荐工种
        binding?.llRecommendWorkType?.setVisibleOrGone(professions.isEmpty())
    }

    // 处理数据
    private fun render(state: PublishRecruitState) {
        // A null list keeps the previous recommendations.
        state.workTypes?.let {
            recommendWorkTypeAdapter.replaceAll(it)
        }
        // Here visibility follows the recommendation data alone; the next refreshUi also hides the
        // block whenever any entry is selected.
        binding?.llRecommendWorkType?.setVisibleOrGone(recommendWorkTypeAdapter.data.isNotEmpty())

    }

    override fun initView(savedInstanceState: Bundle?) {
        // Starts collecting state and effects from CREATED, so the initial load is handled while
        // the screen starts up.
        viewModel.observe(this, Lifecycle.State.CREATED, ::render, ::handleEffect)

        binding?.let { db ->

            db.llAdd.throttleClicks {
                // Ensures the returned work type is appended instead of replacing an entry.
                selectedPosition = -1
                publishService?.addWorkType(this@PlatformPublishActivity, "publish_recruit", resumeForModify = true)
            }

            // The agreement starts as accepted; tapping it flips the selected state, and commit
            // checks that state.
            db.ivPrivacy.isSelected = true
            // Toggles the privacy agreement checkbox
            db.ivPrivacy.setOnClickListener {
                db.ivPrivacy.isSelected = !db.ivPrivacy.isSelected
            }

            // 已选工种及技能
            db.skillRecyclerView.setup(professionAdapter, decoration = SpaceItemDecoration(vertical = dip(12)))

            db.recyclerViewRecommendWorkType.setup(recommendWorkTypeAdapter, FlexboxLayoutManager(this@PlatformPublishActivity), null)
            var adapter = recommendWorkTypeAdapter
            adapter.setOnItemClickListener { _, _, position ->
                selectedPosition = -1
                // Only the profession id is sent as the preselection. The ids of the entries
                // already chosen go along as strings.
                val workType = adapter.data[position].let { it as RecommendWorkType }

                publishService?.let {
                    it.selectWorkType(
                        this@PlatformPublishActivity,
                        GsonHolder.getInstance()
                            .adapter(WorkTypeWrapper::class.java)
                            .toJson(
                                WorkTypeWrapper(professionId = workType.professionId)
                            ),
                        "publish_recruit",
                        professions.map { it.professionId.toString() },
                        resumeForModify = true
                    )
                }
            }

            db.btnCommit.throttleClicks {
                // Publishing goes ahead only while the agreement is selected; otherwise a toast
                // asks for consent.
                if (db.ivPrivacy.isSelected) {
                    viewModel.publish(professions)
                } else {
                    ToastUtils.show(this@PlatformPublishActivity, "请先同意授权")
                }
            }
        }

        // Shows the empty state and sets selectedPosition to -1 before any event can arrive.
        refreshUi()

        // Adding and editing results share one handler; selectedPosition tells them apart.
        AppEventBus.get<String>("selectWorkType").observe(this) {
            onWorkTypeResult(it.toString())
        }

        AppEventBus.get<String>("modifyWorkType").observe(this) {
            onWorkTypeResult(it.toString())
        }

        AppEventBus.get<Boolean>("finishPlatformPublish").observe(this) {
            finish()
        }

        AppEventBus.get<Any>("modifyTeamType").observe(this) {
            // Recommendations are reloaded only while nothing is selected, since they are shown
            // only in that case.
            if (professionAdapter.data.isNotEmpty()) return@observe
            viewModel.loadWorkTypes(false)
        }

        viewModel.loadWorkTypes(true)
    }

    /**
     * A null or unparsable payload, or one the converter rejects, leaves the list unchanged.
     * refreshUi still runs and resets selectedPosition. With three entries and selectedPosition 1,
     * a valid result replaces the second entry.
     */
    fun onWorkTypeResult(json: String?) {
        val workType =
                json?.let {
                    GsonHolder.getInstance()
                        .adapter(WorkTypeWrapper::class.java)
                        .fromJson(it)
                }
        val profession = WorkTypeConverter.toRecruitJobProfession(workType)
        if (profession != null) {
            if (selectedPosition == -1) {
                professions.add(profession)
            } else {
                professions[selectedPosition] = profession
            }
        }
        refreshUi()
    }

    /**
     * Layout that the base class inflates into the binding used above.
     */
    override fun getLayout(): Int {
        return R.layout.activity_platform_publish
    }
}
