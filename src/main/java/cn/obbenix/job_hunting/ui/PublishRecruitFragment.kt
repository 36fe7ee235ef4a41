/*
 * Drives the screen for publishing a new recruitment posting or modifying an existing one: work
 * address, work type with skills, worker count, job requirements, work hours and overtime pay,
 * with pricing delegated to a PricingFragment. initView first subscribes to view-model effects and
 * state, sets up views, listeners and event-bus observers, and then asks for location permission;
 * every permission and location outcome ends in loadRecruitData. Loaded details come back as
 * PricingEffect values and fill the form, while results from other screens (address picker, work
 * type picker, job templates, history jobs) arrive over AppEventBus. The requirements section is
 * shown only once refreshOtherLayout finds an address, a work type and a worker count. commit
 * validates through checkForm, where the first error wins, and then submitRecruit builds a
 * RecruitBean for the view model.
 */
package cn.obbenix.job_hunting.ui

import config.WxAppConfig
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.obbenix.base.BaseDbFragment
import cn.obbenix.job_hunting.R
import cn.obbenix.job_hunting.adapter.RecommendWorkTypeAdapter
import cn.obbenix.job_hunting.adapter.WorkTypeAdapter
import cn.obbenix.job_hunting.databinding.FragmentPublishRecruitBinding
import cn.obbenix.job_hunting.pojo.JobQuote
import cn.obbenix.job_hunting.pojo.PublishRecruitResultBean
import cn.obbenix.job_hunting.pojo.RecruitAddressBean
import cn.obbenix.job_hunting.pojo.RecruitBean
import cn.obbenix.job_hunting.pojo.RecruitDetailBean
import cn.obbenix.job_hunting.pojo.RecruitDetailJobBean
import cn.obbenix.job_hunting.pojo.RecruitJobBean
import cn.obbenix.job_hunting.pojo.RecruitJobProfession
import cn.obbenix.job_hunting.pojo.UnitBean
import cn.obbenix.job_hunting.pojo.WorkTypeDetailBean
import cn.obbenix.job_hunting.pojo.WorkTypeWrapper
import cn.obbenix.job_hunting.ui.fragment.PricingFragment
import cn.obbenix.job_hunting.utils.JobOptionUtils
import cn.obbenix.job_hunting.utils.TimeConverter
import cn.obbenix.job_hunting.utils.WorkTypeConverter
import cn.obbenix.job_hunting.viewmodel.PublishRecruitViewModel
import cn.obbenix.resources.R as ResR
import cn.obbenix.services.ServiceLocator
import com.zenletor.core.ext.color
import com.zenletor.core.ext.hideSoftKeyBoard
import com.zenletor.core.ext.setVisibleOrGone
import com.zenletor.core.ext.toDateString
import com.zenletor.core.ext.visible
import androidx.core.view.isVisible
import cn.obbenix.services.flowex.observe
import cn.obbenix.ui.dialogs.SelectDialog
import cn.obbenix.ui.dialogs.TimeRangeDialog
import cn.obbenix.ui.dialogs.showCommDialog
import cn.obbenix.ui.ext.textSpan
import v2.PricingEffect
import v2.PublishRecruitState
import eventbus.AppEventBus
import ext.clickWithTrigger
import ext.gone
import ext.toast
import helper.NumberInputHelper
import app.support.PermissionHelper
import helper.PickerHelper
import json.GsonHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import map.MapHelper
import worktype.WorkTypeHelper

/**
 * 发布招工
 */
class PublishRecruitFragment : BaseDbFragment<FragmentPublishRecruitBinding>() {
    /**
     * Taken from the host activity's intent, with 0 treated as absent, so null means a new
     * recruitment; a non-null value triggers the detail load and is sent as recruitmentId.
     */
    private val recruitId: Long? by lazy {
        activity?.intent?.getLongExtra("recruitId", 0L)?.takeIf { it != 0L }
    }
    /**
     * Same 0-means-absent rule as recruitId; passed into RecruitJobBean on submit.
     */
    private val jobId: Long? by lazy {
        activity?.intent?.getLongExtra("jobId", 0L)?.takeIf { it != 0L }
    }
    /**
     * Modify mode hides the form until details load, locks work type editing and deleting,
     * disables history copying, and makes commit ask for confirmation before submitting.
     */
    private val isModify: Boolean by lazy {
        activity?.intent?.getBooleanExtra("isModify", false) ?: false
    }
    /**
     * Defaults to false and is forwarded to the job template screen.
     */
    private val isFormFindJob by lazy { getBoolean("formFindJob", false) }
    /**
     * Both helpers may be null; every use is safe-called, so a missing service makes location,
     * address picking and work type picking silently do nothing.
     */
    private val mapHelper: MapHelper? by lazy { ServiceLocator.getInstance().getService(MapHelper::class.java) }
    private val workTypeHelper: WorkTypeHelper? by lazy { ServiceLocator.getInstance().getService(WorkTypeHelper::class.java) }
    private val viewModel by viewModels<PublishRecruitViewModel>()

    /**
     * Reuses a PricingFragment already sitting in the parent manager's container_fragment,
     * otherwise creates a new one that addPricingFragment attaches later; because it is lazy, the
     * first access decides which instance is used for the fragment's lifetime.
     */
    private val pricingFragment by lazy { parentFragmentManager.findFragmentById(R.id.container_fragment) as? PricingFragment ?: PricingFragment() }

    // 地址
    private var address: RecruitAddressBean? = null

    // 当前地址
    private var currentAddress: RecruitAddressBean? = null
    /**
     * Copied from the loaded recruitment address and written onto whatever address is submitted,
     * so a newly picked address still carries the original id.
     */
    private var addressId: Long? = null

    // 发布招工成功后返回的数据
    private var publishResult: PublishRecruitResultBean? = null

    // 工种
    private var profession: RecruitJobProfession? = null

    // 招工详情
    private var recruitDetail: RecruitDetailBean? = null
    /**
     * First job of the loaded recruitment; supplies the saved unit code in setDrawingUnits and the
     * jobStatus checks in refreshOtherLayout and showRecruitInfo.
     */
    private var recruitJobDetail: RecruitDetailJobBean? = null

    // 修改工种期间为 true，此时选好工种后不刷新其他表单
    private var selectingWorkType = false

    // 是否从历史岗位复制
    private var copyingHistory = false

    /**
     * Time-of-day values for the work-hour range; 0 means unset, and submitRecruit sends null for
     * 0.
     */
    var startDate: Long = 0
    var endDate: Long = 0

    // 纬度
    private var latitude: Double? = null

    // 经度
    private var longitude: Double? = null

    /**
     * Backing list for the unit picker, replaced wholesale by setDrawingUnits.
     */
    private var units = ArrayList<UnitBean>()

    private var unit: UnitBean? = null
    /**
     * null means no quote type chosen yet; true is COMPOSED and false is SEPARATED, which is what
     * submitRecruit turns into quoteType.
     */
    private var isComposedQuote: Boolean? = null

    // 是否有招工 ID
    private val hasRecruitId by lazy { recruitId != null }
    /**
     * Starts true only when there is no recruitId; set true by work type selection and false by
     * history copy, and read by refreshProfessionData to decide whether to fetch work type detail.
     */
    private var isCreating = true
    private val timeFormat = "HH:mm"
    private var sex: String? = null
    private var qualityRequire: String? = null
    /**
     * Overtime pay code; the value MULTIPLE_CALCULATION is the one that reveals the wage
     * multiplier field.
     */
    private var overtimePay: String? = null
    private var workTime: String? = null
    /**
     * Captured from the drawing unit field during checkForm and parsed to a BigDecimal in
     * submitRecruit.
     */
    private var contentRequire: String? = null
    private var workTypeDetail: WorkTypeDetailBean? = null

    val workTypeAdapter by lazy {
        WorkTypeAdapter()
    }
    val recommendAdapter by lazy {
        RecommendWorkTypeAdapter()
    }

    override fun getLayout(): Int = R.layout.fragment_publish_recruit

    /**
     * Does nothing on null. Takes the first job as the job detail, prefers the saved address over
     * the current location, and when a job exists attaches pricing before setting the profession
     * so that refreshWorkTypeView and refreshProfessionData can push data into it. Shared fields
     * are filled through fillJobFields even when there is no job.
     */
    private fun fillRecruitDetail(recruitDetailBean: RecruitDetailBean?) {
        recruitDetailBean ?: return
        recruitDetail = recruitDetailBean
        getBinding()?.apply {
            // layoutContent is hidden in modify mode by initViews and only revealed here once data
            // has arrived.
            layoutContent.visible()
            recruitDetailBean.recruitJobs?.takeIf { it.isNotEmpty() }?.let { jobs ->
                recruitJobDetail = jobs[0]
            }
            val recruitAddress = recruitDetailBean.recruitAddress
            if (recruitAddress != null && !recruitAddress.isEmptyAddress) {
                address = recruitAddress
                layoutAddress.setContent(recruitAddress.shortName)
                addressId = recruitAddress.addressId
                showAddressMap()
            } else {
                showCurrentAddress()
            }
            recruitJobDetail?.let { recruitJobDetail ->
                addPricingFragment()

                profession = recruitJobDetail.recruitJobProfession
                refreshWorkTypeView()
                refreshProfessionData()

                // A saved count of 0 leaves the field empty rather than showing 0, which is below
                // the 1–999 range the field enforces.
                if (recruitJobDetail.totalWorkers != 0) {
                    layoutWorkerCount.editText.setText(recruitJobDetail.totalWorkers?.toString())
                }
            }
            fillJobFields(recruitDetailBean, recruitJobDetail)
        }
    }

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        // Effects go to handleEffect and state to showRecommendWorkTypes, delivered while the
        // lifecycle is at least CREATED.
        viewModel.observe(this, ::handleEffect, ::showRecommendWorkTypes, Lifecycle.State.CREATED)
        isCreating = recruitId == null
        initViews()
        bindViewListeners()
        observeEvents()
        // Location runs last, after listeners and event observers exist; success hands off to
        // applyLocation in lifecycleScope, while failure or refusal loads the data directly
        // without a current address.
        requestLocationPermission { granted ->
            if (granted) {
                mapHelper?.startLocation(
                    requireContext(),
                    false,
                    onSuccess = { lat: Double, lng: Double, location: Map<String, Any> ->
                        lifecycleScope.launch { applyLocation(lat, lng, location) }
                    },
                    onFail = {
                        loadRecruitData()
                    },
                )
            } else {
                loadRecruitData()
            }
        }
    }

    private fun bindViewListeners() {
        getBinding()?.apply {
            lookJobTemplateLayout.clickWithTrigger {
                // The current profession is serialized to JSON for the template screen and may be
                // serialized as null when no work type is chosen.
                ServiceLocator.getInstance().navigate("/job_hunting/jobTemplateActivity", requireContext()) { postcard ->
                    postcard.withBoolean("formFindJob", isFormFindJob)
                    postcard.withString("jobSkillsJson", GsonHolder.getInstance().adapter(RecruitJobProfession::class.java).toJson(profession))
                }
            }
            layoutAddress.clickWithTrigger {
                // The picker centers on the chosen address, falls back to the current location's
                // fields, and also gets the device position; the result returns through the
                // selectAddressByMap event.
                mapHelper?.selectAddress(
                    requireContext(),
                    lat = address?.lat ?: currentAddress?.lat,
                    lng = address?.lng ?: currentAddress?.lng,
                    city = address?.city ?: currentAddress?.city,
                    cityCode = address?.cityCode ?: currentAddress?.cityCode,
                    myLat = this@PublishRecruitFragment.latitude,
                    myLng = this@PublishRecruitFragment.longitude,
                )
            }
            useCurrentAddressBtn.clickWithTrigger {
                // Copies the located address; if location never succeeded this is null, so
                // showAddressMap builds a map at 0,0 and refreshOtherLayout resets the form.
                address = currentAddress
                showAddressMap()
            }
            btnSelectWorkType.clickWithTrigger {
                workTypeHelper?.selectWorkType(requireContext(), "publish_recruit", isRecruit = true)
            }
            recommendAdapter.setOnItemClickListener { _, _, position ->
                val type = recommendAdapter.data[position]
                // A recommendation carries only a professionId, so the picker is opened in modify
                // mode with just that id and answers through modifyWorkType.
                val wrapper = WorkTypeWrapper(professionId = type.professionId)
                workTypeHelper?.let { helper ->
                    val json = GsonHolder.getInstance().adapter(WorkTypeWrapper::class.java).toJson(wrapper)
                    helper.modifyWorkType(requireContext(), json, "publish_recruit", isRecruit = true)
                }
            }
            layoutEditWorkType.setOnClickListener {
                if (isModify) return@setOnClickListener
                // Set before the profession check so that, while the picker is open,
                // refreshWorkTypeView skips refreshOtherLayout; the modifyWorkType observer clears
                // it afterwards.
                selectingWorkType = true
                val jobProfession = this@PublishRecruitFragment.profession ?: return@setOnClickListener
                val json = WorkTypeConverter.toWorkTypeWrapper(jobProfession)?.let {
                    GsonHolder.getInstance().adapter(WorkTypeWrapper::class.java).toJson(it)
                }
                if (!json.isNullOrEmpty()) {
                    workTypeHelper?.modifyWorkType(requireContext(), json, "publish_recruit", isRecruit = true)
                }
            }
            ivWorkTypeDelete.setOnClickListener {
                lookJobTemplateLayout.setVisibleOrGone(false)
                // With no quote type chosen there is nothing to lose, so the selection clears at
                // once; otherwise a confirmation is shown only when some pricing option is
                // non-empty under the current quote mode, with wording chosen by that mode.
                val composed = isComposedQuote
                if (composed == null) {
                    resetWorkTypeSelection()
                    refreshOtherLayout()
                    return@setOnClickListener
                }
                if (pricingFragment.collectPricingOptionAll().any { !it.isEmpty(composed) }) {
                    val message = if (composed) {
                        "删除后已填写的岗位要求将清空，是否确认删除已选工种及技能？"
                    } else {
                        "删除后已填写的报价详情将清空，是否删除已选工种及技能？"
                    }
                    showCommDialog {
                        content(message)
                        negativeButton("取消")
                        positiveButton("确认") {
                            resetWorkTypeSelection()
                            refreshOtherLayout()
                        }
                    }
                    return@setOnClickListener
                }
                resetWorkTypeSelection()
                refreshOtherLayout()
            }
            tvImproveTip.setOnClickListener {
                navigateToRecruitInfo(recruitDetail)
            }
            btnCommit.clickWithTrigger {
                commit()
            }
            titleBar.rightView.clickWithTrigger {
                // The right title is blanked by ShowCopyHistory when copying is not offered, so an
                // empty title doubles as the switch that disables it.
                if (!isModify && !titleBar.rightView.text.isNullOrEmpty()) {
                    ServiceLocator.getInstance().navigate("/job_hunting/selectHistoryJobs", requireContext())
                }
            }
        }
    }

    private fun initViews() {
        getBinding()?.apply {
            val activity = requireActivity()
            PickerHelper(activity) {
                root.clearFocus()
            }
            layoutDrawingUnit.unit.clickWithTrigger {
                root.hideSoftKeyBoard()
                showUnitDialog()
            }
            workTypeTitle.textSpan {
                append("工种")
                // Colors the skill-requirement suffix differently from the title text.
                appendColor(" (技能要求)", this@PublishRecruitFragment.color(ResR.color.text_73000000))
            }
            selectWorkTypeTitle.textSpan {
                append("工种")
                appendColor(" (技能要求)", this@PublishRecruitFragment.color(ResR.color.text_73000000))
            }
            if (isModify) {
                layoutContent.gone()
                titleBar.setRightTitle("修改招工")
                tvImproveTip.visible()
                ivWorkTypeEdit.gone()
                ivWorkTypeDelete.gone()
                JobOptionUtils.setupImproveTip(tvImproveTip)
                // INVISIBLE rather than GONE keeps the title bar layout stable while removing the
                // history-copy entry.
                titleBar.rightView.visibility = View.INVISIBLE
            }
            layoutWorkTimeV2.editText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            // Work duration is given the bounds 1.0 and 24.0, and any accepted edit clears the
            // field's error.
            NumberInputHelper.setupInputFilter(layoutWorkTimeV2.editText, 1.0, 24.0, 1) {
                layoutWorkTimeV2.setError(false)
            }
            wageMultiplier.editText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            // The multiplier field is given the bounds 1.0 and 10.0; checkForm checks the same
            // range again because an empty or out-of-range value can still remain.
            NumberInputHelper.setupInputFilter(wageMultiplier.editText, 1.0, 10.0, 1) {
                wageMultiplier.setError(false)
            }

            selectWorkDate.clickWithTrigger {
                showTimeRangeDialog()
            }
            layoutOvertimePay.setOnItemClickListener {
                overtimePay = JobOptionUtils.getSelectedOvertimePay(layoutOvertimePay.data)
                layoutOvertimePay.setError(false)
                // The multiplier is shown only for MULTIPLE_CALCULATION; when hidden it is neither
                // validated nor submitted, because wageRatio becomes null.
                wageMultiplier.setVisibleOrGone(overtimePay == "MULTIPLE_CALCULATION")
            }

            recyclerViewWorkType.apply {
                layoutManager = LinearLayoutManager(activity)
                adapter = workTypeAdapter
            }

            JobOptionUtils.setupAgreement(activity, tvAgreement)

            layoutWorkerCount.editText.inputType = InputType.TYPE_CLASS_NUMBER
            // The handler runs refreshOtherLayout on each change, so typing the first digit can
            // reveal the requirements section and clearing the field resets it.
            NumberInputHelper.setupInputFilter(
                layoutWorkerCount.editText,
                1.0,
                999.0,
                handler = { refreshOtherLayout() },
            ) {
                layoutWorkerCount.setError(false)
            }
            layoutWorkerCount.setNeedDivider(false)
            layoutDrawingUnit.editText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            NumberInputHelper.setupInputFilter(layoutDrawingUnit.editText) {
                layoutDrawingUnit.setError(false)
            }

            layoutSex.setData(JobOptionUtils.getSexOptions())
            layoutSex.setErrorTip("请选择性别要求")
            layoutSex.setOnItemClickListener {
                sex = JobOptionUtils.getSelectedSex(layoutSex.data)
                layoutSex.setError(false)
            }
            layoutOvertimePay.setData(JobOptionUtils.getOvertimePayOptions())

            formQuality.setData(JobOptionUtils.getQualityOptions())
            formQuality.setErrorTip("请选择质量要求")
            formQuality.setOnItemClickListener {
                qualityRequire = JobOptionUtils.getSelectedQuality(formQuality.data)
                formQuality.setError(false)
            }

            layoutQuoteType.setData(JobOptionUtils.getQuoteTypeOptions())
            layoutQuoteType.setErrorTip("请选择报价方式")
            layoutQuoteType.setOnItemClickListener {
                // Choosing a quote type rebuilds pricing through showPricing with no quote, so any
                // previously entered pricing is reset.
                isComposedQuote = JobOptionUtils.isComposedQuote(layoutQuoteType.data)
                layoutQuoteType.setError(false)
                showPricing()
            }
            val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            recyclerViewRecommendWorkType.layoutManager = layoutManager
            recyclerViewRecommendWorkType.adapter = recommendAdapter
        }
    }

    private fun observeEvents() {
        // Observers are bound to viewLifecycleOwner, so results posted while the view is gone are
        // not handled here.
        AppEventBus.get<String>("selectAddressByMap").observe(viewLifecycleOwner) {
            it ?: return@observe
            // The picked address replaces the current one, and showAddressMap then re-evaluates
            // whether the requirements section may show.
            address = GsonHolder.getInstance().adapter(RecruitAddressBean::class.java).fromJson(it)
            getBinding()?.layoutAddress?.setError(false)
            showAddressMap()
        }

        AppEventBus.get<String>("selectJobTemplate").observe(viewLifecycleOwner) { beanString ->
            beanString ?: return@observe
            val recruitDetailBean = GsonHolder.getInstance().adapter(RecruitDetailBean::class.java)
                .fromJson(beanString) ?: return@observe

            val recruitDetailJob = recruitDetailBean.recruitJobs?.getOrNull(0)

            // A template overwrites the job fields: the entry is hidden, pricing is rebuilt from
            // the current quote type, fields are cleared, and then the template values, including
            // work hours, are filled in.
            getBinding()?.lookJobTemplateLayout?.visibility = View.GONE
            showPricing()
            resetJobFields()
            getBinding()?.tvJobInfoTitle?.let { scrollToView(it) }
            fillJobFields(recruitDetailBean, recruitDetailJob)
        }

        // 初次选择工种
        AppEventBus.get<String>("selectWorkType").observe(viewLifecycleOwner) {
            Log.e("选择工种-- selectWorkType：", it)
            // Cleared before setWorkType, so on a first selection refreshWorkTypeView also runs
            // refreshOtherLayout.
            this@PublishRecruitFragment.selectingWorkType = false
            // Choosing a type counts as creating, so refreshProfessionData fetches fresh work type
            // detail.
            isCreating = true
            copyingHistory = false
            setWorkType(it)
            refreshProfessionData()
        }

        // 切换工种
        AppEventBus.get<String>("modifyWorkType").observe(viewLifecycleOwner) {
            isCreating = true
            copyingHistory = false
            Log.e("选择工种-- modifyWorkType：", it)
            setWorkType(it)
            refreshProfessionData()
            // Cleared only after setWorkType, so when the edit button started the change,
            // refreshOtherLayout is skipped for this update.
            this@PublishRecruitFragment.selectingWorkType = false
        }
        AppEventBus.get<Any>("authSuccess").observe(viewLifecycleOwner) {
            // Uses the ids kept from the last ShowResult; with none stored, nothing is sent.
            val jobIds = publishResult?.jobIds
            if (!jobIds.isNullOrEmpty()) {
                viewModel.remind(jobIds)
            }
        }

        AppEventBus.get<Any>("authMergeSuccess").observe(viewLifecycleOwner) {
            // Asks the WxAppConfig service to log out with the flag set to true.
            ServiceLocator.getInstance().getService(WxAppConfig::class.java)?.logout(requireContext(), true)
        }

        AppEventBus.get<Any>("modifyTeamType").observe(viewLifecycleOwner) {
            viewModel.init()
        }

        AppEventBus.get<Long>("selectCopyHistoryJob").observe(viewLifecycleOwner) { jobId ->
            isCreating = false
            copyingHistory = true
            viewModel.getHistoryJobDetail(jobId!!)
        }
    }

    // 获取两个定位必要参数后，进行初始化
    suspend fun applyLocation(latitude: Double, longitude: Double, amapLocation: Map<String, Any>) {
        // Stores the parsed current address and coordinates before loading, so later address
        // selection and map building can use them.
        currentAddress = JobOptionUtils.parseLocation(amapLocation)
        this.latitude = latitude
        this.longitude = longitude

        // UI work is forced onto the main dispatcher; the load then follows on the calling
        // coroutine's context.
        withContext(Dispatchers.Main) {
            showCurrentAddress()
        }
        loadRecruitData()
    }

    private fun loadRecruitData() {
        // Cooperation models are fetched only for a new recruitment; an existing recruitment also
        // loads its detail, while init and the template list run in both cases.
        if (recruitId == null) {
            viewModel.fetchCooperationModel()
        }
        viewModel.init()
        recruitId?.let { viewModel.getRecruitDetail(it) }
        viewModel.getJobTemplateList()
    }

    /**
     * 根据工种获取工种相关数据
     */
    fun refreshProfessionData() {
        // Returns early until a profession exists; the id is converted to Long for the view model.
        val professionId = profession?.professionId ?: return
        viewModel.setWorkTypeId(professionId.toLong())
        viewModel.setSelectedProfession(profession!!)
        viewModel.tryFetchJobOptions(profession!!)
        // Work type detail (and with it the template entry) is fetched only for a fresh pick;
        // edits of loaded or copied jobs just hide the template entry.
        if (isCreating && !copyingHistory) {
            viewModel.fetchWorkTypeDetail(profession)
        } else {
            getBinding()?.lookJobTemplateLayout?.visibility = View.GONE
        }
    }

    // 请求定位权限，并处理
    fun requestLocationPermission(action: (Boolean) -> Unit) {
        // Asks for both fine and coarse location; the grant callback reports true, and the denial
        // callback reports false only when its first argument is false.
        PermissionHelper.requestPermissions(
            requireActivity(),
            arrayOf("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"),
            { _, _ ->
                action(true)
            },
        ) { all, _ -> if (!all) action(false) }
    }

    // 初始化地图
    fun showAddressMap() {
        getBinding()?.apply {
            // Showing the map hides the current-location card; the two are mutually exclusive
            // views of the address area.
            publishRecruitAddressLayout.visibility = View.VISIBLE
            layoutAddress.setContent(address?.shortName)
            layoutAddress.setError(false)
            layoutAddress.setNeedDivider(false)

            layoutCurrentAddress.visibility = View.GONE // 隐藏当前地址
            layoutAddressMap.visibility = View.VISIBLE
            // A missing coordinate falls back to 0.0 and a missing full name to an empty string;
            // the device marker is not shown, but the device position is still passed.
            val mapFragment = mapHelper?.createMapFragment(
                lat = address?.lat ?: 0.0,
                lng = address?.lng ?: 0.0,
                formatAddress = address?.fullName ?: "",
                myLat = latitude,
                myLng = longitude,
                addressTitle = address?.shortName,
                showMarker = true,
                showMyLocation = false,
            )
            // A synchronous commit that tolerates saved state, so the map is swapped in
            // immediately; if mapHelper is null the transaction is empty.
            childFragmentManager.beginTransaction().apply {
                mapFragment?.let { replace(mapContainer.id, mapFragment) }
            }.commitNowAllowingStateLoss()

            // The address is one of the gates for the requirements section, so visibility is
            // re-checked after every address change.
            refreshOtherLayout()
        }
    }

    /**
     * Clears the quote type and unit and hides the requirements section, but keeps the profession,
     * address and worker count, so refreshOtherLayout can reopen the section once all gates pass.
     */
    fun resetForm() {
        unit = null
        isComposedQuote = null
        // With isComposedQuote now null, showPricing takes its hide branch.
        showPricing()
        resetJobFields()
        getBinding()?.layoutOther?.gone()
    }

    /**
     * Work hours, overtime pay and the multiplier are left untouched here.
     */
    fun resetJobFields() {
        getBinding()?.apply {
            layoutQuoteType.reset()
            layoutQuoteType.setNeedDivider(false)
            layoutSex.reset()
            formAge.reset()
            layoutWorkTimeV2.reset()
            layoutDrawingUnit.reset()
            formQuality.reset()
            layoutWorkerCount.setNeedDivider(false)
        }
    }

    /**
     * Clears both the local and the pricing fragment's work type state and swaps back to the
     * picker view; pricing is hidden because profession is now null.
     */
    fun resetWorkTypeSelection() {
        getBinding()?.apply {
            this@PublishRecruitFragment.workTypeDetail = null
            this@PublishRecruitFragment.profession = null
            pricingFragment.setWorkTypeDetail(null)
            pricingFragment.setProfession(null)
            layoutSelectWorkType.visible()
            layoutWorkType.gone()
            this@PublishRecruitFragment.unit = null
            this@PublishRecruitFragment.isComposedQuote = null
            layoutQuoteType.reset()
            layoutQuoteType.setNeedDivider(false)
            showPricing()
        }
    }

    fun showCurrentAddress() {
        getBinding()?.apply {
            // Shown only when a current address exists and has a name; a null address yields null,
            // which is not false, so the section is hidden.
            publishRecruitAddressLayout.setVisibleOrGone(currentAddress?.isEmptyByName == false)
            layoutCurrentAddress.visibility = View.VISIBLE
            layoutAddressMap.visibility = View.GONE // 隐藏地图
            tvCurrentAddressName.text = currentAddress?.shortName
            tvCurrentAddressDetail.text = currentAddress?.fullName
            layoutAddress.setNeedDivider(false)
        }
    }

    private fun showRecommendWorkTypes(state: PublishRecruitState) {
        // A null list leaves the adapter as it is; an empty list clears it without hiding the
        // section.
        state.workTypes?.let { recommends ->
            recommendAdapter.replaceAll(recommends)
            if (recommendAdapter.data.isNotEmpty()) {
                getBinding()?.layoutRecommendWorkType?.visible()
            }
        }
    }

    private fun handleEffect(effect: PricingEffect) {
        when (effect) {
            is PricingEffect.ShowLoading -> showLoading()
            is PricingEffect.ShowToastEffect -> toast(effect.message)
            is PricingEffect.ExitEffect -> hideLoading()
            is PricingEffect.RecruitDetailLoaded -> fillRecruitDetail(effect.detail)
            is PricingEffect.WorkTypeLoaded -> effect.detail?.let {
                workTypeDetail = it
                pricingFragment.setWorkTypeDetail(it)
            }
            is PricingEffect.ProfessionsLoaded -> effect.units?.let { pricingFragment.setPricingUnits(it) }
            is PricingEffect.ShowErrors -> {
                // A pricing_unit entry of false marks the unit item as invalid; this key matches
                // the option submitRecruit sends.
                if (effect.errors.get("pricing_unit") == false) {
                    pricingFragment.getPricingUnitItem()?.showError(true, "请勿提交非法内容，报价单位请修改")
                }
            }
            is PricingEffect.ShowResult -> {
                // Listeners are told to refresh for both new and modified recruitments.
                AppEventBus.get<Boolean>("updateRecruitInfo").post(true)
                if (isModify) {
                    toast("提交成功")
                    finish()
                    return
                }
                // Kept so the authSuccess and AuthPublished handlers can use its ids after
                // real-name verification.
                publishResult = effect.result
                // A verifyStatus of false or null both lead to the real-name prompt; only true
                // publishes directly.
                if (effect.result.verifyStatus != true) {
                    showRealNameDialog()
                } else {
                    toast("提交成功")
                    showRecruitInfo(effect.result.recruitId, effect.result.jobIds?.get(0), effect.result.jobInvite)
                    finish()
                }
            }
            is PricingEffect.AuthPublished -> {
                toast("已通过实名认证，招工已发布")
                showRecruitInfo(publishResult?.recruitId)
                finish()
            }
            is PricingEffect.PricingEditable -> pricingFragment.setEditable(effect.editable ?: true)
            is PricingEffect.ShowCopyHistory -> {
                // An empty title is what disables the history-copy click handler.
                getBinding()?.titleBar?.setRightTitle(if (effect.show == true) "复制历史岗位" else "")
            }
            is PricingEffect.DrawingUnits -> setDrawingUnits(effect.units)
            is PricingEffect.ShowJobTemplate -> getBinding()?.lookJobTemplateLayout?.setVisibleOrGone(effect.show)
            else -> Unit
        }
    }

    /**
     * Restores the job fields from a recruitment and an optional job. The quote type maps to
     * isComposedQuote; only COMPOSED restores the saved quote, SEPARATED resets it, and a null
     * type clears pricing. Work hours and overtime are restored from the recruitment itself.
     */
    fun fillJobFields(recruitDetailBean: RecruitDetailBean, recruitDetailJobBean: RecruitDetailJobBean?) {
        getBinding()?.apply {
            if (recruitDetailJobBean != null) {
                val composed = if (recruitDetailJobBean.quoteType != null) {
                    recruitDetailJobBean.quoteType == "COMPOSED"
                } else {
                    null
                }
                isComposedQuote = composed
                layoutQuoteType.setData(
                    JobOptionUtils.getQuoteTypeOptionsSelected(recruitDetailJobBean.quoteType, isModify)
                )
                val quote = if (composed == true) recruitDetailJobBean.jobQuoteVO else null
                if (composed != null) {
                    showPricing(quote)
                    pricingFragment.setJobQuoteRequires(recruitDetailJobBean.jobQuoteRequires)
                } else {
                    pricingFragment.setWorkTypeDetail(null)
                    pricingFragment.setProfession(null)
                    showPricing()
                }
                layoutWorkTimeV2.editText.setText(recruitDetailJobBean.quoteWorkDuration?.toString())
                recruitDetailJobBean.contentRequireValue?.let {
                    layoutDrawingUnit.editText.setText(it.toString())
                }
                layoutSex.setData(JobOptionUtils.getSexOptionsSelected(recruitDetailJobBean.sex))
                sex = recruitDetailJobBean.sex
                layoutSex.setError(false)
                recruitDetailJobBean.ageRequireMin?.let {
                    // A minimum of 0 is left blank.
                    if (it > 0) {
                        formAge.editText.setText(it.toString())
                    }
                }
                recruitDetailJobBean.ageRequireMax?.let {
                    // Only maximums up to 65 are shown; for example, a saved 70 leaves the second
                    // age box empty.
                    if (it <= 65) {
                        formAge.editText2.setText(it.toString())
                    }
                }
                formQuality.setData(JobOptionUtils.getQualityOptionsSelected(recruitDetailJobBean.qualityRequire))
                qualityRequire = recruitDetailJobBean.qualityRequire
                formQuality.setError(false)
            }
            startDate = TimeConverter.toTimeOfDay(recruitDetailBean.workHourStartTime ?: 0L)
            endDate = TimeConverter.toTimeOfDay(recruitDetailBean.workHourEndTime ?: 0L)
            // The range and overtime section appear only when both times are non-zero; otherwise
            // the overtime and multiplier fields are reset and hidden.
            if (startDate != 0L && endDate != 0L) {
                getBinding()?.selectWorkDate?.setContent(
                    startDate.toDateString(timeFormat) + " ~ " + endDate.toDateString(timeFormat)
                )
                layoutOvertimePay.visible()
                overtimePay = recruitDetailBean.overtimePay
                layoutOvertimePay.setData(JobOptionUtils.getOvertimePayOptionsSelected(overtimePay))
                layoutOvertimePay.setError(false)
                if (recruitDetailBean.overtimePay == "MULTIPLE_CALCULATION") {
                    wageMultiplier.visible()
                    val multiple = recruitDetailBean.multiple
                    // A saved multiplier that is null or empty is shown as "0".
                    wageMultiplier.editText.setText(if (!multiple.isNullOrEmpty()) multiple else "0")
                } else {
                    wageMultiplier.reset()
                    wageMultiplier.gone()
                }
            } else {
                layoutOvertimePay.reset()
                layoutOvertimePay.gone()
                wageMultiplier.reset()
                wageMultiplier.gone()
            }
        }
    }

    private fun addPricingFragment() {
        // The guard prevents adding twice; the fragment goes into the parent's container with a
        // synchronous commit, so later setters act on an attached fragment.
        if (!pricingFragment.isAdded) {
            parentFragmentManager.beginTransaction()
                .add(R.id.container_fragment, pricingFragment)
                .commitNowAllowingStateLoss()
        }
    }

    // 校验表单，返回第一条错误提示并滚动到对应位置
    private fun checkForm(): String? {
        var errorView: View? = null
        var error: String? = null
        getBinding()?.apply {
            // The address is required only while its layout is visible.
            if (layoutAddress.isVisible && address == null) {
                error = layoutAddress.errorText
                errorView = layoutAddress
                layoutAddress.setError(true)
            }
            if (profession == null) {
                if (error.isNullOrEmpty()) {
                    error = tvWorkTypeError.text.toString()
                    errorView = errorViewWorkType
                }
                errorViewWorkType.visible()
            }
            // A missing count is flagged explicitly; otherwise an error already raised by the
            // field's input filter is still picked up through hasError.
            val workerCount = layoutWorkerCount.editText.text.toString().toIntOrNull()
            if (workerCount == null) {
                layoutWorkerCount.showError(true, "请输入招工人数")
            }
            if ((workerCount == null || layoutWorkerCount.hasError()) && error.isNullOrEmpty()) {
                errorView = layoutWorkerCount
                error = layoutWorkerCount.errorText
            }
            // The requirement checks run only when the section is visible, which
            // refreshOtherLayout ties to having an address, a work type and a worker count.
            if (layoutOther.isVisible) {
                if (layoutSex.isVisible && sex.isNullOrEmpty()) {
                    layoutSex.setError(true)
                    if (error.isNullOrEmpty()) {
                        errorView = layoutSex
                        error = layoutSex.errorText
                    }
                }
                if (formAge.isVisible) {
                    val ageMin = formAge.editText.text.toString().toIntOrNull()
                    if (ageMin == null) {
                        formAge.showError(true, "请输入正确的数字", true)
                    }
                    val ageMax = formAge.editText2.text.toString().toIntOrNull()
                    if (ageMax == null) {
                        formAge.showError(true, "请输入正确的数字", false)
                    }
                    // Both ages must parse as integers; the reported message is generic, while
                    // each box shows its own error.
                    if ((ageMin == null || ageMax == null || formAge.hasError()) && error.isNullOrEmpty()) {
                        errorView = formAge
                        error = "请输入年龄要求"
                    }
                }
                if (layoutWorkTimeV2.isVisible) {
                    val duration = layoutWorkTimeV2.editText.text.toString()
                    workTime = duration
                    if (duration.isEmpty()) {
                        layoutWorkTimeV2.setError(true)
                        if (error.isNullOrEmpty()) {
                            errorView = layoutWorkTimeV2
                            error = layoutWorkTimeV2.errorText
                        }
                    }
                }
                if (wageMultiplier.isVisible) {
                    val multiple = wageMultiplier.editText.text.toString()
                    if (multiple.isNotEmpty()) {
                        // For example, "0.5" falls below 1.0, so the field is marked and the
                        // message becomes the prefix plus the field's error text.
                        val value = multiple.toFloat()
                        if (value < 1.0f || value > 10.0f) {
                            wageMultiplier.setError(true)
                            if (error.isNullOrEmpty()) {
                                errorView = wageMultiplier
                                error = "工资倍数" + wageMultiplier.errorText
                            }
                        }
                    } else {
                        wageMultiplier.setError(true)
                        if (error.isNullOrEmpty()) {
                            errorView = wageMultiplier
                            error = "请输入工资倍数"
                        }
                    }
                }
                // A quote type is needed only once a work type is chosen.
                if (profession != null && isComposedQuote == null) {
                    layoutQuoteType.setError(true)
                    if (error.isNullOrEmpty()) {
                        errorView = layoutQuoteType
                        error = layoutQuoteType.errorText
                    }
                }
                // Pricing validation is delegated, and its error view becomes the scroll target.
                val pricingError = pricingFragment.checkError()
                if (!pricingError.isNullOrEmpty() && error.isNullOrEmpty()) {
                    errorView = pricingFragment.getErrorView()
                    error = pricingError
                }
                if (layoutDrawingUnit.isVisible) {
                    val drawing = layoutDrawingUnit.editText.text.toString()
                    contentRequire = drawing
                    if (drawing.isEmpty()) {
                        layoutDrawingUnit.showError(true, "请输入" + layoutDrawingUnit.title.text)
                        if (error.isNullOrEmpty()) {
                            errorView = layoutDrawingUnit
                            error = layoutDrawingUnit.errorText
                        }
                    }
                }
                if (formQuality.isVisible && qualityRequire.isNullOrEmpty()) {
                    formQuality.setError(true)
                    if (error.isNullOrEmpty()) {
                        errorView = formQuality
                        error = formQuality.errorText
                    }
                }
            }
        }
        // Scrolls to the first error; on older Android versions scrollToView does nothing.
        errorView?.let { scrollToView(it) }
        return error
    }

    private fun commit() {
        val error = checkForm()
        if (!error.isNullOrEmpty()) {
            toast(error)
            return
        }
        // Modification needs an extra confirmation because it ends ongoing negotiations;
        // submission happens only from the dialog's confirm button.
        if (isModify) {
            showCommDialog {
                title("修改招工提示")
                content("修改招工后，所有进行中的议价流程将终止，是否确认提交修改？")
                negativeButton("取消")
                positiveButton("确认提交") {
                    getBinding()?.let { submitRecruit(it) }
                }
            }
            return
        }
        getBinding()?.let { submitRecruit(it) }
    }

    /**
     * Pricing is shown only when both a profession and a quote type exist; the page type is 1 in
     * modify mode and 0 otherwise, a null quote resets pricing, and a non-null quote is loaded
     * into it.
     */
    private fun showPricing(jobQuote: JobQuote? = null) {
        val composed = isComposedQuote
        if (profession != null && composed != null) {
            pricingFragment.setComposedQuote(composed)
            pricingFragment.setPageType(if (isModify) 1 else 0)
            if (jobQuote == null) {
                pricingFragment.resetQuote()
            } else {
                pricingFragment.setJobQuote(jobQuote)
            }
            getBinding()?.layoutPricing?.visible()
            addPricingFragment()
            return
        }
        getBinding()?.layoutPricing?.gone()
    }

    private fun scrollToView(view: View) {
        // scrollToDescendant requires API 29, so older devices skip scrolling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            getBinding()?.scrollView?.scrollToDescendant(view)
        }
    }

    fun refreshDrawingUnitTip() {
        // Falls back to an empty tip when there is no profession.
        getBinding()?.layoutDrawingUnit?.setTip(profession?.drawingUnitTip ?: "")
    }

    /**
     * Replaces the unit choices and resets the selection. For a loaded recruitment it picks the
     * unit matching the saved code, otherwise the first unit; for example, a saved code with no
     * match also falls back to units[0]. An empty or null list hides the drawing unit field and
     * leaves unit null.
     */
    fun setDrawingUnits(unitBeans: List<UnitBean>?) {
        units.clear()
        unit = null
        if (!unitBeans.isNullOrEmpty()) {
            getBinding()?.layoutDrawingUnit?.visibility = View.VISIBLE
            getBinding()?.layoutDrawingUnit?.setError(false)
            units.addAll(unitBeans)
            unit = if (recruitDetail != null) {
                units.filter { recruitJobDetail?.contentRequireUnitCode == it.code }.firstOrNull() ?: units[0]
            } else {
                units[0]
            }
            getBinding()?.layoutDrawingUnit?.unit?.text = unit?.name
        } else {
            getBinding()?.layoutDrawingUnit?.gone()
        }
    }

    fun setWorkType(json: String?) {
        json ?: return
        // The picker's JSON is converted into the profession used everywhere else.
        val wrapper = GsonHolder.getInstance().adapter(WorkTypeWrapper::class.java).fromJson(json)
        profession = WorkTypeConverter.toRecruitJobProfession(wrapper)
        refreshWorkTypeView()
        // Clears the work type error that checkForm may have shown.
        getBinding()?.errorViewWorkType?.gone()
    }

    fun refreshWorkTypeView() {
        getBinding()?.apply {
            refreshDrawingUnitTip()
            layoutSelectWorkType.gone()
            layoutWorkType.visible()
            tvWorkTypeName.text = profession?.professionName
            recyclerViewWorkType.visible()
            // Pricing receives the new profession before the skill list is redrawn.
            pricingFragment.setProfession(profession)
            workTypeAdapter.replaceAll(profession?.jobSkills)
        }
        // While the picker is open, visibility is not recalculated, so the form keeps its current
        // state until the selection completes.
        if (selectingWorkType) return
        refreshOtherLayout()
    }

    fun showTimeRangeDialog() {
        // The chosen range updates both times and reveals overtime pay, which depends on having
        // work hours.
        val dialog = TimeRangeDialog { range ->
            startDate = range.first
            endDate = range.second
            getBinding()?.selectWorkDate?.setContent(
                startDate.toDateString(timeFormat) + " ~ " + endDate.toDateString(timeFormat)
            )
            getBinding()?.layoutOvertimePay?.visible()
            getBinding()?.selectWorkDate?.setNeedDivider(true)
        }
        val bundle = Bundle()
        // Previous values are handed to the dialog only when set, so an unset range opens with the
        // dialog's own defaults.
        if (startDate != 0L) {
            bundle.putLong("startDate", startDate)
        }
        if (endDate != 0L) {
            bundle.putLong("endDate", endDate)
        }
        dialog.arguments = bundle
        dialog.show(childFragmentManager, "TimeRangeDialog")
    }

    fun refreshOtherLayout() {
        // A job already in RECRUITMENT status under modification always shows the requirements
        // section, bypassing the gates below.
        if (isModify && recruitJobDetail?.jobStatus == "RECRUITMENT") {
            getBinding()?.layoutOther?.visible()
            return
        }

        // Each missing gate resets the form; all three (address, a work type and a worker count)
        // must be present before the section appears.
        if (address == null) {
            resetForm()
            return
        }

        if (workTypeDetail == null && profession == null) {
            resetForm()
            return
        }

        if (getBinding()?.layoutWorkerCount?.editText?.text.toString().isEmpty()) {
            resetForm()
            return
        }

        getBinding()?.apply {
            layoutOther.visible()
            layoutWorkerCount.setNeedDivider(true)
        }
    }

    fun showUnitDialog() {
        // Nothing opens until setDrawingUnits has supplied units.
        if (units.isEmpty()) return
        val ac = context as? FragmentActivity ?: return
        val fragment = SelectDialog { bean ->
            unit = bean as? UnitBean
            getBinding()?.layoutDrawingUnit?.unit?.text = unit?.name
        }
        val args = Bundle().apply {
            putString("title", "选择报价单位")
            // The current units are passed as a serializable list, and the selection is written
            // back into unit and the label.
            putSerializable("list", units)
        }
        fragment.arguments = args
        // Added to the activity's fragment manager rather than this fragment's.
        ac.supportFragmentManager.beginTransaction()
            .add(fragment, SelectDialog::class.simpleName).commit()
    }

    fun showRealNameDialog() {
        showCommDialog {
            title("提交成功")
            content("你提交的招工需要进行实名认证后才可发布，是否前往实名认证？")
            // Declining verification leaves the screen; the posting stays submitted but
            // unpublished.
            negativeButton("暂不实名") {
                finish()
            }
            positiveButton("去实名认证") {
                ServiceLocator.getInstance().navigate("/user/realNameAuth", requireContext())
            }
        }
    }

    /** 提交 */
    fun submitRecruit(binding: FragmentPublishRecruitBinding) {
        // Returns without a request when no quote type is chosen.
        val isCombinedQuote = isComposedQuote ?: return
        val headcount = binding.layoutWorkerCount.editText.text.toString()
        val ageMin = binding.formAge.editText.text.toString()
        val ageMax = binding.formAge.editText2.text.toString()
        val workDuration = binding.layoutWorkTimeV2.editText.text.toString()
        // The multiplier is sent only while its field is visible, that is, only for
        // MULTIPLE_CALCULATION.
        val wageRatio = if (binding.wageMultiplier.isVisible) {
            binding.wageMultiplier.editText.text.toString()
        } else {
            null
        }
        val theJobQuote = this@PublishRecruitFragment.pricingFragment.getTheJobQuote()
        val quoteTypeValue = if (isCombinedQuote) "COMPOSED" else "SEPARATED"
        val acceptSex = this@PublishRecruitFragment.sex
        // Blank or non-numeric ages become null instead of failing.
        val requireAgeMin = ageMin.toIntOrNull() // 最小年龄要求
        val requireAgeMax = ageMax.toIntOrNull() // 最大年龄要求
        val qualityRequire = this@PublishRecruitFragment.qualityRequire // 质量要求
        val totalWorkers = headcount.toIntOrNull() // 需求人数
        val jobQuoteRequires = pricingFragment.collectPricingOptionAll()
        // Each pricing option is transformed in place before being placed in the request.
        jobQuoteRequires.forEach { it.transformData() }
        val professionId = profession
        val quoteWorkDuration = workDuration.toBigDecimalOrNull()
        val contentRequireValue = contentRequire?.toBigDecimalOrNull()
        val unitCode = unit?.code // 计件单位
        val recruitJob = RecruitJobBean(
            jobId = jobId,
            theJobQuote = theJobQuote,
            quoteType = quoteTypeValue,
            sex = acceptSex,
            ageRequireMin = requireAgeMin,
            ageRequireMax = requireAgeMax,
            qualityRequire = qualityRequire,
            totalWorkers = totalWorkers,
            jobQuoteRequires = jobQuoteRequires,
            recruitJobProfession = professionId,
            quoteWorkDuration = quoteWorkDuration,
            contentRequireValue = contentRequireValue,
            contentRequireUnitCode = unitCode,
        )
        // apply writes addressId onto the address object itself, so the stored address keeps the
        // id after submission.
        val jobAddress = address?.apply {
            this.addressId = this@PublishRecruitFragment.addressId
        } // 工作地点
        val recruitBean = RecruitBean(
            recruitmentId = this@PublishRecruitFragment.recruitId,
            recruitAddress = jobAddress,
            recruitJobs = listOf(recruitJob),
            overtimePay = overtimePay,
            multiple = wageRatio,
            workHourStartTime = startDate.takeIf { it != 0L }?.toString(),
            workHourEndTime = endDate.takeIf { it != 0L }?.toString(),
        )
        // An insertion-ordered map; pricing_unit is included only when a unit was entered, and a
        // rejected unit comes back as a ShowErrors effect.
        val options = LinkedHashMap<String, String>()
        val pricingUnit = pricingFragment.getPricingUnit()
        if (!pricingUnit.isNullOrEmpty()) {
            options["pricing_unit"] = pricingUnit
        }
        viewModel.requestTheJobCreate(options, recruitBean)
    }

    fun navigateToRecruitInfo(recruitDetailBean: RecruitDetailBean?) {
        // Does nothing without loaded details; otherwise the whole recruitment is passed as JSON.
        val data = recruitDetailBean ?: return
        ServiceLocator.getInstance().navigate("/job_hunting/recruitInfo", context) { postcard ->
            postcard.withString(
                "recruitDetail",
                GsonHolder.getInstance().adapter(RecruitDetailBean::class.java).toJson(data)
            )
        }
    }

    fun showRecruitInfo(recruitId: Long?, jobId: Long? = null, jobInvite: String? = null) {
        recruitId ?: return
        // Payment is offered for a new recruitment, or when the loaded job is still
        // TO_BE_RELEASED.
        val toPay = recruitJobDetail?.jobStatus == "TO_BE_RELEASED" || this.recruitId == null
        ServiceLocator.getInstance().navigate("/job_hunting/recruitInfo", context) { postcard ->
            postcard.withLong("recruitId", recruitId)
            // The job id is added only when known; the invite string is always put on the route,
            // even when null.
            if (jobId != null) {
                postcard.withLong("jobId", jobId)
            }
            postcard.withBoolean("toPay", toPay)
            postcard.withString("jobInvite", jobInvite)
        }
    }

    companion object
}
