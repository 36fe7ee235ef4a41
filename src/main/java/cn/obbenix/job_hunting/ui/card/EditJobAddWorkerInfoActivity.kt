/*
 * Edits one project experience (a work history entry) for a worker card, or creates one when no
 * "json" extra is given. The activity keeps the form state in its own fields: name, address,
 * category, scale, date range and a list of professions. Pickers for region and work type return
 * their results through AppEventBus events, which the observers in observeEvents fold into that
 * state. Dialogs for dates, project type and scale write back through callbacks. After each change
 * refreshButton decides whether saving is allowed. saveWorkerCardData sends the assembled
 * ProjectExperiences to WorkerCardViewModel, and handlerEffect turns the view model's effects into
 * toasts, field errors or finishing the screen.
 */
package cn.obbenix.job_hunting.ui.card

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import cn.obbenix.base.BaseDbActivity
import cn.obbenix.base.adapter.BaseListAdapter
import cn.obbenix.base.adapter.BaseViewHolder
import cn.obbenix.job_hunting.R
import cn.obbenix.job_hunting.contract.WorkerCardContract.WorkerCardEffect
import cn.obbenix.job_hunting.contract.WorkerCardContract.WorkerCardState
import cn.obbenix.job_hunting.databinding.ItemProfessionOrSalaryBrgBinding
import cn.obbenix.job_hunting.databinding.ItemSkillTypeBinding
import cn.obbenix.job_hunting.databinding.ItemSkillTypeDetailGrayBinding
import cn.obbenix.job_hunting.databinding.JobAddWorkInfoLayoutBinding
import cn.obbenix.job_hunting.dialog.DictionaryDialog
import cn.obbenix.job_hunting.dialog.ProjectTypeDialog
import cn.obbenix.job_hunting.pojo.ProjectExperiences
import cn.obbenix.job_hunting.pojo.convertToLocalProfessionSkill
import cn.obbenix.job_hunting.pojo.convertToProfessionSkill
import cn.obbenix.job_hunting.viewmodel.WorkerCardViewModel
import cn.obbenix.user_services.services.UserManagerService as PendingService
import cn.obbenix.services.ServiceLocator
import cn.obbenix.services.flowex.bind
import cn.obbenix.ui.dialogs.DateRangeDialog
import cn.obbenix.ui.dialogs.showCommDialog
import com.gyf.immersionbar.ImmersionBar
import city.SelectCityService
import com.zenletor.core.ext.throttleClicks as onSingleClick
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.visible
import config.WxAppConfig
import datetime.formatDateTime
import datetime.parseDate
import eventbus.AppEventBus
import ext.setup
import json.GsonHolder
import service.PublishService
import worktype.WorkTypeHelper
import java.util.Calendar
import java.util.Date

class EditJobAddWorkerInfoActivity : BaseDbActivity<JobAddWorkInfoLayoutBinding>() {

    val viewModel: WorkerCardViewModel by viewModels()
    override fun getLayout(): Int = R.layout.job_add_work_info_layout
    /**
     * Can resolve to null; the save click treats a missing service as verified and saves directly.
     */
    private val pendingService by lazy { ServiceLocator.getInstance().getService(PendingService::class.java) }
    /**
     * Used both for the delete request and for choosing the edit or add title, independently of
     * whether projectExperiences is present.
     */
    val id by lazy { intent.getStringExtra("id") }
    /**
     * Source of truth for the profession list: the adapter, the save payload, the add-button limit
     * and the profession ids sent to the picker all read from it.
     */
    val professions = mutableListOf<ProjectExperiences.Professions>()
    var categoryName: String? = ""
    var categoryCode: String? = ""
    var scaleCode: String? = ""
    var scaleName: String? = ""
    /**
     * Epoch milliseconds from the date range dialog; 0 means not chosen yet, though the save
     * button checks the displayed text rather than these values.
     */
    var workStartDate = 0L
    var workEndDate = 0L
    val regionPicker by lazy { ServiceLocator.getInstance().getService(SelectCityService::class.java) }
    var address: ProjectExperiences.Address? = null
    /**
     * Null when the "json" extra is absent, which puts the screen in add mode and makes
     * setupExistingData return at once.
     */
    val projectExperiences: ProjectExperiences? by lazy {
        intent.getStringExtra("json")?.let { GsonHolder.getInstance().adapter(ProjectExperiences::class.java).fromJson(it) }
    }
    private val adapter = object : BaseListAdapter<ProjectExperiences.Professions, BaseViewHolder>(
        R.layout.item_profession_or_salary_brg
    ) {
        // Rebuilds every nested skill view on each bind, so rows show the skills held in
        // professions at that moment.
        override fun convert(holder: BaseViewHolder, item: ProjectExperiences.Professions?, position: Int) {
            holder.getBinding<ItemProfessionOrSalaryBrgBinding>()?.run {
                tvProfessionName.text = item?.name.toString()
                // Clearing first is needed because holders are reused, and without it skill views
                // from earlier binds would pile up in the row.
                llSkills.removeAllViews()
                val inflater = LayoutInflater.from(root.context)
                item?.skills?.forEach {
                    DataBindingUtil.inflate<ItemSkillTypeBinding>(inflater, R.layout.item_skill_type, null, false)
                        .apply {
                            tvSkillName.text = it.name
                            llSkillDetail.removeAllViews()
                            it.children?.forEach {
                                DataBindingUtil.inflate<ItemSkillTypeDetailGrayBinding>(
                                    inflater,
                                    R.layout.item_skill_type_detail_gray,
                                    null,
                                    false
                                )
                                    .apply {
                                        this.tvSkillDetail.text = it.name
                                        llSkillDetail.addView(root)
                                    }
                            }
                            llSkills.addView(root)
                        }
                }
                // Sends the JSON of the entry at this row's position to the work type editor; the
                // edited result returns as a "modifyWorkType" event.
                root.onSingleClick {
                    ServiceLocator.getInstance().getService(WorkTypeHelper::class.java)?.let { picker ->
                        val professionJsons = getLocalProfessionJsons()
                        picker.modifyWorkType(
                            this@EditJobAddWorkerInfoActivity,
                            getLocalProfessionJsons()[position],
                            "job_hunting",
                            false
                        )
                    }
                }
                ivDel.onSingleClick {
                    this@EditJobAddWorkerInfoActivity.showCommDialog {
                        title("确认删除")
                        content("确认删除此工种和技能标签吗？")
                        positiveButton("删除") {
                            // Removes by the position captured when the row was bound;
                            // refreshAdapter then rebinds every row, so later rows get fresh
                            // positions.
                            professions.removeAt(position)
                            refreshAdapter()
                        }
                        negativeButton("取消") {
                        }
                    }
                }
            }
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).reset().fitsSystemWindows(true).statusBarColor(cn.obbenix.resources.R.color.bg_f6f6f6).autoDarkModeEnable(true, 0.2f).autoNavigationBarDarkModeEnable(true, 0.2f)
            .navigationBarEnable(ImmersionBar.hasNavigationBar(this)).init()
    }

    private fun setupExistingData() {
        // Add mode: the delete button stays hidden and the fields stay empty.
        if (projectExperiences == null) return
        binding?.btnDelete?.visible()
        // Setting the text fires the name field's TextWatcher, which reruns refreshButton.
        binding?.inputProjectName?.editText?.setText(projectExperiences!!.projectName.toString())

        binding?.btnDelete?.onSingleClick {
            showCommDialog {
                title("确认删除")
                positiveButton("删除") {
                    // Sends the intent "id", or an empty string when it is missing, and not the id
                    // stored inside projectExperiences.
                    viewModel.deleteProjectExperience(this@EditJobAddWorkerInfoActivity.id ?: "")
                }
                negativeButton("取消") {
                }
            }
        }
        address = projectExperiences!!.address
        binding?.fromSelectProAddress?.let {
            // This always shows "province city"; the region event handler shows only the city when
            // both parts are equal.
            it.setContent(projectExperiences!!.address?.province + " " + projectExperiences!!.address?.city)
        }
        professions.clear()
        // A null professions list leaves the list empty, which keeps save disabled until a
        // profession is added.
        projectExperiences!!.professions?.let { professions.addAll(it) }
        refreshAdapter()
        categoryName = projectExperiences!!.projectCategoryName.also {
            binding?.fromSelectProType?.let { it1 ->
                it1.setContent(it)
            }
        }
        categoryCode = projectExperiences!!.projectCategoryCode
        scaleCode = projectExperiences!!.projectScaleCode
        scaleName = projectExperiences!!.projectScaleName.also {
            binding?.fromScale?.let { it1 ->
                it1.setContent(it)
            }
        }
        // Missing dates become 0, and the text below still formats them, so the time field is
        // never empty in edit mode.
        workStartDate = projectExperiences!!.workStartDate ?: 0L
        workEndDate = projectExperiences!!.workEndDate ?: 0L

        // Each end is formatted as "yyyy-MM" and joined with " ~ ", the same text the date dialog
        // callback writes.
        binding?.fromWorkerTime?.setContent(
            "" + (Date(workStartDate).formatDateTime("yyyy-MM") + " ~ " + Date(workEndDate).formatDateTime("yyyy-MM"))
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Binding comes first so effects from the view model reach handlerEffect before any user
        // action can trigger a save.
        viewModel.bind(this, ::render, ::handlerEffect)

        setupRecyclerAndInputs()
        observeEvents()
        // Runs after setupRecyclerAndInputs so the adapter is attached and the name watcher is
        // registered before existing data is filled in.
        setupExistingData()
        refreshButton()
    }

    fun setupRecyclerAndInputs() {
        binding?.recyclerView?.setup(adapter)

        binding?.inputProjectName?.apply {
            // Caps the project name at 50 characters as it is typed.
            editText.filters = arrayOf(InputFilter.LengthFilter(50))
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Clears any "illegal content" error set by handlerEffect as soon as the user
                    // edits the name.
                    this@EditJobAddWorkerInfoActivity.binding?.inputProjectName?.showError(false, "")
                    refreshButton()
                }
                override fun afterTextChanged(s: Editable?) {}
            })
        }

        binding?.fromSelectProAddress?.onSingleClick {
            // Preselects the current city code, or an empty string when no address is set; the
            // choice comes back as "choiceRegionResult".
            regionPicker?.let { picker ->
                picker.selectCity(
                    this,
                    "选择项目所在地",
                    listOf(address?.cityCode ?: ""),
                    true,
                    true,
                    false,
                    "",
                    false
                )
            }
        }

        binding?.fromWorkerTime?.onSingleClick {
            // The callback receives the chosen start and end as epoch milliseconds and writes the
            // displayed range.
            val dateRangeDialog = DateRangeDialog { (start, end) ->
                workStartDate = start
                workEndDate = end
                binding?.apply {
                    fromWorkerTime.setContent(
                        "" + (Date(workStartDate).formatDateTime("yyyy-MM") + " ~ " + Date(workEndDate).formatDateTime("yyyy-MM"))
                    )
                    refreshButton()
                }

            }
            val currentTime = Calendar.getInstance()
            currentTime.set(Calendar.YEAR, currentTime.get(Calendar.YEAR))
            // Used as maxDate, so no month after the current moment can be chosen.
            val time = currentTime.timeInMillis

            // 自定义格式
            val args = Bundle().apply {
                "1980-02-00".parseDate("yyyy-MM-dd")?.time?.let { putLong("minDate", it) }
                putInt("dateMode", 1)
                putLong("maxDate", time)
                putString("pattern", "yyyy-MM")
                // Lets a single month serve as both start and end.
                putBoolean("canStartDataEqualsEndDate", true)
            }
            dateRangeDialog.arguments = args
            dateRangeDialog.show(supportFragmentManager, "DateRangeDialog" )
        }

        binding?.llAdd?.onSingleClick {
            // The ids of professions already listed are passed to the picker; the chosen work type
            // comes back as "selectWorkType".
            val professionIds = collectProfessionIds()
            ServiceLocator.getInstance().getService(PublishService::class.java)?.let { picker ->
                picker.selectWorkType(this, "", "job_hunting", professionIds)
            }
        }

        binding?.fromSelectProType?.onSingleClick {
            // The current field text is passed as the preselection; a null result clears both
            // category name and code.
            ProjectTypeDialog(binding?.fromSelectProType?.getContent().toString()) {
                categoryName = it?.name
                categoryCode = it?.code
                binding?.fromSelectProType?.setContent(categoryName)
            }.show(supportFragmentManager, "ProjectTypeDialog" )
        }

        binding?.fromScale?.onSingleClick {
            // Unlike project type, choosing scale does not call refreshButton, because scale is
            // not part of the save condition.
            val scaleDialog = DictionaryDialog(binding?.fromScale?.getContent().toString()) {
                scaleName = it?.title
                scaleCode = it?.code
                binding?.fromScale?.setContent(scaleName)
            }

            val args = Bundle().apply { 
                putString("title", "选择建筑规模")
                putString("key", "buildingScale")
            }
            scaleDialog.arguments = args
            scaleDialog.show(supportFragmentManager, "DictionaryDialog" )

        }

        binding?.btnSave?.onSingleClick {
            // Only an explicit false from isVerified shows the auth prompt. When the service is
            // absent, saving goes ahead. After auth, the "authSuccess" event saves.
            if (pendingService?.isVerified() == false) {
                showCommDialog {
                    positiveButton("去认证") {
                                ServiceLocator.getInstance()
                            .navigate("/login/AuthActivity", this@EditJobAddWorkerInfoActivity) {
                                it.withString("KEY", "MINE")
                            }
                    }
                }
            } else {
                saveWorkerCardData()
            }
        }
        // The title depends only on whether the "id" extra is present.
        binding?.titleBar?.setTitle(if (!id.isNullOrEmpty()) "编辑工作经历" else "添加工作经历")
    }

    private fun observeEvents() {
        AppEventBus.get<String>("choiceRegionResult").observe(this) { json ->
            address = GsonHolder.getInstance().adapter(ProjectExperiences.Address::class.java).fromJson(json!!)
            // When province and city are equal, only the city is shown; otherwise both parts are
            // shown, separated by a space.
            binding?.fromSelectProAddress?.setContent(
                if (
                    address?.province == address?.city
                ) address?.city.toString() else address?.province + " " + address?.city
            )
            refreshButton()
        }

        AppEventBus.get<String>("selectWorkType").observe(this) {
            Log.e("TAG", "initEvent: $it")
            val lp = GsonHolder.getInstance().adapter(ProjectExperiences.LocalProfession::class.java)
                .fromJson(it!!) ?: return@observe
            // Appends without checking for an existing entry with the same professionId.
            professions.add(
                ProjectExperiences.Professions(
                    false,
                    lp.name,
                    lp.id,
                    lp.skillLabel?.map { it.convertToProfessionSkill() })
            )
            refreshAdapter()
            refreshButton()
        }
        AppEventBus.get<String>("modifyWorkType").observe(this) {
            val profession = GsonHolder.getInstance().adapter(ProjectExperiences.LocalProfession::class.java)
                .fromJson(it!!) ?: return@observe
            val professionsItem =
                ProjectExperiences.Professions(
                    false,
                    profession.name,
                    profession.id,
                    profession.skillLabel?.map { it.convertToProfessionSkill() })
            // Replaces every entry with a matching professionId; if none match, the list is
            // unchanged.
            for (i in professions.indices)
                if (professions[i].professionId == professionsItem.professionId) {
                    professions[i] = professionsItem
                }

            refreshAdapter()
            refreshButton()
        }

        // Follows the auth flow started from the save button, so a successful verification saves
        // without a second tap.
        AppEventBus.get<Any>("authSuccess").observe(this) {
            saveWorkerCardData()
        }

        AppEventBus.get<Any>("authMergeSuccess").observe(this) {
            ServiceLocator.getInstance().getService(WxAppConfig::class.java)?.logout(this, true)
        }
    }

    private fun saveWorkerCardData() {
        val data = ProjectExperiences(
            id = projectExperiences?.id,
            projectName = binding?.inputProjectName?.editText?.text.toString(),
            projectScaleCode = scaleCode,
            projectScaleName = scaleName,
            workStartDate = workStartDate,
            workEndDate = workEndDate,
            professions = professions,
            projectCategoryCode = categoryCode,
            projectCategoryName = categoryName,
            address = address
        )

        viewModel.saveWorkerCard(projectExperience = data, saveType = "PROJECT_EXPERIENCE")
    }

    /**
     * Pushes professions into the adapter and caps additions at ten: with 9 entries the add row
     * stays visible, and when the tenth is added it is hidden.
     */
    fun refreshAdapter() {
        adapter.replaceAll(professions)
        val count = adapter.data.size
        val addButton = binding?.llAdd
        if (count < 10) {
            addButton?.let {
                it.visibility = View.VISIBLE
            }
        } else {
            addButton?.let {
                it.visibility = View.GONE
            }
        }
        refreshButton()
    }

    private fun render(state: WorkerCardState) {
    }

    /**
     * ShowLoading and SaveStatus only show or hide loading. Result codes not listed below are ignored.
     */
    private fun handlerEffect(effect: WorkerCardEffect) {
        when (effect) {
            is WorkerCardEffect.ShowLoading -> showLoading()
            is WorkerCardEffect.ShowMessage -> toast(effect.message)
            is WorkerCardEffect.SaveStatus -> hideLoading()
            is WorkerCardEffect.FinishEvent -> {
                // The FinishEvent path posts an empty string, and the save success path posts the
                // "200" code; either way listeners refresh before the screen closes.
                AppEventBus.get<Any>("refreshWorkerCardData").post("")
                finish()
            }
            is WorkerCardEffect.SaveResult -> {
                when (effect.errorCode) {
                    "200" -> {
                        toast("保存成功")
                        AppEventBus.get<Any>("refreshWorkerCardData").post(effect.errorCode)
                        finish()
                    }
                    "43020102" -> {
                        // Marks the name field; the TextWatcher removes the mark on the next edit.
                        binding?.inputProjectName?.setError(true)
                        binding?.inputProjectName?.showError(true, "请勿提交非法内容，项目名请修改")
                    }

                    "43020101" -> {
                    }

                    "43020104" -> {
                        toast("信息不全")
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Save is enabled only when the name is non-empty, an address is set, at least one profession
     * exists and the time field shows a range.
     */
    fun refreshButton() {
        binding?.let {
            it.btnSave.isEnabled = if (
                it.inputProjectName.editText.text
                    .toString().isNotEmpty()
                && address != null
                && professions.isNotEmpty()
                && !it.fromWorkerTime.getContent().isNullOrEmpty()
            ) true else false
        }
    }

    /**
     * Reads the adapter's data rather than professions, and turns each id into a string with a
     * template.
     */
    fun collectProfessionIds() : List<String> = adapter.data.map{ "${it?.professionId}" }

    /**
     * Keeps the order of professions, so index n matches row n in the click handler; a null id
     * becomes 0, a null name becomes an empty string and null skills become an empty list.
     */
    fun getLocalProfessionJsons(): List<String> = professions.map {
        ProjectExperiences.LocalProfession(
            it.professionId ?: 0L,
            it.name ?: "",
            it.skills?.map { skill -> skill.convertToLocalProfessionSkill() } ?: emptyList()
        )
    }.map { GsonHolder.getInstance().adapter(ProjectExperiences.LocalProfession::class.java).toJson(it) }

}
