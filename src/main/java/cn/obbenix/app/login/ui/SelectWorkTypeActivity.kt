package cn.obbenix.app.login.ui

import android.content.Intent
import android.os.Bundle
import cn.obbenix.app.login.R
import cn.obbenix.app.login.databinding.LoginActivitySelectWorkTypeBinding
import cn.obbenix.app.login.pojo.SkillTag
import cn.obbenix.app.login.pojo.WorkTypeWrapper
import cn.obbenix.app.login.ui.fragments.WorkTypeDialog
import cn.obbenix.app.login.ui.fragments.WorkerSkillListFragment
import cn.obbenix.base.BaseDbActivity
import cn.obbenix.job_hunting.pojo.JobSkillBean
import cn.obbenix.job_hunting.pojo.RecruitJobProfession
import eventbus.AppEventBus
import json.GsonHolder

/**
 * The work type picker (/login/selectWorkType): the work types in a list; a tap shows that work
 * type's skills in a [WorkTypeDialog]. The picked work type is answered as JSON on the "event"
 * extra ("selectWorkType" or "modifyWorkType"); from the business card ("source" business_card)
 * it goes on to its pricing instead, which answers. A "workTypeJson" extra naming a work type
 * opens its skills at once, with the skills it holds picked.
 */
class SelectWorkTypeActivity : BaseDbActivity<LoginActivitySelectWorkTypeBinding>() {

    private val source by lazy { getStringOrDefault("source", "") }

    private val event by lazy { getStringOrDefault("event", "selectWorkType") }

    private val given by lazy {
        getString("workTypeJson")?.takeIf { it.isNotBlank() }?.let {
            runCatching { GsonHolder.getInstance().adapter(WorkTypeWrapper::class.java).lenient().fromJson(it) }.getOrNull()
        }
    }

    override fun getLayout(): Int = R.layout.login_activity_select_work_type

    override fun initView(savedInstanceState: Bundle?) {
        binding.titleBar.setTitle("选择工种")
        binding.titleBar.leftView.setOnClickListener { finish() }
        val picked = ArrayList(getString("selectedIds").orEmpty().split(",").filter { it.isNotEmpty() })
        val list = WorkerSkillListFragment().apply {
            arguments = Bundle().apply { putStringArrayList("selectedIds", picked) }
            onTypeClick = { showSkills(it, null) }
            onLoaded = { all ->
                given?.professionId?.let { id ->
                    showSkills(all.firstOrNull { it.professionId == id } ?: RecruitJobProfession(id, given?.professionName), given)
                }
            }
        }
        supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, list).commitNow()
    }

    private fun showSkills(profession: RecruitJobProfession, old: WorkTypeWrapper?) {
        val workType = WorkTypeWrapper(profession.professionId, profession.professionName, profession.jobSkills?.map(::toTag)?.toMutableList() ?: mutableListOf())
        // The skill sheet's own options, as the opener gave them.
        val extras = intent.extras
        val args = Bundle().apply {
            putSerializable("workType", workType)
            old?.takeIf { !it.skillTags.isNullOrEmpty() }?.let { putSerializable("modifyWorkType", it) }
            putBoolean("canSelectOtherWhenModify", true)
            putBoolean("ignoreSkillLabel", extras?.getBoolean("ignoreSkillLabel") ?: false)
            putString("cancelButtonText", extras?.getString("cancelButtonText"))
            putString("sureButtonText", extras?.getString("sureButtonText"))
        }
        WorkTypeDialog { picked -> picked?.let(::answer) }.apply { arguments = args }.show(supportFragmentManager, "WorkTypeDialog")
    }

    private fun toTag(skill: JobSkillBean): SkillTag = SkillTag(skill.name, skill.children?.map(::toTag)?.toMutableList())

    private fun answer(workType: WorkTypeWrapper) {
        if (source == "business_card") {
            startActivity(Intent(this, SelectPricingMethodActivity::class.java).putExtra("workType", workType))
        } else {
            AppEventBus.get<String>(event).post(GsonHolder.getInstance().adapter(WorkTypeWrapper::class.java).toJson(workType))
        }
        finish()
    }
}
