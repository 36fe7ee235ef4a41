/*
 * Stand-in for Chuanglan's one-key login SDK (ShanYan), which no registry serves and which needs the
 * carrier's servers to turn the SIM's number into a token. Here the carrier's part is done locally:
 * the number is the one the device's SIM reports (TelephonyManager), and the token handed back is
 * "sim:<number>", which the stand-in back-end's one-key grant accepts as the carrier's answer. Its
 * authorisation page is accepted as soon as it opens, as a user tapping its login button. Codes are
 * the SDK's: 1022 init / pre-fetch done, 1000 page opened / login done, 1023 no SIM number.
 */
package com.chuanglan.shanyan_sdk

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener
import com.chuanglan.shanyan_sdk.listener.InitListener
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig

class OneKeyLoginManager private constructor() {

    private val main = Handler(Looper.getMainLooper())
    private var context: Context? = null
    private var checked = false

    fun ipv6Enable(enable: Boolean) {}

    fun init(context: Context, appId: String, listener: InitListener) {
        this.context = context.applicationContext
        main.post { listener.getInitStatus(1022, "{\"appId\":\"$appId\"}") }
    }

    @SuppressLint("MissingPermission", "HardwareIds")
    private fun simNumber(): String? = runCatching {
        (context?.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.line1Number
    }.getOrNull()?.takeIf { it.isNotBlank() }

    private fun noSim() = "{\"innerCode\":1023,\"innerDesc\":\"{\\\"desc\\\":\\\"未检测到SIM卡号码\\\"}\"}"

    fun getPhoneInfo(listener: GetPhoneInfoListener) {
        val number = simNumber()
        main.post { if (number != null) listener.getPhoneInfoStatus(1022, "{\"phone\":\"${number.take(3)}****${number.takeLast(4)}\"}") else listener.getPhoneInfoStatus(1023, noSim()) }
    }

    fun setAuthThemeConfig(portrait: ShanYanUIConfig, landscape: ShanYanUIConfig?) {}

    fun setCheckBoxValue(checked: Boolean) {
        this.checked = checked
    }

    fun openLoginAuth(isFinish: Boolean, openListener: OpenLoginAuthListener, loginListener: OneKeyLoginListener) {
        val number = simNumber()
        main.post {
            if (number == null) return@post openListener.getOpenLoginAuthStatus(1023, noSim())
            openListener.getOpenLoginAuthStatus(1000, "{}")
            loginListener.getOneKeyLoginStatus(1000, "{\"token\":\"sim:$number\"}")
        }
    }

    fun performLoginClick() {}

    fun finishAuthActivity() {}

    fun unregisterOnClickPrivacyListener() {}

    fun removeAllListener() {}

    /** The carrier of the SIM, as the SDK names it (CMCC, CUCC, CTCC), or its raw name. */
    fun getOperatorType(context: Context): String? {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager ?: return null
        return when (tm.simOperator) {
            "46000", "46002", "46007" -> "CMCC"
            "46001", "46006" -> "CUCC"
            "46003", "46011" -> "CTCC"
            else -> tm.simOperatorName
        }
    }

    companion object {
        private val instance = OneKeyLoginManager()

        @JvmStatic
        fun getInstance(): OneKeyLoginManager = instance
    }
}
