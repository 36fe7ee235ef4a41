package cn.obbenix.job_hunting.viewmodel

import androidx.lifecycle.ViewModel
import cn.obbenix.base.pojo.ErrorResponse
import cn.obbenix.job_hunting.contract.JobDetailsContract.Effect
import cn.obbenix.job_hunting.contract.JobDetailsContract.State
import cn.obbenix.job_hunting.contract.JobDetailsOperationContract
import cn.obbenix.job_hunting.pojo.JobAddressAndProjectInfo
import cn.obbenix.job_hunting.pojo.JobDetailBasicInfo
import cn.obbenix.job_hunting.pojo.JobDetailItem
import cn.obbenix.job_hunting.pojo.JobInfo
import cn.obbenix.job_hunting.pojo.JobInformation
import cn.obbenix.job_hunting.pojo.Recruit
import cn.obbenix.job_hunting.pojo.RecruitPerson
import cn.obbenix.job_hunting.repositories.RecruitRepository
import com.google.gson.Gson
import com.squareup.moshi.Types
import kotlinx.coroutines.flow.catch
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container

/** A job's details ([jobId] at [jobVersion]) as shown on [pageType], for the worker [workerPersonId] when one is named. */
class JobDetailsViewModel(val pageType: Int, val jobId: Long, val workerPersonId: Long, val jobVersion: Long) : RequestHost<State, Effect>, ContainerHost<State, Effect>, ViewModel() {

    override val container = container<State, Effect>(State())

    private val repository by lazy { RecruitRepository() }

    fun loadDetail(showLoading: Boolean) = intent {
        if (showLoading) postSideEffect(Effect.ShowLoading)
        request { repository.getJobDetails(jobId, pageType, workerPersonId, jobVersion) }
            .catch {
                postSideEffect(Effect.Finish)
                if (it is ErrorResponse) postSideEffect(Effect.ShowMessage(it.message ?: ""))
            }
            .collect {
                postSideEffect(Effect.Finish)
                reduce { state.copy(jobDetail = it.copy(items = it.items?.map(::typed))) }
            }
    }

    fun updateInviteType(inviteType: String) = intent {
        reduce { state.copy(jobDetail = state.jobDetail?.let { it.copy(buttonState = it.buttonState?.copy(jobInvite = inviteType)) }) }
    }

    /** The viewer's place, from which the job's distance is shown. */
    fun updateLocation(lat: Double?, lng: Double?) = intent {
        reduce { state.copy(currLat = lat, currLng = lng) }
    }

    fun updateCollect(collect: Boolean) = intent {
        reduce { state.copy(jobDetail = state.jobDetail?.copy(isCollect = collect)) }
    }

    /** A section's data, read as a map, as its type's bean (Gson, as the network reads it). */
    private fun typed(item: JobDetailItem<Any>): JobDetailItem<Any> {
        val type = when (item.itemType) {
            1 -> Types.newParameterizedType(JobInfo::class.java, RecruitPerson::class.java)
            2 -> JobInformation::class.java
            3 -> JobDetailBasicInfo::class.java
            4 -> JobAddressAndProjectInfo::class.java
            5 -> Types.newParameterizedType(List::class.java, Recruit::class.java)
            else -> return item
        }
        return item.copy(data = Gson().run { fromJson<Any>(toJsonTree(item.data), type) })
    }
}

/** Collecting the job [jobId], or taking it out of the collection. */
class JobDetailsOperationViewModel(val jobId: Long) : RequestHost<Unit, JobDetailsOperationContract.Effect>, ContainerHost<Unit, JobDetailsOperationContract.Effect>, ViewModel() {

    override val container = container<Unit, JobDetailsOperationContract.Effect>(Unit)

    private val repository by lazy { RecruitRepository() }

    /** Takes the job out when [isCollect], else collects it; the new state comes back as ShowToast. */
    fun toggleCollect(isCollect: Boolean) = intent {
        request { repository.collectJob(mapOf("jobId" to jobId, "collect" to !isCollect)) }
            .catch { if (it is ErrorResponse) postSideEffect(JobDetailsOperationContract.Effect.ShowMessage(it.message ?: "")) }
            .collect { postSideEffect(JobDetailsOperationContract.Effect.ShowToast(if (it) "收藏成功" else "已取消收藏", it)) }
    }
}
