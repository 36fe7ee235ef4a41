/*
 * Runs the form for entering or editing the optional details of a recruitment posting: project,
 * pictures, settlement terms, duration, trial period, start date, welfare and notes. On start it
 * subscribes to the view model, then asks it to load the option lists and, when a recruitId extra
 * is present, the saved posting. The state callback fills the option lists and the form, and the
 * effect callback handles loading, toasts, uploaded pictures, field errors and submit success.
 * Choices from dialogs and pickers are kept in fields of the activity, and each change recomputes
 * a completeness score shown as a percentage. Submitting reads those fields and the views into a
 * RecruitInfoBean plus a map of text fields and hands both to the view model.
 */
package cn.obbenix.job_hunting.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import cn.obbenix.base.BaseApp
import cn.obbenix.base.BaseDbActivity
import cn.obbenix.job_hunting.R
import cn.obbenix.job_hunting.adapter.PicAdapter
import cn.obbenix.job_hunting.adapter.WelfareAdapter
import cn.obbenix.job_hunting.databinding.JobHuntingActivityRecruitInfoBinding
import cn.obbenix.job_hunting.dialog.BottomPhotoDialog
import cn.obbenix.job_hunting.dialog.WelfareDialog
import cn.obbenix.job_hunting.pojo.MultiItemBean
import cn.obbenix.job_hunting.pojo.OptionBean
import cn.obbenix.job_hunting.pojo.PicBean
import cn.obbenix.job_hunting.pojo.ProjectInfoBean
import cn.obbenix.job_hunting.pojo.ProjectUrlBean
import cn.obbenix.job_hunting.pojo.RecruitInfoBean
import cn.obbenix.job_hunting.pojo.RecruitProjectBean
import cn.obbenix.job_hunting.pojo.WelfareBean
import cn.obbenix.job_hunting.utils.DateUtils
import cn.obbenix.job_hunting.utils.ProjectStatusConverter
import cn.obbenix.job_hunting.utils.setTitle
import cn.obbenix.job_hunting.viewmodel.RecruitInfoViewModel
import cn.obbenix.services.ServiceLocator
import cn.obbenix.services.flowex.observe
import cn.obbenix.ui.dialogs.DateDialog
import cn.obbenix.ui.dialogs.DialogHelper
import cn.obbenix.ui.dialogs.SelectDialog
import cn.obbenix.ui.weights.LinearItemDecoration
import eventbus.AppEventBus
import permission.PermissionHelper
import helper.NumberInputHelper
import helper.ToolbarHelper
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.throttleClicks
import ext.gone
import view.show
import com.zenletor.core.ext.setVisibleOrGone
import androidx.core.view.isVisible
import com.zenletor.core.ext.dip
import com.zenletor.core.ext.hideSoftKeyBoard
import media.MediaSelector
import state.RecruitInfoEffect
import state.RecruitInfoState

class RecruitInfoActivity : BaseDbActivity<JobHuntingActivityRecruitInfoBinding>(){
    /**
     * Adapter for the horizontal picture strip. Items with itemType 0 are uploaded pictures and
     * the item with itemType 1 is the add tile. Clicks on the add and delete icons go to the
     * child-click listener set in bindListeners.
     */
    private val picAdapter:PicAdapter by lazy {
        PicAdapter().apply {
            addChildClickViewIds(R.id.iv_add_pic,R.id.iv_delete)
        }
    }
    /**
     * Read from the launching extras. Null means a new posting, so initViews adds the add tile at
     * once instead of waiting for saved data. The value is sent back unchanged on submit.
     */
    private val recruitId: Long? by lazy { getLongOrNull("recruitId") }
    /**
     * Looked up lazily from the service locator. When the lookup returns null, the picker
     * callbacks do nothing after permission is granted.
     */
    private val presenter:MediaSelector? by lazy {
        ServiceLocator.getInstance().getService(MediaSelector::class.java)
    }
    private val viewModel:RecruitInfoViewModel by viewModels()
    /**
     * A single add-picture tile shared by all code paths. A delete that leaves no tile adds it
     * back at the end of the strip, and it is removed once the strip holds five pictures.
     */
    private val addItem = PicBean(itemType = 1)
    /**
     * Projects offered by the project picker. It is refilled from the second part of the loaded
     * page data before the saved project id is matched against it.
     */
    private val projectList:MutableList<ProjectInfoBean> = mutableListOf()
    /**
     * Option lists filled by applyProjectOptions from the settlementInterval, employmentCycle and
     * probationPeriod keys. Copies of them are passed to the select dialogs.
     */
    private val settlementOptions:MutableList<OptionBean> = mutableListOf()
    private val workDurationOptions:MutableList<OptionBean> = mutableListOf()
    private val qualifyingOptions:MutableList<OptionBean> = mutableListOf()
    /**
     * Current choices from the duration and trial dialogs. Their codes go into the submitted bean,
     * or null when nothing was chosen.
     */
    private var workDurationOption:OptionBean? = null
    private var qualifyingOption:OptionBean? = null
    private val welfareOptions:MutableList<WelfareBean> = mutableListOf()
    /**
     * Pay-date choices shown in groupPayDate. The first item marked selected there supplies the
     * pay-date code and name that are submitted.
     */
    private val payDateItems:MutableList<MultiItemBean> = mutableListOf()
    /**
     * Code of the chosen settlement cycle. Without it, a typed monthly percentage is dropped on
     * submit.
     */
    private var settlePeriodType:String? = null
    private var selectedProject: ProjectInfoBean? = null
    /**
     * When true, manualProject (filled from the input screen) is shown and submitted. When false,
     * selectedProject (picked from projectList) is shown and its id is submitted. When null, no
     * project is set and refreshProjectInfo does nothing.
     */
    private var isExistingProject: Boolean? = null
    private var manualProject: RecruitProjectBean? = null
    /**
     * Backing list of the welfare grid: every predefined welfare option, then saved custom
     * entries, then customWelfare last.
     */
    private val selectedWelfares:MutableList<WelfareBean> = mutableListOf()
    /**
     * Chosen start time as the value DateUtils.format takes. It is sent as a string on submit and
     * passed to the date dialog as its starting date.
     */
    private var onBoardTime:Long? = null
    // Trailing "add custom welfare" entry of the welfare grid
    private val customWelfare = WelfareBean(itemType = 1)
    private val welfareAdapter: WelfareAdapter by lazy {
        WelfareAdapter()
    }

    /**
     * Completeness score, rebuilt from 60 each time updateProgress runs.
     */
    private var progress = 60

    /**
     * The limit and counter checks all use maxPicCount + 1, so the strip holds up to five pictures
     * and the counter reads n/5.
     */
    private val maxPicCount = 4
    /**
     * Set by the launcher. Only when it is true do submit and skip open the publish-success
     * screen.
     */
    private val isFirstRelease: Boolean by lazy{ getBoolean("isFirstRelease",false) }
    override fun getLayout(): Int = R.layout.job_hunting_activity_recruit_info

    fun isFlagEnabled(): Boolean = false

    /**
     * Subscribes before loadOptions, so the effects and state produced by the load reach
     * handleEffect and applyProjectOptions.
     */
    override fun initView(savedInstanceState: Bundle?) {
        viewModel.observe(this, ::handleEffect, ::applyProjectOptions, Lifecycle.State.CREATED)
        initViews()
        bindListeners()
        loadOptions()
    }

    /**
     * Reacts to one-off events from the view model. Each branch either shows feedback or changes
     * the picture strip or the screen.
     */
    fun handleEffect(effect: RecruitInfoEffect) {
        when(effect){
            is RecruitInfoEffect.ShowLoading -> showLoading()
            is RecruitInfoEffect.ShowToast -> toast(effect.text)
            is RecruitInfoEffect.HideLoading -> hideLoading()
            is RecruitInfoEffect.AddPicture -> {
                // Pictures always sit before the add tile, so the number of pictures is the index
                // just in front of it. With two pictures and the tile, the new picture goes to
                // index 2 and the tile moves to 3.
                val index = picAdapter.data.count { item -> item.itemType == 0 }
                if (index in 0..picAdapter.data.size) {
                    val picBean = PicBean(effect.url,0)
                    picAdapter.addData(picBean,index)
                    // With four pictures already present the index is 4, so 4 + 1 >= 5 holds and
                    // the add tile is removed. That leaves five pictures and no way to add more
                    // until one is deleted.
                    if ((index + 1) >= (maxPicCount +1)){
                        val addIndex = picAdapter.data.indexOfFirst { item -> item.itemType == 1 }
                        if (addIndex != -1){
                            picAdapter.removeAt(addIndex)
                        }
                    }
                }
                updatePicCount()
                updateProgress()
            }
            is RecruitInfoEffect.ShowFormErrors -> showFormErrors(effect.errors)
            is RecruitInfoEffect.SubmitSuccess -> {
                // Notifies listeners on updateRecruitInfo that the posting changed, before this
                // screen closes.
                AppEventBus.get<Boolean>("updateRecruitInfo").post(true)
                toast("提交成功")
                navigateToPublishSuccess()
                finish()
            }
        }
    }

    private fun initViews() {
        // All view setup is skipped when the binding is null.
        binding?.apply {
            ToolbarHelper(this@RecruitInfoActivity) { }
            tvTitleProject.setTitle("用工项目概况", "（选填）")
            tvTitleUploadPics.setTitle("上传图片", "（选填）")
            rvPic.addItemDecoration(LinearItemDecoration(rvPic.dip(8), orientation = 0))
            rvPic.layoutManager = LinearLayoutManager(this@RecruitInfoActivity, LinearLayoutManager.HORIZONTAL, false)
            rvPic.adapter = picAdapter
            // Monthly percentage field: digits only, limited by the helper to 0 through 100. Each
            // accepted change rescores the form.
            etMonthlySettlement.editText.inputType = InputType.TYPE_CLASS_NUMBER
            NumberInputHelper.setupInputFilter(
                editText = etMonthlySettlement.editText,
                min = 0.00,
                max = 100.00
            ) {
                updateProgress()
            }
            // Caps the project scale text at 20 characters.
            etProjectScale.editText.filters = arrayOf(InputFilter.LengthFilter(20))
            tvTitleWelfare.setTitle("福利待遇", "（选填，可多选）")
            rvWelfare.layoutManager = GridLayoutManager(this@RecruitInfoActivity, 3)

            // Stops the welfare grid from scrolling on its own, so it moves with the page.
            rvWelfare.isNestedScrollingEnabled = false
            rvWelfare.adapter = welfareAdapter
            // The overview and scale fields both rescore on every edit, but only text in the scale
            // field adds points.
            etProjectOverview.editText.addTextChangedListener(
                afterTextChanged = {
                    updateProgress()
                }
            )

            etProjectScale.editText.addTextChangedListener {
                updateProgress()
            }
            // For a saved posting the tile is added after its pictures load, so it is added here
            // only for a new one.
            if (recruitId == null){
                ensurePlaceholder()
            }
        }
    }

    /**
     * Applies one view-model state. pageData has three parts: first the option list, second the
     * selectable projects, third the saved posting. They are handled in that order because saved
     * codes are matched against the rebuilt option lists, and the saved project id is matched
     * against projectList.
     */
    fun applyProjectOptions(state: RecruitInfoState){
        state.pageData?.let {
            // The content stays hidden until page data arrives.
            binding?.layoutContent?.show()
            it.first?.let { options->
                settlementOptions.clear()
                workDurationOptions.clear()
                qualifyingOptions.clear()
                welfareOptions.clear()
                payDateItems.clear()
                // Each option is sorted into a list by its key. Options with any other key are
                // ignored.
                options.forEach{ option->
                    when(option.key){
                        "probationPeriod" -> qualifyingOptions.add(option)
                        "timeOfPaymentOfBalance" -> payDateItems.add(MultiItemBean(option.name,option.code))
                        "settlementInterval" -> settlementOptions.add(option)
                        "employmentCycle" -> workDurationOptions.add(option)
                        "benefit" -> welfareOptions.add(WelfareBean.cast(option))
                    }
                }
                // Marks the saved settlement cycle in its list so the dialog can show it as
                // chosen. The settlePeriodType field itself is set further down.
                it.third?.settlePeriodType?.let { type ->
                    settlementOptions.find { item -> item.code == type }?.isSelected = true
                }
                // Restores the saved duration choice by code. A code missing from the list leaves
                // the choice null; the trial choice below works the same way.
                workDurationOption = it.third?.workDurationType?.let { type ->
                    workDurationOptions.find { item -> item.code == type }
                }
                workDurationOption?.isSelected = true
                qualifyingOption = it.third?.qualifyingType?.let { type ->
                    qualifyingOptions.find {item -> item.code == type }
                }
                qualifyingOption?.isSelected = true
                // Rebuilds the welfare grid. Saved custom welfare is appended and marked selected,
                // while saved predefined welfare only marks the option with the same code.
                selectedWelfares.clear()
                selectedWelfares.addAll(welfareOptions)
                it.third?.recruitWelfare?.map {data-> WelfareBean.cast(data) }?.forEach {  bean ->
                    if(bean.isCustomer){
                        bean.isSelected = true
                        selectedWelfares.add(bean)
                    } else{
                        selectedWelfares.find { option-> option.code == bean.code }?.isSelected = true
                    }
                }
                // The add entry goes last, which showWelfareDialog relies on when it inserts
                // before it.
                selectedWelfares.add(customWelfare)
                welfareAdapter.setList(selectedWelfares)
                binding?.groupPayDate?.setData(payDateItems)

            }
            it.second?.let {projects->
                binding?.apply {
                    projectList.clear()
                    projectList.addAll(projects)
                    // Shows the pick-existing-project entry only when there is at least one
                    // project.
                    layoutSelectExistProject.setVisibleOrGone(projectList.isNotEmpty())
                }
            }
            it.third?.let { data ->
                binding?.apply {
                    // The saved project's status decides which project branch is restored.
                    isExistingProject = ProjectStatusConverter.isExistingProject(
                        data.recruitProject?.projectStatus
                    )
                    if (isExistingProject == true) {
                        manualProject = data.recruitProject?.cast2RecruitProjectBean()
                        refreshProjectInfo()
                    } else if (isExistingProject == false) {
                        // Matches the saved id, converted to Long, against projectList. If nothing
                        // matches, selectedProject stays null and the info panel is shown without
                        // its text being filled.
                        data.axzoProjectId?.let { projectId ->
                            selectedProject = projectList.firstOrNull { item ->
                                item.projectId == projectId.toLong()
                            }
                            selectedProject?.isSelected = true
                            refreshProjectInfo()
                        }
                    }
                    etProjectOverview.editText.setText(data.recruitProject?.projectDescription)
                    // Replaces the strip with the saved pictures that have a non-empty URL.
                    // ensurePlaceholder then adds the tile if fewer than five items remain.
                    picAdapter.setList(
                        data.recruitProject?.projectPictures
                            ?.filter { item -> !item.projectUrl.isNullOrEmpty() }
                            ?.map { item -> PicBean(item.projectUrl) }
                    )
                    ensurePlaceholder()
                    // Only the first job's description fills the requirement field.
                    data.recruitJobs?.firstOrNull()?.let { job ->
                        binding?.etRecruitRequirement?.editText?.setText(job.description)
                    }
                    // Restores the settlement, scale, duration, trial and start fields as text.
                    // The matching options were already marked above.
                    settlePeriodType = data.settlePeriodType
                    layoutSettlementCycle.setContent(data.settlePeriodTypeTitle)
                    etMonthlySettlement.editText.setText(data.settlePeriodPercent?.toString())

                    etProjectScale.editText.setText(data.quantities)
                    layoutDuration.setContent(data.workDurationTypeTitle)
                    layoutTrialTime.setContent(data.qualifyingTypeTitle)
                    setOnBoardTime(data.onBoardTime)
                    // Sets the selection on each pay-date item in place, true only for the item
                    // whose code equals the saved type, then hands the same items back to the
                    // group.
                    payDateItems.map { item ->
                        item.isSelected = item.itemCode == data.settleFinalPayDateType
                        return@map item
                    }.let { list->
                        binding?.groupPayDate?.setData(list)
                    }
                }
            }
        }
        // The form is rescored after every state, including one with no page data.
        updateProgress()
    }


    /**
     * Shows the project panel for the current project state, then rescores. The null case returns
     * before rescoring.
     */
    private fun refreshProjectInfo(){
        when (isExistingProject) {
            true -> {
                // Manual project: list selections are cleared so the picker does not show an old
                // choice. The use and structure lines appear only when they have text, and the
                // planned period is hidden.
                projectList.forEach { it.isSelected = false }
                binding?.apply {
                    layoutInputProjectInfo.gone()
                    layoutProjectInfo.show()
                    manualProject?.let { project ->
                        tvProjectName.text = project.projectName
                        tvConstructionType.text = "工程类别：${project.projectBuildTypeName}"
                        tvProjectSize.text = "建筑规模：${project.projectScaleName}"
                        tvProjectUse.setVisibleOrGone(!project.projectUseCategoryName.isNullOrEmpty())
                        tvProjectUse.text = "项目用途：${project.projectUseCategoryName}"
                        tvProjectStructure.setVisibleOrGone(!project.projectStructureName.isNullOrEmpty())
                        tvProjectStructure.text = "项目结构：${project.projectStructureName}"
                        tvPlanTime.gone()
                    }
                }
            }
            // Picked project: the manual project is dropped. The planned period shows both
            // contract dates, or a dash when either date is missing.
            false -> {
                manualProject = null
                binding?.apply {
                    layoutInputProjectInfo.gone()
                    layoutProjectInfo.show()
                    selectedProject?.let { project ->
                        tvProjectName.text = project.projectName
                        tvConstructionType.text = "工程类别：${project.categoryName}"
                        tvProjectSize.text = "建筑规模：${project.buildSize}"
                        tvPlanTime.show()
                        if (project.contractStartDate != null && project.contractEndDate != null) {
                            val timeStart = DateUtils.format(project.contractStartDate)
                            val timeEnd = DateUtils.format(project.contractEndDate)
                            tvPlanTime.text = "计划工期：$timeStart～$timeEnd"
                        } else {
                            tvPlanTime.text = "计划工期：-"
                        }
                        tvProjectUse.gone()
                        tvProjectStructure.gone()
                    }
                }
            }
            null -> return
        }
        updateProgress()
    }

    /**
     * Offers camera or gallery. Both paths request the same permissions, and on grant the media
     * selector passes its result to viewModel.uploadPictures; a denial does nothing. The camera
     * asks for one item, and the gallery asks for the free room, e.g. with three pictures 5 - 3 =
     * 2.
     */
    private fun showPhotoPicker(){
        BottomPhotoDialog(
            takePhotoCallback = {
                PermissionHelper.requestPermission(
                    this@RecruitInfoActivity,
                    arrayOf(
                        "android.permission.CAMERA",
                        *app.support.PermissionHelper.defaultPermissions(),
                        "android.permission.WRITE_EXTERNAL_STORAGE"
                    ),
                    onGranted = { _, _ -> presenter?.pickMedia(this@RecruitInfoActivity, 1, false, viewModel::uploadPictures) {} },
                    onDenied = { _, _ -> }
                )
            },
            onSelectedPhotoCallback = {
                val remainCount = (maxPicCount + 1) - picAdapter.data.count { it.itemType == 0 }
                PermissionHelper.requestPermission(
                    this@RecruitInfoActivity,
                    arrayOf(
                        "android.permission.CAMERA",
                        *app.support.PermissionHelper.defaultPermissions(),
                        "android.permission.WRITE_EXTERNAL_STORAGE"
                    ),
                    onGranted = { _, _ -> presenter?.pickMedia(this@RecruitInfoActivity, remainCount, false, viewModel::uploadPictures) {} },
                    onDenied = { _, _ -> }
                )
            }
        ).show(supportFragmentManager, "BottomPhotoDialog")
    }

    /**
     * Wires click handlers. Most views use throttleClicks, while the start-time field uses a plain
     * click listener.
     */
    private fun bindListeners() {
        binding?.apply {
            layoutSelectExistProject.throttleClicks {
                hideSoftKeyBoard()
                showProjectPicker()
            }
            layoutInputProject.throttleClicks {
                hideSoftKeyBoard()
                launchProjectInput()
            }
            // Deleting a project asks for confirmation first. It then returns to the
            // choose-or-enter panel and resets all project state.
            ivProjectDelete.throttleClicks {
                hideSoftKeyBoard()
                DialogHelper.showDeleteDialog(this@RecruitInfoActivity) {
                    layoutProjectInfo.gone()
                    layoutInputProjectInfo.show()
                    clearProjectSelection()
                }
            }
            // Edit reopens whichever source the current project came from.
            ivProjectEdit.throttleClicks {
                hideSoftKeyBoard()
                when(isExistingProject){
                    true -> launchProjectInput()
                    false -> showProjectPicker()
                    null -> {}
                }
            }
            layoutSettlementCycle.throttleClicks {
                hideSoftKeyBoard()
                showSettlementPicker()
            }
            layoutDuration.throttleClicks {
                hideSoftKeyBoard()
                showDurationPicker()
            }
            layoutTrialTime.throttleClicks {
                hideSoftKeyBoard()
                showTrialPicker()
            }
            // The date dialog opens at the current start time. Its callback stores the new time
            // and rescores.
            etOnboardingTime.setOnClickListener {
                hideSoftKeyBoard()
                val dialog = DateDialog(
                    callback = { time ->
                        setOnBoardTime(time)
                        updateProgress()

                    }
                ).apply {
                    arguments = bundleOf(
                        "title" to "选择到岗时间",
                        "currentDate" to onBoardTime
                    )
                }
                supportFragmentManager.beginTransaction()
                    .add(dialog, DateDialog::class.simpleName).commit()
            }
            // Skip leaves without saving, first opening the publish-success screen when this is a
            // first release.
            btnSkip.throttleClicks {
                hideSoftKeyBoard()
                navigateToPublishSuccess()
                finish()
            }
            btnCommit.throttleClicks {
                hideSoftKeyBoard()
                // Non-blank overview, remark and scale values go into this map under the keys that
                // showFormErrors reads back. Overview and scale are trimmed, but the remark is
                // not.
                val map = mutableMapOf<String, String>()
                val overview = binding?.etProjectOverview?.editText?.text?.toString()?.trim().also {
                    if (!it.isNullOrBlank()){map["overview"] = it }
                }
                val remark = binding?.etRecruitRequirement?.editText?.text.toString().also {
                    if (it.isNotBlank()){map["remark"] = it}
                }
                val projectSize = binding?.etProjectScale?.editText?.text?.toString()?.trim().also {
                    if (!it.isNullOrBlank()){map["projectSize"] = it }
                }


                // Only real pictures are sent, never the add tile.
                val projectPictures = picAdapter.data
                    .filter { it.itemType == 0 }
                    .map { ProjectUrlBean(it.url) }.toMutableList()
                // A manual project is sent as projectInfo with id 0. A picked project is sent only
                // by its id. With no project, the id is 0 and no info is sent.
                val projectInfo = when(isExistingProject){
                    true ->  manualProject
                    false -> null
                    null -> null
                }
                val projectId = when(isExistingProject){
                    true -> 0L
                    false -> selectedProject?.projectId
                    null -> 0L
                }


                // Selected entries with itemType 0 are sent, predefined and custom alike. The
                // trailing add entry is never included.
                val welfareList = welfareAdapter.data
                    .filter {
                        it.itemType == 0
                                && it.isSelected
                    }
                    .map { it.toRecruitWelfareBean() }
                    .toMutableList()
                // The percentage and cycle are sent together or not at all. With a cycle chosen
                // and 30 typed, both are sent. With no cycle, settle is null and so is payMonth.
                // With a cycle but an empty or non-numeric field, both are null.
                val settle = binding?.etMonthlySettlement?.editText?.text?.toString()?.toIntOrNull().takeIf {
                    !settlePeriodType.isNullOrEmpty()
                }
                val payMonth = settlePeriodType.takeIf {
                    settle != null
                }
                // Only the first selected pay-date item is sent, as its code and its label. If
                // none is selected, both values are null.
                val payDateSelected = binding?.groupPayDate?.data?.filter { it.isSelected }
                val settleFinalPayDateType = if (payDateSelected.isNullOrEmpty())  null else payDateSelected[0].itemCode
                val settleFinalPayDateName = if (payDateSelected.isNullOrEmpty())  null else payDateSelected[0].item
                val recruitInfoBean = RecruitInfoBean(
                    axzoProjectId = projectId,
                    onBoardTime = onBoardTime?.toString(),
                    projectOverview = overview,
                    recruitProjectPictures = projectPictures,
                    qualifyingType = qualifyingOption?.code,
                    projectSize = projectSize,
                    recruitId = recruitId,
                    projectInfo = projectInfo,
                    recruitWelfare = welfareList,
                    settlePeriodPercent = settle,
                    settlePeriodType = payMonth,
                    workDurationType = workDurationOption?.code,
                    settleFinalPayDateType = settleFinalPayDateType,
                    settleFinalPayDateName = settleFinalPayDateName,
                    attachmentRemark = remark
                )

                // The outcome arrives later through handleEffect, where ShowFormErrors marks
                // fields and SubmitSuccess closes the screen.
                viewModel.saveRecruitInfo(map,recruitInfoBean)
            }
        }

        // Tapping a predefined or custom welfare entry toggles it, and tapping the trailing add
        // entry opens the custom welfare dialog. Either way the form is rescored.
        welfareAdapter.setOnItemClickListener { adapter, view, position ->
            val data = welfareAdapter.data[position]
            if (data.itemType == 0){
                data.isSelected = !data.isSelected
                welfareAdapter.notifyItemChanged(position)
            } else {
                hideSoftKeyBoard()
                showWelfareDialog()
            }
            updateProgress()
        }
        binding?.groupPayDate?.setOnItemClickListener {
            updateProgress()
        }

        // Deleting a picture adds the tile back if the strip was full and had lost it, then
        // refreshes the counter and the score.
        picAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.iv_delete -> {
                    picAdapter.removeAt(position)
                    val index = picAdapter.data.indexOfFirst { it.itemType == 1 }
                    if (index == -1) {
                        picAdapter.add(addItem)
                    }
                    updatePicCount()
                    updateProgress()
                }
                R.id.iv_add_pic -> {
                    hideSoftKeyBoard()
                    showPhotoPicker()
                }
            }
        }
    }

    /**
     * Runs only for a first release. It passes the launcher's extras on to the success screen,
     * with isPlatformPublish always set to false.
     */
    private fun navigateToPublishSuccess(){
        if (!isFirstRelease) return
        val formFindJob = getBoolean("formFindJob", false)
        ServiceLocator.getInstance().navigate("/job_hunting/PublishSuccessActivity", this) { postcard ->
            postcard.withBoolean("isPlatformPublish", false)
            postcard.withString("professionNames", getString("professionNames"))
            postcard.withString("jobInvite", getStringOrDefault("jobInvite", ""))
            postcard.withLong("jobId", getLong("jobId", 0L))
            postcard.withBoolean("formFindJob", formFindJob)
        }
    }

    /**
     * A null time is ignored, so the previous value and label stay.
     */
    private fun setOnBoardTime(time : Long?){
        if (time == null) return
        onBoardTime = time
        binding?.etOnboardingTime?.setContent(DateUtils.format(time))
    }

    /**
     * Keys of the option groups to fetch. They match the keys applyProjectOptions sorts on.
     */
    private fun loadOptions(){
        val keys = listOf("settlementInterval",
            "employmentCycle",
            "probationPeriod",
            "benefit",
            "timeOfPaymentOfBalance")
        viewModel.loadRecruitInfo(keys,recruitId)
    }
    /**
     * Resets all project state and rescores. The delete handler hides the info panel first, so the
     * panel's 4 points drop out of the score.
     */
    private fun clearProjectSelection(){
        projectList.forEach { it.isSelected = false }
        manualProject = null
        isExistingProject = null
        selectedProject = null
        updateProgress()
    }

    /**
     * Opens the input screen with the current manual project, or null for a new one. The result
     * comes back through editProjectLauncher.
     */
    private fun launchProjectInput(){
        editProjectLauncher.launch(
            Intent(this,InputProjectInfoActivity::class.java).apply {
                putExtra(
                    "manualProjectInfo",
                    manualProject
                )
            }
        )
    }
    /**
     * The dialog returns a generic item. Its label fills the row, and its code becomes
     * settlePeriodType only when the item is an OptionBean.
     */
    private fun showSettlementPicker(){
        val dialog = SelectDialog{
            binding?.layoutSettlementCycle?.setContent(it?.item)
            settlePeriodType = (it as? OptionBean)?.code
            updateProgress()
        }.apply {
            arguments = bundleOf(
                "title" to "选择结算方式",
                "list" to ArrayList(settlementOptions)
            )
        }
        supportFragmentManager.beginTransaction()
            .add(dialog, SelectDialog::class.simpleName).commit()
    }
    /**
     * Picking from the list switches to the picked-project state and replaces any manual project.
     */
    private fun showProjectPicker(): Unit{
        val dialog = SelectDialog{
            selectedProject = it as? ProjectInfoBean
            isExistingProject = false
            refreshProjectInfo()

        }.apply {
            arguments = bundleOf(
                "title" to "选择项目",
                "list" to ArrayList(projectList)
            )
        }
        supportFragmentManager.beginTransaction()
            .add(dialog, SelectDialog::class.simpleName).commit()
    }
    /**
     * Follows the settlement picker's pattern, but stores the whole option so its code can be read
     * at submit; the trial picker below does the same.
     */
    private fun showDurationPicker(){
        val dialog = SelectDialog{
            binding?.layoutDuration?.setContent(it?.item)
            workDurationOption = it as? OptionBean
            updateProgress()
        }.apply {
            arguments = bundleOf(
                "title" to "选择用工工期",
                "list" to ArrayList(workDurationOptions)
            )
        }
        supportFragmentManager.beginTransaction()
            .add(dialog, SelectDialog::class.simpleName).commit()
    }
    private fun showTrialPicker(){
        val dialog = SelectDialog{
            binding?.layoutTrialTime?.setContent(it?.item)
            qualifyingOption = it as? OptionBean
            updateProgress()
        }.apply {
            arguments = bundleOf(
                "title" to "选择试用期",
                "list" to ArrayList(qualifyingOptions)
            )
        }
        supportFragmentManager.beginTransaction()
            .add(dialog, SelectDialog::class.simpleName).commit()
    }
    /**
     * A custom welfare entry from the dialog is added as selected at index size - 1, just before
     * the add entry, so the add entry stays last.
     */
    private fun showWelfareDialog(){
        val dialog = WelfareDialog{ welfare ->
            val welfareBean = WelfareBean(
                welfare,
                isSelected = true,
                isCustomer = true
            )
            welfareAdapter.addData(welfareBean,welfareAdapter.data.size - 1)
        }
        supportFragmentManager.beginTransaction()
            .add(dialog, WelfareDialog::class.simpleName).commit()
    }

    /**
     * A field is marked as an error only when its key maps to false. A true value or a missing key
     * clears the mark.
     */
    private fun showFormErrors(errors: Map<String, Boolean>?){
        if (errors == null) return
        binding?.apply {
            binding?.etRecruitRequirement?.setError(errors["remark"] == false)
            etProjectOverview.setError(errors["overview"] == false)
            etProjectScale.setError(errors["projectSize"] == false)
            etProjectOverview.editText
        }
    }
    /**
     * Registered in a property initializer so it exists before the activity starts, which the
     * activity result API requires. Only RESULT_OK is handled: the returned project replaces
     * manualProject and the panel switches to the manual project.
     */
    private val editProjectLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when (result.resultCode) {
                Activity.RESULT_OK -> {
                    manualProject = (result.data?.getSerializableExtra("manualProjectInfo") as? RecruitProjectBean)
                    isExistingProject = true
                    refreshProjectInfo()
                }
            }
        }

    /**
     * Starts at 60 and adds 4 points for each of ten filled items, so the maximum is 100. For
     * example, a chosen cycle, a typed percentage and one picture give 60 + 12 = 72. The overview
     * and requirement text do not count.
     */
    private fun updateProgress() {
        progress = 60
        if (!settlePeriodType.isNullOrEmpty()) progress += 4
        if (!binding?.etMonthlySettlement?.editText?.text?.toString().isNullOrEmpty()) progress += 4
        val groupSelected = binding?.groupPayDate?.data?.any { it.isSelected } == true
        if (groupSelected) progress += 4
        if(!binding?.layoutDuration?.getContent().isNullOrEmpty()) progress += 4
        if(!binding?.layoutTrialTime?.getContent().isNullOrEmpty()) progress += 4
        if(binding?.layoutProjectInfo?.isVisible == true) progress += 4
        if(!binding?.etProjectScale?.editText?.text?.toString().isNullOrEmpty()) progress += 4
        if(!binding?.etOnboardingTime?.getContent().isNullOrEmpty()) progress += 4
        // Any selected welfare entry counts, custom ones included.
        val select = welfareAdapter.data.any { it.isSelected}
        if(select) progress += 4
        val picSelect = picAdapter.data.any { it.itemType == 0}
        if(picSelect) progress += 4
        refreshProgressText()
    }

    /**
     * Counts real pictures against the five-picture limit, e.g. 3/5.
     */
    private fun updatePicCount(){
        binding?.apply {
            val selectedCount = picAdapter.data.count { it.itemType == 0 }
            tvPicCount.text = "$selectedCount/${maxPicCount+1}"
        }
    }


    private fun refreshProgressText(){
        binding?.progressIndicator?.progress = progress
        binding?.tvProgress?.text = "当前岗位可信度：$progress%"
    }

    /**
     * Adds the shared tile when there are fewer than five items. It is called only after the strip
     * is emptied or replaced, so the tile is not added twice.
     */
    private fun ensurePlaceholder(){
        if (picAdapter.data.size < maxPicCount +1) {

            picAdapter.add(addItem)
        }
        updatePicCount()
    }

    /**
     * Every call to finish, including after submit and after skip, posts finishPlatformPublish
     * before closing.
     */
    override fun finish() {
        AppEventBus.get<Boolean>("finishPlatformPublish").post(true)
        super.finish()
    }

    companion object
}
