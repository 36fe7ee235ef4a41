/*
 * An activity styled as a bottom sheet that shares a labour detail to WeChat: a mini-program card
 * to a chat, or the whole share view to Moments. The detail is parsed from the "json" extra, and
 * its id seeds the view model through a custom factory. The WeChat API is created lazily from the
 * configured app id and detached in onDestroy. View-model side effects drive loading, toasts and
 * closing, and each finish plays the slide-out animation.
 */
package cn.obbenix.labour.dialog

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cn.obbenix.base.BaseScopeDbActivity
import cn.obbenix.labour.contract.ShareLabourContract.Effect
import cn.obbenix.labour.databinding.DialogShareLabourBinding
import cn.obbenix.labour.models.ShareLabourViewModel
import cn.obbenix.labour.pojo.LabourDetailBean
import cn.obbenix.resources.R
import cn.obbenix.services.ServiceLocator
import org.orbitmvi.orbit.viewmodel.observe
import cn.obbenix.startup_services.StartUpConfigService
import com.gyf.immersionbar.ImmersionBar
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import di.shareLabourModule
import org.koin.core.module.Module
import com.zenletor.core.ext.throttleClicks
import com.zenletor.core.ext.toast
import json.GsonHolder

class ShareLabourDetailDialog : BaseScopeDbActivity<DialogShareLabourBinding>() {

    /**
     * Parsing is lenient, and any exception, including malformed JSON, yields null instead of
     * crashing the screen. A missing extra also leaves the value null.
     */
    val detailBean: LabourDetailBean? by lazy {
        try {
            getString("json")?.let { json: String ->
                GsonHolder.getInstance().adapter(LabourDetailBean::class.java).lenient().fromJson(json)
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The factory producer is needed because ShareLabourViewModel takes the detail id as a
     * constructor argument.
     */
    val viewModel: ShareLabourViewModel by viewModels(factoryProducer = {
        ViewModelFactory()
    })

    /**
     * The factory is an inner class so it can read detailBean. Any other view-model class is
     * passed on to the interface's default create.
     */
    inner class ViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(ShareLabourViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return ShareLabourViewModel(detailBean?.id) as T
            }
            return super.create(modelClass)
        }
    }

    /**
     * When the service is not registered, this is null, and the WeChat API is then created with a
     * null app id.
     */
    private val startUpConfig: StartUpConfigService? by lazy {
        ServiceLocator.getInstance()
            .getService(StartUpConfigService::class.java)
    }

    private val wxApi: IWXAPI by lazy {
        // The final true asks the SDK to check the app signature.
        WXAPIFactory.createWXAPI(applicationContext, startUpConfig?.wxAppId, true)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        viewModel.observe(this, sideEffect = ::handlerEffect)
        getBinding()?.run {
            shareView.setDataView(detailBean)
            shareWxSessionLayout.throttleClicks {
                // Only the shareAppletView subview is used for the chat card, while the Moments
                // share below takes the whole shareView.
                viewModel.shareToWX(shareView = shareView.shareAppletView,
                    wxApi = wxApi,
                    0,
                    "miniProgram",
                    "",
                    title = detailBean?.title)
            }
            shareWxFriendLayout.throttleClicks {
                viewModel.shareToWXMoment(shareView = shareView, wxApi = wxApi)
            }
            close.throttleClicks {
                finish()
            }
            // Tapping the view bound as view also closes the screen, the same as the close button.
            view.throttleClicks { finish() }
        }
    }

    override fun finish() {
        super.finish()
        // The transition is set after super.finish, so this exit animation replaces the default
        // one.
        overridePendingTransition(R.anim.bottom_silent, R.anim.bottom_out)
    }

    override fun getLayout(): Int = cn.obbenix.labour.R.layout.dialog_share_labour

    override fun scopeModule(): Module = shareLabourModule()

    fun handlerEffect(effect: Effect) = when (effect) {
        is Effect.HideLoading -> hideLoading()
        is Effect.ShowLoading -> showLoading()
        is Effect.ShowToast -> toast(effect.msg)
        is Effect.Finish -> finish()
    }

    /**
     * The status bar is made transparent and content is drawn beneath it, with dark status icons.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this).transparentStatusBar().fitsSystemWindows(false).statusBarColor(android.R.color.transparent)
            .statusBarDarkFont(true).autoDarkModeEnable(true).init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The transition must be set before super.onCreate so it replaces the default enter
        // animation.
        overridePendingTransition(R.anim.bottom_in, R.anim.bottom_silent)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // The WeChat API is detached before the base teardown, releasing its link to the WeChat
        // client.
        wxApi.detach()
        super.onDestroy()
    }
}
