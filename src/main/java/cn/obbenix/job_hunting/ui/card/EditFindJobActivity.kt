/*
 * Edits a worker's job-hunting card: the expected job types with their pricing, the expected work
 * regions, and whether the worker applies as a person or a team. On start the perfect-info view
 * model loads the card detail, and its Loaded effect fills the local lists and views. Selector
 * screens opened by clicks send their results back as JSON strings on app event bus keys, and
 * these are parsed into the same lists. Saving first checks login, then builds a SearchInformation
 * from the lists and sends it through the worker-card view model. A "200" result posts refresh
 * events and closes the page.
 */
package cn.obbenix.job_hunting.ui.card

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import cn.obbenix.base.BaseDbActivity
import cn.obbenix.job_hunting.R
import cn.obbenix.job_hunting.adapter.JobTypeAndSkillsAdapter
import cn.obbenix.job_hunting.databinding.EditFindInfoLayoutBinding
import cn.obbenix.job_hunting.pojo.Address
import cn.obbenix.job_hunting.pojo.ExpectAddresses
import cn.obbenix.job_hunting.pojo.ExpectJobs
import cn.obbenix.job_hunting.pojo.LocalPricingMannerBean
import cn.obbenix.job_hunting.pojo.SearchInformation
import cn.obbenix.job_hunting.pojo.WorkerCardDetail
import cn.obbenix.job_hunting.viewmodel.PerfectFindJobInfoViewModel
import cn.obbenix.job_hunting.viewmodel.WorkerCardViewModel
import business.SelectorService
import cn.obbenix.user_services.services.UserManagerService as PendingService
import cn.obbenix.services.ServiceLocator
import cn.obbenix.services.flowex.bind
import cn.obbenix.ui.dialogs.DialogHelper
import com.gyf.immersionbar.ImmersionBar
import cn.obbenix.job_hunting.contract.PerfectFindJobInfoContract.Effect as PerfectInfoEffect
import cn.obbenix.job_hunting.contract.PerfectFindJobInfoContract.State as PerfectInfoState
import cn.obbenix.job_hunting.contract.WorkerCardContract.WorkerCardEffect
import cn.obbenix.job_hunting.contract.WorkerCardContract.WorkerCardState
import com.squareup.moshi.Types
import com.zenletor.core.ext.click
import com.zenletor.core.ext.color
import com.zenletor.core.ext.invisible
import com.zenletor.core.ext.visible
import com.zenletor.core.ext.gone
import config.WxAppConfig
import eventbus.AppEventBus
import ext.setup
import json.GsonHolder
import utils.ToastUtils

class EditFindJobActivity : BaseDbActivity<EditFindInfoLayoutBinding>() {
    private val layoutResId = R.layout.edit_find_info_layout

    private val businessService by lazy {
        ServiceLocator.getInstance().getService(SelectorService::class.java)
    }
    private val dataService by lazy {
        ServiceLocator.getInstance().getService(PendingService::class.java)
    }

    /**
     * Read once from the intent and false when absent; when true, a successful save also posts
     * refreshLookingJobData.
     */
    private val fromIndex by lazy {
        intent?.getBooleanExtra("fromIndex", false) ?: false
    }

    private val perfectViewModel: PerfectFindJobInfoViewModel by viewModels()

    /**
     * Set only by bindOrgType, to "PERSON" or "TEAM", and sent as it stands on save; it stays
     * empty until a type is bound.
     */
    private var orgType: String? = ""

    private val workerCardViewModel: WorkerCardViewModel by viewModels()

    /**
     * A delete removes the row at that position and re-syncs the list and count; any other tap
     * records the position so the next modifyPricingMethod event replaces that row.
     */
    private val jobTypeAdapter: JobTypeAndSkillsAdapter by lazy {
        JobTypeAndSkillsAdapter { position, isDelete ->
            if (isDelete) {
                pricingMannerList?.removeAt(position)
                refreshPricingCount()
            } else {
                pricingIndex = position
            }
        }
    }

    /**
     * addressList holds the raw region-selector result, expectAddressList is what is shown and
     * saved, and pricingMannerList is the data behind the jobs adapter.
     */
    private val addressList = mutableListOf<Address>()
    private val expectAddressList = mutableListOf<ExpectAddresses>()
    private val pricingMannerList: MutableList<LocalPricingMannerBean>? = mutableListOf()

    /**
     * Starts at 0, so a modify event that arrives before any row tap targets the first row.
     */
    private var pricingIndex = 0


    override fun initView(savedInstanceState: Bundle?) {
        // Both view models are bound before the detail request at the end of this method, so its
        // `Loaded` effect reaches `bindWorkerCardDetail`.
        workerCardViewModel.bind(this, ::handleWorkerCardState, ::handleWorkerCardEffect)
        perfectViewModel.bind(this, ::handlePerfectInfoState, ::handlePerfectInfoEffect)

        initClickListeners()
        bindEvents()

        // Only an explicit false from isLogin shows the login prompt; a true result or a null
        // service goes straight to submitSearch.
        binding?.btnSave?.click {
            if (dataService?.isLogin() == false) {
                DialogHelper.showDialog(this@EditFindJobActivity) {
                    onConfirm {
                        // The login screen is opened with KEY set to "MINE".
                        ServiceLocator.getInstance().navigate("/login/AuthActivity", this@EditFindJobActivity) {
                            it.withString("KEY", "MINE")
                        }
                    }
                }
            } else {
                submitSearch()
            }
        }

        perfectViewModel.loadWorkerCardDetail()
    }

    /**
     * State updates are ignored; this page reacts to the worker-card effects only.
     */
    private fun handleWorkerCardState(workerCardState: WorkerCardState) {

    }

    private fun handleWorkerCardEffect(workerCardEffect: WorkerCardEffect) {
        when (workerCardEffect) {
            is WorkerCardEffect.ShowLoading -> {
                // The loading shown here is hidden only when a SaveStatus effect arrives.
                showLoading()
            }

            is WorkerCardEffect.ShowMessage -> {
                ToastUtils.show(this, workerCardEffect.message)
            }

            is WorkerCardEffect.SaveStatus -> {
                hideLoading()
            }

            is WorkerCardEffect.SaveResult -> {
                // Only "200" counts as success, and its code string is reused as the event
                // payload; the listed codes and any other code leave the page open.
                when (workerCardEffect.errorCode) {
                    "200" -> {
                        ToastUtils.show(this, "保存成功")
                        AppEventBus.get<String?>("refreshWorkerCardData").post(workerCardEffect.errorCode)
                        if (fromIndex) {
                            AppEventBus.get<String?>("refreshLookingJobData")
                                .post(workerCardEffect.errorCode)
                        }
                        finish()
                    }

                    // these result codes need no handling on this page
                    "43020101", "43020104" -> {
                    }
                }
            }
        }
    }

    private fun handlePerfectInfoEffect(perfectInfoEffect: PerfectInfoEffect) {
        when (perfectInfoEffect) {
            is PerfectInfoEffect.Loaded -> {
                bindWorkerCardDetail(perfectInfoEffect.detail)
            }
        }
    }

    private fun handlePerfectInfoState(perfectInfoState: PerfectInfoState) {

    }

    /**
     * Appends, without clearing, the jobs converted to local rows and the expected addresses. A
     * missing orgType falls back to "PERSON", and the team size is filled only for "TEAM", where a
     * null count leaves the field empty.
     */
    private fun bindWorkerCardDetail(cardDetail: WorkerCardDetail?) {
        val localAdapters = cardDetail?.expectJobs?.map { it.toLocalData() }
        localAdapters?.let {
            pricingMannerList?.addAll(it)
        }
        binding?.llAddJob?.visibility = View.VISIBLE
        binding?.rvJobs?.run {
            setup(jobTypeAdapter)
        }
        cardDetail?.expectAddresses?.let {
            expectAddressList.addAll(it)
        }
        // The cities are joined with "、", so cities A and B show as "A、B".
        binding?.tvWorkPlace?.text = expectAddressList.map { it.city }.joinToString("、")
        refreshPricingCount()
        binding?.let {
            bindOrgType(it, cardDetail?.orgType ?: "PERSON")
        }

        if(cardDetail?.orgType == "TEAM"){
            binding?.etTeamNum?.setText(cardDetail?.orgWorkerCount?.toString() ?: "")
        }

    }

    private fun initClickListeners() {
        binding?.run {
            tvTeam.click {
                // Each toggle view's tag holds the type string passed to bindOrgType.
                bindOrgType(this@run, tvTeam.tag.toString())
            }
            tvPerson.click {
                bindOrgType(this@run, tvPerson.tag.toString())
            }
            llAddJob.click {
                // No selector opens once 3 or more rows exist; refreshPricingCount also hides this
                // row at that size.
                if (pricingMannerList?.size != null && pricingMannerList.size >= 3) return@click
                // Passes the profession ids of the adapter's current rows.
                businessService?.openSkillSelector(
                    this@EditFindJobActivity,
                    "business_card",
                    getProfessionIds(),
                    true,
                    "跳过",
                    "下一步"
                )
            }

            clWorkPlace.click {
                // A null cityCode is passed as an empty string.
                val arrayOf = expectAddressList.map {
                    it.cityCode ?: ""
                }

                businessService?.openRegionSelector(
                    getContext(),
                    "选择期望工作地",
                    arrayOf,
                    false,
                    false,
                    false,
                    false
                )

            }
        }
    }

    /**
     * Switches the highlight and the team-size row. Any type other than "PERSON" or "TEAM" leaves
     * orgType and the views unchanged.
     */
    private fun bindOrgType(binding: EditFindInfoLayoutBinding, type: String) {
        val grayTextColor = color(cn.obbenix.resources.R.color.text_A6000000)
        when (type) {
            "PERSON" -> {
                orgType = "PERSON"
                binding.tvPerson.setBackgroundResource(R.drawable.bg_08a86d_left_r4)
                binding.tvPerson.setTextColor(Color.WHITE)
                binding.tvTeam.background = null
                binding.tvTeam.setTextColor(grayTextColor)
                binding.viewLine1.invisible()
                binding.clTeamNum.gone()
            }

            "TEAM" -> {
                orgType = "TEAM"
                binding.tvPerson.background = null
                binding.tvPerson.setTextColor(grayTextColor)
                binding.tvTeam.setBackgroundResource(R.drawable.bg_08a86d_right_r4)
                binding.tvTeam.setTextColor(Color.WHITE)
                binding.viewLine1.visible()
                binding.clTeamNum.visible()
            }
        }
    }

    private fun bindEvents() {
        // Each observer is bound to this activity's lifecycle, and each payload is a JSON string
        // or a flag.
        AppEventBus.get<String>("modifyPricingMethod").observe(this) {
            onModifyPricingMethod(it)
        }

        AppEventBus.get<String>("selectPricingMethod").observe(this) {
            onSelectPricingMethod(it)
        }

        AppEventBus.get<String>("choiceRegionResult").observe(this) {
            onChoiceRegionResult(it)
        }

        AppEventBus.get<Boolean>("authSuccess").observe(this) { action ->
            onAuthSuccess(action)
        }

        AppEventBus.get<Boolean>("authMergeSuccess").observe(this) { action ->
            onAuthMergeSuccess(action)
        }
    }

    /**
     * After an account-merge auth, the user is logged out through WxAppConfig with the flag true.
     */
    private fun onAuthMergeSuccess(action: Boolean?) {
        val wxAppConfig = ServiceLocator.getInstance().getService(WxAppConfig::class.java)
        wxAppConfig?.logout(this, true)
    }

    /**
     * A successful auth retries the save without another click.
     */
    private fun onAuthSuccess(action: Boolean?) {
        submitSearch()
    }

    /**
     * Replaces the whole previous region selection. Each Address pairs its name and code entries
     * by index, and each entry is split at "-". For example, name "P-C" with code "1-2" adds
     * ExpectAddresses("2", "C", "1", "P").
     */
    private fun onChoiceRegionResult(result: String?) {
        addressList.clear()
        val adapter =
            GsonHolder.getInstance().adapter<List<Address>>(
                Types.newParameterizedType(
                    List::class.java,
                    Address::class.java
                )
            )
        val list = adapter.fromJson(result!!)
        addressList.addAll(list ?: emptyList())
        expectAddressList.clear()
        addressList.forEach {
            var index = 0
            it.name.forEach { name ->
                expectAddressList.add(
                    ExpectAddresses(
                        it.code[index].split("-")[1],
                        name.split("-")[1],
                        it.code[index].split("-")[0],
                        name.split("-")[0]
                    )
                )
                index++
            }
        }
        binding?.tvWorkPlace?.text = expectAddressList.map { it.city }.joinToString("、")
    }

    /**
     * Adds a newly chosen job as a row; its skills are rebuilt through toSkills and setSkills
     * before the row is stored.
     */
    private fun onSelectPricingMethod(addressListString: String?) {
        val jobSkills = GsonHolder.getInstance().adapter(LocalPricingMannerBean::class.java)
            .fromJson(addressListString!!)
        jobSkills?.workType?.toSkills()
            ?.let {
                jobSkills.workType?.setSkills(it)
            }
        jobSkills?.let {
            pricingMannerList?.add(it)
        }
        refreshPricingCount()
    }


    /**
     * Parses the row the same way as a new selection, but replaces the row at pricingIndex instead
     * of appending.
     */
    private fun onModifyPricingMethod(addressListString: String?) {
        val jobSkills = GsonHolder.getInstance().adapter(LocalPricingMannerBean::class.java)
            .fromJson(addressListString!!)
        jobSkills?.workType?.toSkills()
            ?.let {
                jobSkills.workType?.setSkills(it)
            }
        jobSkills?.let {
            pricingMannerList?.set(pricingIndex, it)
        }
        refreshPricingCount()
    }

    /**
     * Read from the adapter's rows, so it matches the last setList call; a null professionId
     * becomes "".
     */
    private fun getProfessionIds(): List<String> {
        return jobTypeAdapter.data.map {
            it.workType?.professionId?.toString() ?: ""
        }
    }

    /**
     * Pushes the list to the adapter and shows its size. For example, 3 rows show "3" and hide the
     * add row, while 2 rows show "2" and keep it visible.
     */
    private fun refreshPricingCount() {
        jobTypeAdapter.setList(pricingMannerList)
        binding?.tvJobCount?.text = pricingMannerList?.size.toString()
        if (pricingMannerList?.size != null && pricingMannerList.size >= 3) {
            binding?.llAddJob?.visibility = View.GONE
        } else {
            binding?.llAddJob?.visibility = View.VISIBLE
        }
    }

    private fun submitSearch() {
        // At least one expected work region is required; with none, only a toast is shown and
        // nothing is sent.
        if (expectAddressList.size == 0) {
            ToastUtils.show(this, "请选择期望工作地")
            return
        }

        // The rows are converted back to the service form; a null list leaves jobs empty.
        val expectJobs = pricingMannerList?.map {
            it.toServiceData()
        }

        val jobs = mutableListOf<ExpectJobs>()
        expectJobs?.let {
            jobs.addAll(it)
        }

        // The team-size text is sent even when orgType is "PERSON", and saveType "HUNT_INFO"
        // selects this part of the card.
        workerCardViewModel.saveWorkerCard(
            huntInfo = SearchInformation(
                expectAddresses = expectAddressList,
                expectJobs = jobs,
                orgType = orgType,
                orgWorkerCount = binding?.etTeamNum?.text.toString()
            ), saveType = "HUNT_INFO"
        )
    }

    override fun getLayout(): Int {
        return layoutResId
    }


    /**
     * The status bar is white with fitted system windows, and navigation-bar handling is enabled
     * only when the device reports a navigation bar.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .reset()
            .fitsSystemWindows(true)
            .statusBarColor(R.color.white)
            .autoDarkModeEnable(true, 0.2f)
            .autoNavigationBarDarkModeEnable(true, 0.2f)
            .navigationBarEnable(ImmersionBar.hasNavigationBar(this))
            .init()
    }
}
