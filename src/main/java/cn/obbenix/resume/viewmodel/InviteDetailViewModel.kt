package cn.obbenix.resume.viewmodel

import androidx.lifecycle.ViewModel
import cn.obbenix.base.pojo.ErrorResponse
import cn.obbenix.base.pojo.HttpResponse
import cn.obbenix.resume.contract.InviteDetailContract.InviteDetailEffect
import cn.obbenix.resume.contract.InviteDetailContract.InviteDetailState
import cn.obbenix.resume.pojo.InviteDetail
import cn.obbenix.resume.pojo.JoinFailBean
import cn.obbenix.resume.pojo.QrCodeDetail
import cn.obbenix.services.flowex.requestFlow
import cn.obbenix.user_services.pojo.ProfessionsV2
import com.zenletor.core.http.NetworkHelper
import kotlinx.coroutines.flow.catch
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface InviteApi {
    @GET("team/qrcode")
    suspend fun qrCode(@Query("qrcodeId") qrcodeId: Long): HttpResponse<QrCodeDetail>

    @GET("team/invite")
    suspend fun invite(@Query("inviteId") inviteId: Long): HttpResponse<InviteDetail>

    @POST("team/invite/handle")
    suspend fun handleInvite(@Body params: Map<String, @JvmSuppressWildcards Any>): HttpResponse<Any>

    @POST("team/join")
    suspend fun join(@Body params: Map<String, @JvmSuppressWildcards Any?>): HttpResponse<Any>
}

/** A team or project QR code, or an invitation, and joining by it. */
class InviteDetailViewModel : ContainerHost<InviteDetailState, InviteDetailEffect>, ViewModel() {

    override val container = container<InviteDetailState, InviteDetailEffect>(InviteDetailState())

    private val api by lazy { NetworkHelper.default.create(InviteApi::class.java) }

    fun getQrCodeDetail(qrcodeId: Long) = intent {
        postSideEffect(InviteDetailEffect.ShowLoading)
        requestFlow { api.qrCode(qrcodeId) }
            .catch {
                postSideEffect(InviteDetailEffect.HideLoading)
                postSideEffect(InviteDetailEffect.ShowErrorDialog(it.message ?: ""))
            }
            .collect {
                postSideEffect(InviteDetailEffect.HideLoading)
                reduce { state.copy(qrCode = it) }
            }
    }

    fun getInviteDetail(inviteId: Long) = intent {
        postSideEffect(InviteDetailEffect.ShowLoading)
        requestFlow { api.invite(inviteId) }
            .catch {
                postSideEffect(InviteDetailEffect.HideLoading)
                postSideEffect(InviteDetailEffect.ShowErrorDialog(it.message ?: ""))
            }
            .collect {
                postSideEffect(InviteDetailEffect.HideLoading)
                reduce { state.copy(inviteDetail = it) }
            }
    }

    /** [state] 1 agrees, 2 refuses. */
    fun handleInvite(inviteId: Long, state: Int) = intent {
        postSideEffect(InviteDetailEffect.ShowLoading)
        requestFlow { api.handleInvite(mapOf("inviteId" to inviteId, "state" to state)) }
            .catch { refused(it) }
            .collect {
                postSideEffect(InviteDetailEffect.HideLoading)
                postSideEffect(InviteDetailEffect.OperationDone)
            }
    }

    fun applyJoin(teamId: Long, type: Int, professions: List<ProfessionsV2>, jobId: Long?) = intent {
        postSideEffect(InviteDetailEffect.ShowLoading)
        requestFlow { api.join(mapOf("teamId" to teamId, "type" to type, "professions" to professions, "jobId" to jobId)) }
            .catch { refused(it) }
            .collect {
                postSideEffect(InviteDetailEffect.HideLoading)
                postSideEffect(InviteDetailEffect.JoinSuccess)
            }
    }

    /** A refusal the screen explains (codes 3, 4, 6, 7), a failed join (5), or a message. */
    private suspend fun org.orbitmvi.orbit.syntax.Syntax<InviteDetailState, InviteDetailEffect>.refused(e: Throwable) {
        postSideEffect(InviteDetailEffect.HideLoading)
        val code = (e as? ErrorResponse)?.code
        postSideEffect(
            when (code) {
                3, 4, 6, 7 -> InviteDetailEffect.OperationDenied(code, e.message ?: "")
                5 -> InviteDetailEffect.JoinFail(JoinFailBean(e.message))
                else -> InviteDetailEffect.ShowToast(e.message ?: "")
            }
        )
    }
}
