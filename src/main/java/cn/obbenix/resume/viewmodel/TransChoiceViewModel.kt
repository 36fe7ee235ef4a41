package cn.obbenix.resume.viewmodel

import androidx.lifecycle.ViewModel
import cn.obbenix.base.pojo.ErrorResponse
import cn.obbenix.base.pojo.HttpResponse
import cn.obbenix.resume.pojo.PlatWorkerEntity
import cn.obbenix.resume.pojo.StayResult
import cn.obbenix.resume.pojo.TransferResult
import cn.obbenix.services.flowex.requestFlow
import com.zenletor.core.http.NetworkHelper
import contract.TransChoiceEffect
import contract.TransChoiceState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.Syntax
import org.orbitmvi.orbit.viewmodel.container
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface TransferApi {
    @GET("team/members")
    suspend fun members(@Query("teamId") teamId: Long, @Query("keyword") keyword: String): HttpResponse<List<PlatWorkerEntity>>

    @POST("team/transfer")
    suspend fun transfer(@Body params: Map<String, @JvmSuppressWildcards Any>): HttpResponse<TransferResult>

    @POST("team/leave")
    suspend fun leave(@Body params: Map<String, @JvmSuppressWildcards Any>): HttpResponse<Any>

    @POST("team/stay")
    suspend fun stay(@Body params: Map<String, @JvmSuppressWildcards Any>): HttpResponse<StayResult>
}

/** Transfer a team: its members by keyword, the transfer, then leaving the team or staying as a worker. */
class TransChoiceViewModel : ContainerHost<TransChoiceState, TransChoiceEffect>, ViewModel() {

    override val container = container<TransChoiceState, TransChoiceEffect>(TransChoiceState())

    private val api by lazy { NetworkHelper.default.create(TransferApi::class.java) }

    private var teamId = 0L

    fun searchMembers(teamId: Long, keyword: String) = intent {
        this@TransChoiceViewModel.teamId = teamId
        requestFlow { api.members(teamId, keyword) }.report(this).collect { reduce { TransChoiceState(keyword, it) } }
    }

    fun refresh() = searchMembers(teamId, container.stateFlow.value.keyword.orEmpty())

    fun transferTeam(teamId: Long, workerId: Int) = intent {
        postSideEffect(TransChoiceEffect.ShowLoading)
        requestFlow { api.transfer(mapOf("teamId" to teamId, "workerId" to workerId)) }.report(this).collect {
            postSideEffect(TransChoiceEffect.Finish)
            postSideEffect(TransChoiceEffect.RetainPrompt(it.retained))
        }
    }

    fun leaveTeam(teamId: Long, workerId: Int) = intent {
        postSideEffect(TransChoiceEffect.ShowLoading)
        requestFlow { api.leave(mapOf("teamId" to teamId, "workerId" to workerId)) }.report(this).collect {
            postSideEffect(TransChoiceEffect.Finish)
            // Back to the home page's first tab.
            postSideEffect(TransChoiceEffect.CurrentItem(0L))
        }
    }

    fun stayInTeam(teamId: Long, workerId: Int) = intent {
        postSideEffect(TransChoiceEffect.ShowLoading)
        requestFlow { api.stay(mapOf("teamId" to teamId, "workerId" to workerId)) }.report(this).collect {
            postSideEffect(TransChoiceEffect.Finish)
            postSideEffect(TransChoiceEffect.EditingWork(it.identityId?.toString().orEmpty(), it.identityName.orEmpty()))
        }
    }

    /** A failed request ends the loading and shows the back-end's message. */
    private fun <T> Flow<T>.report(syntax: Syntax<TransChoiceState, TransChoiceEffect>) = catch {
        syntax.postSideEffect(TransChoiceEffect.Finish)
        if (it is ErrorResponse) syntax.postSideEffect(TransChoiceEffect.ShowToast(it.message ?: ""))
    }
}
