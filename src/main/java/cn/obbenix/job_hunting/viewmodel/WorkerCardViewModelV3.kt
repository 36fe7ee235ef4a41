/*
 * Drives a worker hunt card screen through an Orbit container holding one State. setLoading
 * fetches the card detail, turns it into an ordered list of display items and a wrapper of
 * visibility flags, and reduces both into state. loadCardDetail reads the star flag from that
 * wrapper, flips it through the workbench service and writes the updated wrapper back, so it
 * depends on setLoading having filled the wrapper first. updateHuntStatus sends a new hunt status
 * and reports the outcome only as side effects. The `from` value "homeList" is checked repeatedly
 * to decide what the viewer may see.
 */
package cn.obbenix.job_hunting.viewmodel

import cn.obbenix.base.BaseViewModel
import cn.obbenix.base.pojo.ErrorResponse
import cn.obbenix.job_hunting.items.BasicInfoItem
import cn.obbenix.job_hunting.items.CertificateItem
import cn.obbenix.job_hunting.items.EmptyStateItem
import cn.obbenix.job_hunting.items.ExpectJobItem
import cn.obbenix.job_hunting.items.OtherListItem
import cn.obbenix.job_hunting.items.SearchInfoItem
import cn.obbenix.job_hunting.items.TipItem
import cn.obbenix.job_hunting.items.VideoItem
import cn.obbenix.job_hunting.items.WorkExperienceItem
import cn.obbenix.job_hunting.pojo.SearchInformation
import cn.obbenix.job_hunting.pojo.WorkerBasicInfo
import cn.obbenix.job_hunting.pojo.WorkerCardDetailWrapper
import cn.obbenix.job_hunting.pojo.WorkerDetailWrapper
import cn.obbenix.job_hunting.pojo.WorkerOtherListType
import cn.obbenix.job_hunting.pojo.WorkerType
import cn.obbenix.job_hunting.repositories.RecruitRepository
import cn.obbenix.services.ServiceLocator
import cn.obbenix.services.flowex.requestFlow
import eventbus.AppEventBus as EventBus
import json.GsonHolder
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import cn.obbenix.job_hunting.items.CardItem as RecruitItem
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container
import cn.obbenix.user_services.services.UserManagerService as PendingService
import service.WorkbenchService
import cn.obbenix.job_hunting.contract.WorkerCardContractV3.Effect as WorkerCardSideEffect
import cn.obbenix.job_hunting.contract.WorkerCardContractV3.State as WorkerCardState
import utils.ToastUtils

/**
 * huntCardId is the card used by every request here, and from is compared against "homeList" to
 * pick flags, title and tips.
 */
class WorkerCardViewModelV3(
    val huntCardId: Long,
    val from: String
) :
    BaseViewModel(), ContainerHost<WorkerCardState, WorkerCardSideEffect> {

    /**
     * The service lookup is used through safe calls, so if it yields null then `isVerified() ==
     * false` is false and the viewer is not treated as unverified.
     */
    private val cardService by lazy {
        ServiceLocator.getInstance().getService(PendingService::class.java)
    }
    private val collectionService by lazy {
        ServiceLocator.getInstance().getService(WorkbenchService::class.java)
    }
    private val repository: RecruitRepository by lazy { RecruitRepository() }

    /**
     * Starts from a default State; each intent below reduces into this single container.
     */
    override val container =
        container<WorkerCardState, WorkerCardSideEffect>(WorkerCardState())

    /**
     * 加载名片详情，isLoading 为 true 时先展示加载框
     */
    fun setLoading(isLoading: Boolean? = true) = intent {
        // A null or false argument skips the loading side effect but still reloads, which allows a
        // quiet refresh.
        if (isLoading == true) {
            postSideEffect(WorkerCardSideEffect.Loading())
        }
        // The catch sits before map, so it only handles failures from the request and not from
        // building the items.
        requestFlow {
            repository.getCardDetail(huntCardId)
        }.catch {
            postSideEffect(WorkerCardSideEffect.Dismiss(2))
            if (it is ErrorResponse) {
                ToastUtils.show(it.message.orEmpty())
            }
        }.map { workerCardDetail ->
            val isSelf: Boolean = (if (from == "homeList") false else workerCardDetail?.selfHuntCard) ?: false
            // Unlike isSelf, this keeps the raw ownership flag. Example: from "homeList", own
            // card, verified user gives isShowMyCard true, isShowWorkerCard false, isTopTip false
            // and the worker-card title.
            val isSelfCard = workerCardDetail?.selfHuntCard == true
            // 未实名认证且从首页进入时，隐藏与工人联系相关的入口
            val isUnauthorizedFromHome = cardService?.isVerified() == false && from == "homeList"
            val isShowWorkerCard = !isSelfCard && !isUnauthorizedFromHome
            val isShowMyCard = isSelfCard && from == "homeList" && !isUnauthorizedFromHome
            val isShowSabCardTip = !isSelfCard
            val isShowBottom = !isUnauthorizedFromHome
            val isTopTip = !isSelfCard && !isUnauthorizedFromHome
            val cardTitle = if (isSelfCard && from != "homeList") "我的名片" else "工人名片"
            // A missing certification record yields a personId of 0 and an empty name.
            val personId = workerCardDetail?.realNameCertificationInfo?.personId ?: 0L

            val realName = workerCardDetail?.realNameCertificationInfo?.name.orEmpty()

            // Items are added in display order: at most one tip, basic info, video, search info,
            // experience, certificates.
            val list = mutableListOf<RecruitItem>()
            // The unverified-from-home tip takes precedence, so the not-authed tip only shows when
            // the first condition fails.
            if (from == "homeList" && cardService?.isVerified() == false) {
                list.add(TipItem("认证实名身份才可与工人联系"))
            } else if (workerCardDetail?.realNameCertificationInfo?.isAuthed == false) {
                list.add(TipItem("你尚未通过实名认证，无法保存名片"))
            }
            list.add(
                BasicInfoItem(
                    isSelf = isSelf,
                    workerBasicInfo = WorkerBasicInfo(
                        realNameCertificationInfo = workerCardDetail?.realNameCertificationInfo,
                        orgWorkerCount = workerCardDetail?.orgWorkerCount,
                        orgType = workerCardDetail?.orgType,
                        remark = workerCardDetail?.remark,
                        workAge = workerCardDetail?.workAge,
                        introduction = workerCardDetail?.introduction,
                        selfHuntCard = workerCardDetail?.selfHuntCard,
                        height = workerCardDetail?.height,
                        weight = workerCardDetail?.weight
                    )
                )
            )
            // The owner gets a video placeholder when there is no video info or its status is
            // "NOT_UPLOAD". Other viewers get a video item only when a non-empty URL exists.
            if (isSelf) {
                if (workerCardDetail?.videoInfo?.videoStatus == "NOT_UPLOAD" || workerCardDetail?.videoInfo == null) {
                    list.add(EmptyStateItem(WorkerDetailWrapper(WorkerType.INTERVIEW_VIDEO)))
                } else {
                    list.add(
                        VideoItem(
                            isSelf = isSelf,
                            videoInfo = workerCardDetail.videoInfo
                        )
                    )
                }
            } else if (!workerCardDetail?.videoInfo?.videoUrl.isNullOrEmpty()) {
                list.add(VideoItem(isSelf = isSelf, videoInfo = workerCardDetail?.videoInfo))
            }
            // SearchInformation is built only to test whether any search-related field has data.
            if (SearchInformation(
                    expectAddresses = workerCardDetail?.expectAddresses,
                    expectJobs = workerCardDetail?.expectJobs,
                    orgType = workerCardDetail?.orgType,
                    orgWorkerCount = workerCardDetail?.orgWorkerCount,
                    huntStatus = workerCardDetail?.huntStatus,
                    expectDescription = workerCardDetail?.expectDescription
                ).isDataEmpty()
                    .not()
            ) {
                // A null expectJobs list gives an empty item list.
                val expectJobList =
                    workerCardDetail?.expectJobs?.map {
                        ExpectJobItem(it)
                    } ?: emptyList()
                val expectJobItems: MutableList<RecruitItem> = expectJobList.toMutableList()
                list.add(
                    SearchInfoItem(
                        isSelf = isSelf,
                        workerCardDetail = workerCardDetail,
                        jobList = expectJobItems,
                        viewModel = this@WorkerCardViewModelV3,
                        expectJobJsonString = workerCardDetail?.expectJobs?.let {
                            // expectJobJsonString stays null when expectJobs is null.
                            GsonHolder.getInstance().adapter(List::class.java).toJson(it)
                        }
                    ),
                )
            } else if (isSelf) {
                list.add(EmptyStateItem(WorkerDetailWrapper(WorkerType.FIND_JOD_INFO)))
            }
            // Work experience and certificates follow one pattern: a list section when entries
            // exist, otherwise a placeholder for the owner only.
            if (workerCardDetail?.projectExperiences.orEmpty().isNotEmpty()) {
                list.add(
                    OtherListItem(
                        WorkerOtherListType.WORK_EXPERIENCE_ITEM,
                        isSelf,
                        workerCardDetail?.projectExperiences.orEmpty()
                            .map { WorkExperienceItem(isSelf, it) }
                            .toMutableList()
                    ),
                )
            } else if (isSelf) {
                list.add(EmptyStateItem(WorkerDetailWrapper(WorkerType.WORK_EXPERIENCE)))
            }
            if (workerCardDetail?.certifications.orEmpty().isNotEmpty()) {
                list.add(
                    OtherListItem(
                        WorkerOtherListType.WORKER_CERTIFICATE,
                        isSelf,
                        workerCardDetail?.certifications.orEmpty().map { CertificateItem(isSelf, it) }
                            .toMutableList()
                    ),
                )
            } else if (isSelf) {
                list.add(EmptyStateItem(WorkerDetailWrapper(WorkerType.CERTIFICATE_FOR_SPECIAL_OPERATORS)))
            }
            // The card counts as starred whenever starId is present, whatever its value.
            val isStar = workerCardDetail?.starId != null
            val cardDetailWrapper =
                WorkerCardDetailWrapper(
                    isSelf,
                    cardTitle,
                    isStar,
                    isShowWorkerCard,
                    isShowMyCard,
                    isShowSabCardTip,
                    isTopTip,
                    isShowBottom,
                    realName,
                    personId
                )
            // The item list and the flag wrapper travel together so that a single reduce updates
            // both.
            Pair(list, cardDetailWrapper)
        }.collect {
            postSideEffect(WorkerCardSideEffect.Dismiss(0))
            // A fresh updateTime is stamped on every successful load.
            reduce {
                state.copy(items = it.first, wrapper = it.second, updateTime = System.currentTimeMillis())
            }
        }
    }

    /**
     * 处理收藏与取消收藏
     */
    fun loadCardDetail() = intent {
        flow {
            // A missing wrapper reads as not starred, so the call then asks to collect.
            val stared = state.wrapper?.isStar == true
            // The first argument is the desired new state: for a starred card it sends false to
            // remove it from collections.
            val status = collectionService?.setCollect(!stared, huntCardId, "HUNT_CARD")
            emit(Pair(status, stared))
        }.map {
            // Copies the wrapper and sets isStar to the opposite of the old value; the returned
            // status is not consulted. When state.wrapper is null the result is null.
            state.wrapper?.copy()?.also { cardWrapper -> cardWrapper.isStar = !it.second }
        }.catch {
            // Any failure from the service call shows its message and ends the flow without
            // touching state.
            ToastUtils.show(it.message)
        }.collect {
            // The browse-count refresh is posted after every toggle, whichever direction it went.
            EventBus.get<Any>("refreshBrowseCount").post(true)
            // A null wrapper falls into the else branch and shows the collected message.
            if (it != null && !it.isStar) {
                ToastUtils.show("取消收藏")
                EventBus.get<Any>("cancelCollectSuccess").post(true)
            } else {
                ToastUtils.show("收藏成功")
            }
            // Only the wrapper changes; items are kept, and updateTime is stamped again.
            reduce { state.copy(items = state.items, updateTime = System.currentTimeMillis(), wrapper = it) }
        }
    }

    fun updateHuntStatus(huntStatus: String?, huntStatusName: String?) = intent {
        requestFlow {
            // The loading side effect is posted inside the same request block, just before the
            // update call.
            postSideEffect(WorkerCardSideEffect.Loading())
            repository.updateHuntStatus(mapOf("huntStatus" to huntStatus.orEmpty()))
        }.catch {
            postSideEffect(WorkerCardSideEffect.Dismiss())
            if (it is ErrorResponse) {
                when (it.code) {
                    // This one code is passed to the view as a HuntStatusResult carrying the
                    // requested status. Other ErrorResponse codes show a toast, and errors of
                    // other types are only dismissed.
                    43020104 -> {
                        postSideEffect(WorkerCardSideEffect.HuntStatusResult(it.code, huntStatus, huntStatusName))
                    }

                    else -> {
                        ToastUtils.show(it.message)
                    }
                }
            }
        }.collect {
            postSideEffect(WorkerCardSideEffect.Dismiss())
            // Success is reported with code 200 plus the requested status and name, leaving the
            // view to apply them.
            postSideEffect(WorkerCardSideEffect.HuntStatusResult(200, huntStatus, huntStatusName))
        }
    }
}
