package cn.obbenix.labour.models

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModel
import auth.AuthState
import cn.obbenix.base.pojo.HttpResponse
import cn.obbenix.labour.contract.FindLabourContract.Effect
import cn.obbenix.labour.contract.FindLabourContract.State
import cn.obbenix.labour.contract.RewardWithdrawCashContract
import cn.obbenix.labour.items.LabourItem
import cn.obbenix.labour.pojo.LabourDetailBean
import cn.obbenix.labour.ui.ApplySuccessActivity
import cn.obbenix.services.flowex.requestFlow
import com.zenletor.core.http.NetworkHelper
import com.zenletor.core.http.PageData
import kotlinx.coroutines.flow.catch
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface FindLabourApi {
    @GET("/api/labour/list")
    suspend fun labours(@Query("pageNum") page: Int, @Query("pageSize") size: Int, @Query("latitude") latitude: Double?, @Query("longitude") longitude: Double?): HttpResponse<PageData<LabourDetailBean>>

    /** The user's [AuthState] by name. */
    @GET("/api/labour/auth/state")
    suspend fun authState(): HttpResponse<String>

    @POST("/api/labour/apply")
    suspend fun apply(@Body body: Map<String, String?>): HttpResponse<Any?>

    @POST("/api/labour/reward/withdraw")
    suspend fun withdraw(@Body body: Map<String, String>): HttpResponse<Any?>
}

private val labourApi by lazy { NetworkHelper.default.create(FindLabourApi::class.java) }

/** The labour offers near the worker, page by page, and applying for one. */
class FindLabourViewModel : ContainerHost<State, Effect>, ViewModel() {

    override val container = container<State, Effect>(State())

    fun updateLocation(latitude: Double, longitude: Double) = intent {
        reduce { state.copy(latitude = latitude, longitude = longitude) }
    }

    /** The first page on a refresh, else the page after the last loaded. */
    fun loadLabourList(isRefresh: Boolean) = intent {
        val page = if (isRefresh) 1 else state.page + 1
        requestFlow { labourApi.labours(page, PAGE_SIZE, state.latitude, state.longitude) }
            .catch {
                postSideEffect(Effect.ShowToast(it.message))
                if (isRefresh) postSideEffect(Effect.LabourListCleared)
            }
            .collect { data ->
                val list = data.data.orEmpty()
                reduce { state.copy(page = page, labours = if (isRefresh) list else state.labours + list) }
                postSideEffect(Effect.LabourListLoaded(isRefresh, list.map(::item)))
            }
    }

    /** The user's auth state, and the offers shown so far again as they stand now. */
    fun refreshData() = intent {
        requestFlow { labourApi.authState() }.catch { }
            .collect { name -> postSideEffect(Effect.AuthStateChanged(AuthState.values().firstOrNull { it.name == name })) }
        val shown = state.labours.size
        if (shown == 0) return@intent
        requestFlow { labourApi.labours(1, shown, state.latitude, state.longitude) }.catch { }
            .collect { data ->
                val list = data.data.orEmpty()
                reduce { state.copy(labours = list) }
                postSideEffect(Effect.LabourListUpdated(list.map(::item)))
            }
    }

    /** Applies for [id]; once the back-end takes it, the success page shows. */
    fun apply(context: Context, id: String?) = intent {
        requestFlow { labourApi.apply(mapOf("id" to id)) }
            .catch { postSideEffect(Effect.ShowToast(it.message)) }
            .collect { context.startActivity(Intent(context, ApplySuccessActivity::class.java).putExtra("id", id)) }
    }

    private fun item(bean: LabourDetailBean) = LabourItem(bean) { apply(it.context, bean.id) }

    companion object {
        const val PAGE_SIZE = 20
    }
}

/** Withdrawing a labour reward. */
class RewardWithdrawCashViewModel : ContainerHost<Unit, RewardWithdrawCashContract.Effect>, ViewModel() {

    override val container = container<Unit, RewardWithdrawCashContract.Effect>(Unit)

    /** Sends [amount] (yuan) for withdrawal when it is a sum above zero. */
    fun submitWithdraw(rewardOrderId: String, agreementOrderId: String, amount: String) = intent {
        if ((amount.toBigDecimalOrNull()?.signum() ?: 0) <= 0) {
            postSideEffect(RewardWithdrawCashContract.Effect.ShowToast("请输入正确的提现金额"))
            return@intent
        }
        postSideEffect(RewardWithdrawCashContract.Effect.ShowLoading)
        requestFlow { labourApi.withdraw(mapOf("rewardOrderId" to rewardOrderId, "agreementOrderId" to agreementOrderId, "amount" to amount)) }
            .catch {
                postSideEffect(RewardWithdrawCashContract.Effect.HideLoading)
                postSideEffect(RewardWithdrawCashContract.Effect.ShowToast(it.message))
            }
            .collect {
                postSideEffect(RewardWithdrawCashContract.Effect.HideLoading)
                postSideEffect(RewardWithdrawCashContract.Effect.WithdrawSuccess)
            }
    }
}
