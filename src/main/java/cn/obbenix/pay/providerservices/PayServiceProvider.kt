package cn.obbenix.pay.providerservices

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import cn.obbenix.pay_services.PayService
import cn.obbenix.services.ServiceLocator
import cn.obbenix.startup_services.StartUpConfigService
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zenletor.core.ext.toast

/**
 * Pays through WeChat: the mini program that takes the payment opens in WeChat. Where WeChat is
 * not installed the user is told so and nothing is paid.
 */
object PayServiceProvider {

    @JvmStatic
    fun create(): PayService = object : PayService {

        /** No cashier page is in the tree: the order is answered unpaid (RESULT_CANCELED). */
        override fun pay(activity: Activity, bizAppId: String, tradeNo: String, payOrderNo: String, requestCode: Int) =
            answerUnpaid(activity, requestCode)

        override fun payV2(activity: Activity, payOrderNo: String, isH5: Boolean, requestCode: Int) =
            answerUnpaid(activity, requestCode)

        override fun toMiniProgramPay(userName: String, path: String, context: Context) {
            val api = wxApi(context)
            if (!api.isWXAppInstalled) return "您还未安装微信".toast()
            api.sendReq(WXLaunchMiniProgram.Req().also {
                it.userName = userName
                it.path = path
                it.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
            })
        }
    }

    private fun wxApi(context: Context): IWXAPI = WXAPIFactory.createWXAPI(
        context, ServiceLocator.getInstance().getService(StartUpConfigService::class.java)?.wxAppId, true
    )

    private fun answerUnpaid(activity: Activity, requestCode: Int) {
        if (!wxApi(activity).isWXAppInstalled) "您还未安装微信".toast()
        activity.createPendingResult(requestCode, Intent(), PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE).send(Activity.RESULT_CANCELED)
    }
}
