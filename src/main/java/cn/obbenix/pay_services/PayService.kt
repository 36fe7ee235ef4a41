package cn.obbenix.pay_services

import android.app.Activity
import android.content.Context
import androidx.annotation.Keep

@Keep
interface PayService {
    /** The result comes back to activity's onActivityResult with requestCode. */
    fun pay(activity: Activity, bizAppId: String, tradeNo: String, payOrderNo: String, requestCode: Int)
    fun payV2(activity: Activity, payOrderNo: String, isH5: Boolean, requestCode: Int)

    /** Opens the WeChat mini program userName at path. */
    fun toMiniProgramPay(userName: String, path: String, context: Context)
}
