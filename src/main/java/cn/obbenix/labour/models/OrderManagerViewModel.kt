package cn.obbenix.labour.models

import androidx.lifecycle.ViewModel
import cn.obbenix.base.pojo.ErrorResponse
import cn.obbenix.base.pojo.HttpResponse
import cn.obbenix.services.flowex.requestFlow
import cn.obbenix.ui.dialogs.TellPhoneDialog
import com.zenletor.core.BaseApp
import com.zenletor.core.http.NetworkHelper
import contract.Effect
import kotlinx.coroutines.flow.catch
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container
import retrofit2.http.GET
import retrofit2.http.Query

interface LabourOrderApi {
    /** The phone of the boss who published labour [id]. */
    @GET("/api/labour/boss/phone")
    suspend fun bossPhone(@Query("id") id: String?): HttpResponse<String>
}

/** A worker's labour orders: contacting the boss of one. */
class OrderManagerViewModel : ContainerHost<Unit, Effect>, ViewModel() {

    override val container = container<Unit, Effect>(Unit)

    private val api by lazy { NetworkHelper.default.create(LabourOrderApi::class.java) }

    /** The boss's phone from the back-end, offered for calling over the top screen. */
    fun contactBoss(id: String?) = intent {
        postSideEffect(Effect.ShowLoading)
        requestFlow { api.bossPhone(id) }
            .catch {
                postSideEffect(Effect.HideLoading)
                postSideEffect(Effect.ShowError((it as? ErrorResponse)?.message))
            }
            .collect {
                postSideEffect(Effect.HideLoading)
                TellPhoneDialog.newInstance(it).show(BaseApp.instance, "TellPhoneDialog")
            }
    }
}
