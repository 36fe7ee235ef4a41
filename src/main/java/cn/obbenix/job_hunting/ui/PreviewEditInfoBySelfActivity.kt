/*
 * Shows a worker's age, height, weight and introduction as a list and saves them through
 * WorkerCardViewModel. The four items live in the shared `items` list, seeded from the JSON string
 * under "workerInfo". Edits arrive as "modifyPersonalInfo" events that patch matching items in
 * place before the list is redrawn. Saving starts from the button, which first checks
 * verification, or from an "authSuccess" event. Results come back only as effects: a "200" code
 * closes the page, and code "43020101" flags the introduction item.
 */
package cn.obbenix.job_hunting.ui

import android.os.Bundle
import androidx.activity.viewModels
import cn.obbenix.base.BaseApp
import cn.obbenix.base.BaseDbActivity
import cn.obbenix.job_hunting.R
import cn.obbenix.job_hunting.databinding.ActivityPreviewEditInfoBySelfBinding
import cn.obbenix.job_hunting.items.WorkerInfoItem
import cn.obbenix.job_hunting.items.WorkerIntroItem
import cn.obbenix.job_hunting.pojo.EditWorkerInfoWrapper
import cn.obbenix.job_hunting.pojo.EditWorkerType
import cn.obbenix.job_hunting.pojo.WorkerBasicInfo
import cn.obbenix.job_hunting.viewmodel.WorkerCardViewModel
import cn.obbenix.services.ServiceLocator
import cn.obbenix.services.flowex.bind
import cn.obbenix.ui.dialogs.showCommDialog
import cn.obbenix.ui.weights.SpaceItemDecoration
import com.gyf.immersionbar.ImmersionBar
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import cn.obbenix.job_hunting.contract.WorkerCardContract.WorkerCardEffect
import cn.obbenix.job_hunting.contract.WorkerCardContract.WorkerCardState
import cn.obbenix.user_services.services.UserManagerService as PendingService
import com.xwray.groupie.Group as RecruitItem
import com.zenletor.core.ext.throttleClicks
import com.zenletor.core.ext.toast
import config.WxAppConfig
import eventbus.AppEventBus
import ext.dp2px
import ext.setup
import h5.EmptyView
import json.GsonHolder

class PreviewEditInfoBySelfActivity : BaseDbActivity<ActivityPreviewEditInfoBySelfBinding>() {
    private val layoutId = R.layout.activity_preview_edit_info_by_self

    /**
     * Activity-scoped, so the same instance survives configuration changes while the activity
     * lives.
     */
    val viewModel: WorkerCardViewModel by viewModels()

    /**
     * Null when no service is registered; the button then skips the verification check and submits
     * directly.
     */
    private val cardService: PendingService? by lazy {
        ServiceLocator.getInstance().getService(PendingService::class.java)
    }

    /**
     * Holds a single group, listAdapter, added in initViews.
     */
    private val adapter: GroupAdapter<GroupieViewHolder> by lazy { GroupAdapter<GroupieViewHolder>() }

    /**
     * The group that shows the rows; it is redrawn by passing it `items` again after each change.
     */
    private val listAdapter: EmptyView by lazy { EmptyView() }

    /**
     * Any parse exception, including one from empty or malformed input, yields null, so every item
     * then starts with a null description.
     */
    val workerInfo: WorkerBasicInfo? by lazy {
        try {
            GsonHolder.getInstance().adapter(WorkerBasicInfo::class.java).fromJson(getString("workerInfo", ""))
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The same item objects are mutated in place by events and effects, then handed back to
     * listAdapter.update, so the list and the submitted map always read the same data.
     */
    private val items = ArrayList<RecruitItem>()

    override fun getLayout(): Int = layoutId

    override fun initView(savedInstanceState: Bundle?) {
        // Routes view model states to render and effects to handlerEffect for this lifecycle
        // owner.
        viewModel.bind(this, ::render, ::handlerEffect)
        initViews()
        // Submits once authentication reports success, so the user need not press the button
        // again.
        AppEventBus.get<Boolean>("authSuccess").observe(this) {
            submitPersonInfo()
        }
        AppEventBus.get<Boolean>("authMergeSuccess").observe(this) {
            ServiceLocator.getInstance().getService(WxAppConfig::class.java)?.logout(this, true)
        }
        AppEventBus.get<String>("modifyPersonalInfo").observe(this) { value ->
            val wrapper = try {
                // A null value fails on `!!`, which the catch turns into a null wrapper; no
                // description is then changed.
                GsonHolder.getInstance().adapter(EditWorkerInfoWrapper::class.java).fromJson(value!!)
            } catch (e: Exception) {
                null
            }
            // Info items take the new description only when their type matches. The intro item
            // also always clears its error, for any event. For example, an age edit updates the
            // WORKING_AGE item and removes a rejection mark from the introduction.
            for (item in items) {
                if (item is WorkerInfoItem) {
                    if (item.wrapper.type == wrapper?.type) {
                        item.wrapper.description = wrapper?.description
                    }
                    continue
                }
                if (item is WorkerIntroItem) {
                    if (item.wrapper.type == wrapper?.type) {
                        item.wrapper.description = wrapper?.description
                    }
                    item.showError(false)
                }
            }
            listAdapter.update(items)
        }
    }

    private fun initViews() {
        binding?.let { dataBinding ->
            adapter.add(listAdapter)
            dataBinding.recyclerView.setup(
                adapter,
                decoration = SpaceItemDecoration(
                    startSpace = dp2px(20, BaseApp.instance).toInt(),
                    endSpace = dp2px(16, BaseApp.instance).toInt(),
                    vertical = dp2px(16, BaseApp.instance).toInt()
                )
            )
            dataBinding.btGo.throttleClicks {
                val service = cardService
                // The dialog appears only when the service exists and reports the user unverified;
                // the return keeps unverified input from being saved.
                if (service != null && !service.isVerified()) {
                    // Not authenticated yet: offer to open the authentication page
                    showCommDialog {
                        positiveButton("去认证", LoginAuthAction(this@PreviewEditInfoBySelfActivity))
                    }
                    return@throttleClicks
                }
                submitPersonInfo()
            }
        }
        // Rows appear as age, height, weight, introduction; submitPersonInfo's LinkedHashMap keeps
        // this order.
        items.addAll(
            arrayListOf(
                WorkerInfoItem(EditWorkerInfoWrapper(EditWorkerType.WORKING_AGE, workerInfo?.workAge)),
                WorkerInfoItem(EditWorkerInfoWrapper(EditWorkerType.WORKING_HEIGHT, workerInfo?.workHeight)),
                WorkerInfoItem(EditWorkerInfoWrapper(EditWorkerType.WORKING_WEIGHT, workerInfo?.workWeight)),
                WorkerIntroItem(EditWorkerInfoWrapper(EditWorkerType.WORKING_INTRO, workerInfo?.introduction))
            )
        )
        listAdapter.update(items)
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).reset().fitsSystemWindows(true).statusBarColor(cn.obbenix.resources.R.color.bg_f6f6f6)
            .autoDarkModeEnable(true, 0.2f).autoNavigationBarDarkModeEnable(true, 0.2f).navigationBarEnable(ImmersionBar.hasNavigationBar(this)).init()
    }

    /**
     * Turns view model effects into UI feedback. SaveStatus hides the loading shown by
     * ShowLoading. Result codes other than the three handled here are ignored.
     */
    fun handlerEffect(effect: WorkerCardEffect) {
        when (effect) {
            is WorkerCardEffect.ShowLoading -> showLoading()
            is WorkerCardEffect.ShowMessage -> toast(effect.message)
            is WorkerCardEffect.SaveStatus -> hideLoading()
            is WorkerCardEffect.SaveResult -> when (effect.errorCode) {
                "200" -> {
                    toast("\u4fdd\u5b58\u6210\u529f")
                    // Posts the code so listeners can reload the worker card before this page
                    // closes.
                    AppEventBus.get<String?>("refreshWorkerCardData").post(effect.errorCode)
                    finish()
                }
                "43020104" -> toast("\u4fe1\u606f\u4e0d\u5168")
                "43020101" -> {
                    // Introduction was rejected: mark the intro item with an error
                    for (item in items) {
                        // Only intro items are marked; info items keep their state.
                        if (item is WorkerIntroItem) {
                            item.showError(true)
                            item.updateErrorMessage("\u8bf7\u52ff\u63d0\u4ea4\u975e\u6cd5\u5185\u5bb9\uff0c\u4ecb\u7ecd\u90e8\u5206\u8bf7\u4fee\u6539")
                        }
                    }
                    // Redraws so the error message becomes visible.
                    listAdapter.update(items)
                }
            }
            else -> {}
        }
    }

    /**
     * Builds the save request from the current items, keyed workAge, height, weight and
     * introduction. A null description becomes 0 for the three numeric fields and "" for the
     * introduction. For example, with no parsed workerInfo and no edits, it sends workAge=0,
     * height=0, weight=0, introduction="".
     */
    fun submitPersonInfo() {
        val map = LinkedHashMap<String, Any>()
        for (item in items) {
            if (item is WorkerInfoItem) {
                if (item.wrapper.type == EditWorkerType.WORKING_AGE) {
                    map["workAge"] = item.wrapper.description ?: 0
                    continue
                }
                if (item.wrapper.type == EditWorkerType.WORKING_HEIGHT) {
                    map["height"] = item.wrapper.description ?: 0
                    continue
                }
                if (item.wrapper.type == EditWorkerType.WORKING_WEIGHT) {
                    map["weight"] = item.wrapper.description ?: 0
                }
                continue
            }
            if (item is WorkerIntroItem) {
                map["introduction"] = item.wrapper.description ?: ""
            }
        }
        // saveType tells the view model that this map holds the personal-info fields.
        viewModel.saveWorkerCard(personInfo = map, saveType = "PERSON_INFO")
    }

    /**
     * Required by bind, which also delivers states. All feedback here comes through effects.
     */
    fun render(state: WorkerCardState) {
        // This page has no state to render
    }
}
