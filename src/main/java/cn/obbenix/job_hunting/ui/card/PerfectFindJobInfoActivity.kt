/*
 * Lets a job seeker keep a list of up to three work types, each a profession with nested skill
 * tags, and submit them as expected jobs through the view model. Saved entries arrive as a Loaded
 * effect after loadWorkerCardDetail, while new and edited entries come back as JSON strings on the
 * "selectWorkType" and "modifyWorkType" event bus channels. Every change to workTypes goes through
 * updateButtonsVisibility, which copies the list into the adapter and sets the submit and add
 * controls. A row tap must set selectedIndex before its modify event arrives, since the event
 * handler writes to that index. Leaving the page goes through navigateToRealNameAuth, which checks
 * verification, forwards the launch extras and finishes.
 */
package cn.obbenix.job_hunting.ui.card

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import cn.obbenix.base.BaseDbActivity
import cn.obbenix.base.adapter.BaseListAdapter
import cn.obbenix.base.adapter.BaseViewHolder
import cn.obbenix.job_hunting.contract.PerfectFindJobInfoContract
import cn.obbenix.job_hunting.databinding.ActivityPerfectFindJobInfoBinding
import cn.obbenix.job_hunting.databinding.ItemProfessionOrSalaryBrgBinding
import cn.obbenix.job_hunting.databinding.ItemSkillTypeBinding
import cn.obbenix.job_hunting.databinding.ItemSkillTypeDetailGrayBinding
import cn.obbenix.job_hunting.pojo.ExpectJobs
import cn.obbenix.job_hunting.pojo.JobSkillBean
import cn.obbenix.job_hunting.pojo.PerfectFindJobs
import cn.obbenix.job_hunting.pojo.WorkTypeWrapper
import cn.obbenix.job_hunting.utils.WorkTypeConverter
import cn.obbenix.job_hunting.viewmodel.PerfectFindJobInfoViewModel
import cn.obbenix.startup_services.StartUpConfigService as WxAppConfig
import cn.obbenix.user_services.services.UserManagerService as PendingService
import cn.obbenix.services.ServiceLocator
import cn.obbenix.services.flowex.bind
import cn.obbenix.ui.dialogs.showCommDialog
import cn.obbenix.ui.dialogs.DialogHelper
import com.zenletor.core.ext.throttleClicks as singleClick
import com.zenletor.core.ext.toast as showToast
import eventbus.AppEventBus
import ext.setup
import json.GsonHolder
import service.PublishService
import worktype.WorkTypeHelper as PageRouter

class PerfectFindJobInfoActivity : BaseDbActivity<ActivityPerfectFindJobInfoBinding>() {

    /**
     * Keys read from this page's launch extras and, when the page was opened from role selection,
     * passed on to the next page.
     */
    companion object {
        // 从选择角色页面带入标识
        const val KEY_IS_FORM_SELECT_ROLE = "isFormSelectRole"

        const val KEY_CURRENT_ITEM = "currentItem"

        const val KEY_NEXT_JUMP_URI = "nextJumpUri"
    }

    /**
     * Source list for the rows. The add guard and the hidden add button keep it at three entries
     * or fewer, and the delete and modify handlers index into it directly.
     */
    val workTypes = mutableListOf<WorkTypeWrapper>()
    /**
     * Set by a row tap and read when the matching "modifyWorkType" result arrives. It stays at the
     * last tapped row, or 0 before any tap.
     */
    var selectedIndex: Int = 0

    val viewModel: PerfectFindJobInfoViewModel by viewModels()

    /**
     * Read once, on first use, with false as the fallback.
     */
    val isFormSelectRole by lazy {
        getBoolean(KEY_IS_FORM_SELECT_ROLE, false)
    }

    private val currentItem by lazy {
        getInt(KEY_CURRENT_ITEM, 0)
    }

    /**
     * An empty value means no jump URI is forwarded.
     */
    private val nextJumpUri by lazy {
        getString(KEY_NEXT_JUMP_URI, "")
    }

    /**
     * Binds each row to its profession name, a group per skill type, and a gray chip per skill
     * inside each group.
     */
    private val workTypeAdapter = object : BaseListAdapter<WorkTypeWrapper, BaseViewHolder>(
        cn.obbenix.job_hunting.R.layout.item_profession_or_salary_brg
    ) {
        override fun convert(holder: BaseViewHolder, item: WorkTypeWrapper?, position: Int) {
            holder.getBinding<ItemProfessionOrSalaryBrgBinding>()?.run {
                this.tvProfessionName.text = item?.professionName
                // Held views are reused across rows, so child views from an earlier bind must be
                // cleared or skill groups would pile up.
                this.llSkills.removeAllViews()
                val layoutInflater = LayoutInflater.from(this.root.context)
                item?.skillTags?.forEach { skillType ->
                    val skillBinding = DataBindingUtil.inflate<ItemSkillTypeBinding>(
                        layoutInflater,
                        cn.obbenix.job_hunting.R.layout.item_skill_type,
                        null,
                        false
                    )
                    skillBinding.tvSkillName.text = skillType.skillTagName
                    skillBinding.llSkillDetail.removeAllViews()
                    // Second level: each skill type carries its own skillTags list, shown as
                    // detail chips.
                    skillType.skillTags?.forEach { detail ->
                        val detailBinding = DataBindingUtil.inflate<ItemSkillTypeDetailGrayBinding>(
                            layoutInflater,
                            cn.obbenix.job_hunting.R.layout.item_skill_type_detail_gray,
                            null,
                            false
                        )
                        detailBinding.tvSkillDetail.text = detail.skillTagName
                        skillBinding.llSkillDetail.addView(detailBinding.root)
                    }
                    this.llSkills.addView(skillBinding.root)
                }
                // Tapping a row records its position and opens the editor with the row serialized
                // to JSON. The edited result returns on "modifyWorkType". Nothing opens when
                // pageRouter is null.
                this.root.singleClick {
                    selectedIndex = position
                    pageRouter?.modifyWorkType(
                        context = this@PerfectFindJobInfoActivity,
                        source = "perfect_find_job_info",
                        isRecruit = false,
                        workTypeJson = if (null != item) {
                            // A null item, or a null from toJson, sends an empty string.
                            GsonHolder
                                .getInstance()
                                .adapter(WorkTypeWrapper::class.java)
                                .toJson(item) ?: ""
                        } else ""
                    )
                }
                this.ivDel.singleClick {
                    DialogHelper.showDeleteDialog(this@PerfectFindJobInfoActivity) {
                        // Uses the position captured when this row was bound, then resyncs the
                        // adapter and buttons.
                        workTypes.removeAt(position)
                        updateButtonsVisibility()
                    }
                }
            }
        }
    }

    /**
     * When this is null, the isVerified() == false check compares null with false, which is false,
     * so navigateToRealNameAuth skips the dialog and goes straight on.
     */
    private val accountService: PendingService? by lazy {
        ServiceLocator.getInstance().getService(PendingService::class.java)
    }

    private val pageRouter: PageRouter? by lazy {
        ServiceLocator.getInstance().getService(PageRouter::class.java)
    }

    override fun getLayout(): Int {
        return cn.obbenix.job_hunting.R.layout.activity_perfect_find_job_info
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Bound first so the effects triggered by loadWorkerCardDetail at the end of this method
        // have a handler.
        viewModel.bind(this, ::render, ::handlerEffect)

        binding.apply {
            recyclerView.setup(workTypeAdapter, decoration = null)
            // The back arrow is hidden, so the usual way off this page is the skip or submit path.
            titleBar.leftView.visibility = View.INVISIBLE

            this.llAdd.singleClick {
                // Repeats the three-item cap in case the add button is tapped before it is hidden.
                if (workTypes.size >= 3) {
                    return@singleClick
                }
                // Opens the work type picker with the ids already listed. The chosen type returns
                // as JSON on "selectWorkType".
                ServiceLocator.getInstance().getService(PublishService::class.java)?.selectWorkType(
                    context = this@PerfectFindJobInfoActivity,
                    workTypeJson = "",
                    source = "perfect_find_job_info",
                    selectedIds = getSelectedProfessionIds(),
                )
            }

            this.jumpBtn.singleClick {
                navigateToRealNameAuth()
            }

            this.submitBtn.singleClick {
                submit()
            }
        }

        registerResultListeners()

        viewModel.loadWorkerCardDetail()
    }

    fun render(state: PerfectFindJobInfoContract.State) {
    }

    // 事件按需消费（Toast、Dialog、跳转）
    fun handlerEffect(effect: PerfectFindJobInfoContract.Effect) {
        // 处理副作用
        when (effect) {
            is PerfectFindJobInfoContract.Effect.Loaded -> {
                // Each ExpectJobs is written to JSON and read back as a WorkTypeWrapper, so fields
                // with matching JSON names carry over. Entries that fail to parse are dropped, and
                // results are appended to whatever workTypes already holds.
                effect.detail?.expectJobs?.forEach {
                    val jsonString = GsonHolder
                        .getInstance()
                        .adapter(ExpectJobs::class.java)
                        .toJson(it)
                    val workTypeWrapper = GsonHolder
                        .getInstance()
                        .adapter(WorkTypeWrapper::class.java)
                        .fromJson(jsonString)
                    workTypeWrapper?.let { it1 ->
                        workTypes.add(it1)
                    }
                }
                updateButtonsVisibility()
            }
            is PerfectFindJobInfoContract.Effect.NavigateRealName -> {
                navigateToRealNameAuth()
            }
            is PerfectFindJobInfoContract.Effect.Login -> {
                // Login shows the loading indicator and Close hides it.
                showLoading()
            }
            is PerfectFindJobInfoContract.Effect.Toast -> {
                showToast(effect.message)
            }
            is PerfectFindJobInfoContract.Effect.Close -> {
                hideLoading()
            }
        }
    }

    /**
     * 实名认证
     */
    fun navigateToRealNameAuth() {
        // 1.判断是否实名认证
        if (accountService?.isVerified() == false) {
            // 显示弹窗
            showCommDialog {
                title("是否进行实名认证")
                content("您需要进行实名认证才可以加入班组，是否前往实名认证？")
                negativeButton("跳过") {
                    // Skipping still moves to the next page and finishes, the same as the verified
                    // branch.
                    ServiceLocator
                        .getInstance()
                        .getService(WxAppConfig::class.java)
                        ?.toNextPage(this@PerfectFindJobInfoActivity, true) { navigator ->
                            if (isFormSelectRole) { // 来自选择角色页面
                                navigator?.withInt(KEY_CURRENT_ITEM, currentItem)
                                if (nextJumpUri.isNotEmpty()) {
                                    navigator?.withString(KEY_NEXT_JUMP_URI, nextJumpUri)
                                }
                            }
                        }
                    // 结束页面
                    finish()
                }
                positiveButton("去实名认证") {
                    // Opens the auth screen with KEY set to "LOGIN". This page is not finished, so
                    // the user returns to it afterwards.
                    ServiceLocator
                        .getInstance()
                        .navigate("/login/AuthActivity", this@PerfectFindJobInfoActivity) { temp ->
                            temp.withString("KEY", "LOGIN")
                        }
                }
            }
        } else {
            ServiceLocator
                .getInstance()
                .getService(WxAppConfig::class.java)
                ?.toNextPage(this@PerfectFindJobInfoActivity, true) { navigator ->
                    if (isFormSelectRole) { // 来自选择角色页面
                        navigator?.withInt(KEY_CURRENT_ITEM, currentItem)
                        if (nextJumpUri.isNotEmpty()) {
                            navigator?.withString(KEY_NEXT_JUMP_URI, nextJumpUri)
                        }
                    }
                }
            finish()
        }
    }

    /**
     * 注册事件回调
     */
    fun registerResultListeners() {
        // A picked type is appended; a payload that fails to parse is ignored.
        AppEventBus.get<String>("selectWorkType").observe(this) { data ->
            GsonHolder
                .getInstance()
                .adapter(WorkTypeWrapper::class.java)
                .fromJson(data)?.let {
                    workTypes.add(it)
                    updateButtonsVisibility()
                }
        }
        AppEventBus.get<String>("modifyWorkType").observe(this) { data ->
            // 修改工种信息
            GsonHolder
                .getInstance()
                .adapter(WorkTypeWrapper::class.java)
                .fromJson(data)?.let {
                    // Replaces the row last tapped, whose index was stored by the row click
                    // handler.
                    workTypes[selectedIndex] = it
                    updateButtonsVisibility()
                }
        }
    }

    private fun updateButtonsVisibility() {
        // Keeps the adapter's data equal to workTypes, since submit and getSelectedProfessionIds
        // read the adapter.
        workTypeAdapter.replaceAll(workTypes)
                // 控制按钮是否可以提交（工种数量大于零，即可提交）
        binding?.submitBtn?.let { it.isEnabled = workTypes.size > 0 }
        // 最多可以选择三项工种
        if (workTypes.size >= 3) {
            // At three items the add row is removed from layout; below three it shows again.
            binding?.llAdd?.visibility = View.GONE
        } else {
            binding?.llAdd?.visibility = View.VISIBLE
        }
    }

    fun submit() {
        // Reads the adapter's list, which replaceAll keeps equal to workTypes. Rows with a null
        // professionId are left out, and if every row is left out the toast is shown instead of
        // submitting.
        val expectJobs = workTypeAdapter.data.mapNotNull { item ->
            val jobSkillBeans = mutableListOf<JobSkillBean>()
            // A row that converts to null, or has no jobSkills, is still sent with an empty skill
            // list if its professionId is set.
            WorkTypeConverter.toRecruitJobProfession(item)?.let { jobSkills ->
                jobSkills.jobSkills?.let {
                    jobSkillBeans.addAll(it)
                }
            }
            if (item.professionId != null) {
                // For example, professionId 12 with two converted skills becomes
                // PerfectFindJobs("12", [two skills]).
                PerfectFindJobs(item.professionId.toString(), jobSkillBeans)
            } else null
        }
        if (expectJobs.isNotEmpty()) {
            viewModel.submitExpectJobs(expectJobs)
        } else {
            showToast("工种及技能标签不能为空！")
        }
    }

    /**
     * 获取已选择的工种ID集合
     */
    fun getSelectedProfessionIds(): List<String> {
        // A null professionId turns into the string "null" here, because toString is called on a
        // nullable value.
        return workTypeAdapter.data.map { it.professionId.toString() }.toList()
    }

    /**
     * A first, non-repeated back press returns false without reaching the superclass handler.
     * Repeats and other keys go to the superclass.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // 是否构成一次真实的按下动作
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

}
