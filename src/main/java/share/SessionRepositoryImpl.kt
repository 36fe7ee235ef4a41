package share

import androidx.fragment.app.FragmentManager
import cn.obbenix.services.ServiceLocator
import cn.obbenix.startup_services.StartUpConfigService
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zenletor.core.BaseApp
import utils.ToastUtils

/**
 * Shares a page of the mini program [params] name ("userName", "path", "webpageUrl", "title",
 * "desc") to a WeChat chat through WeChat's SDK, as the labour share sends one.
 */
class SessionRepositoryImpl : SessionRepository {
    override fun share(fragmentManager: FragmentManager, params: Map<String, Any>) {
        val wxApi = WXAPIFactory.createWXAPI(BaseApp.instance, ServiceLocator.getInstance().getService(StartUpConfigService::class.java)?.wxAppId, true)
        if (!wxApi.isWXAppInstalled) return ToastUtils.show("您还未安装微信")
        val message = WXMediaMessage(WXMiniProgramObject().also {
            it.webpageUrl = params["webpageUrl"]?.toString()
            it.userName = params["userName"]?.toString()
            it.path = params["path"]?.toString()
        })
        message.title = params["title"]?.toString()
        message.description = params["desc"]?.toString()
        wxApi.sendReq(SendMessageToWX.Req().also {
            it.transaction = "miniProgram" + System.currentTimeMillis()
            it.message = message
            it.scene = SendMessageToWX.Req.WXSceneSession
        })
    }
}
