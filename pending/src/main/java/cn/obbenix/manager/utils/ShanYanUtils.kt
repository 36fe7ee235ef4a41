/*
 * Wraps the ShanYan one-key login SDK in suspend functions. init starts the SDK and records the
 * outcome in the shared code field: 0 while pending, 1 when the callback reports 1022, and -1 for
 * anything else. getPhoneInfo and openLoginAuth both poll that field every 200 ms until it leaves
 * 0. If init is never called, they wait forever. Each one then turns the SDK's callbacks into a
 * single resumption of its coroutine.
 */
package cn.obbenix.manager.utils

import android.app.Activity
import android.app.Application
import android.graphics.Color
import androidx.fragment.app.FragmentActivity
import cn.obbenix.manager.R
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig
import com.zenletor.core.common.AppException
import com.zenletor.core.ext.color
import com.zenletor.core.ext.drawable
import com.zenletor.core.utils.JLog
import com.zenletor.core.utils.PermissionUtils
import kotlinx.coroutines.delay
import org.jetbrains.anko.sp
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

object ShanYanUtils {
    /**
     * Shared init state: 0 until the init callback runs, then 1 or -1. The waits below exit on
     * either nonzero value, so a failed init does not block callers; they go on to call the SDK
     * anyway.
     */
    private var code = 0

    fun init(app: Application) {
        // The callback's own code parameter shadows this field, which is why the assignments below
        // use this.code.
        OneKeyLoginManager.getInstance().init(app, "YOUR_SHANYAN_APP_ID") { code, result ->
            if (code == 1022) {
                this.code = 1
                JLog.d("闪验初始化成功：${code}, ${result}")
            } else {
                this.code = -1
                JLog.d("闪验初始化失败：${code}, ${result}")
            }
        }
    }

    suspend fun getPhoneInfo(
        activity: FragmentActivity,
        action: (Int, String) -> Unit = { _, _ -> }
    ) {
        // Wait until the SDK init callback has reported a status
        while (code == 0) {
            delay(200)
        }
        // The granted and denied branches do the same thing. Either way phone info is requested,
        // action is invoked and the coroutine resumes, whether or not READ_PHONE_STATE is granted.
        suspendCoroutine<Unit> { continuation ->
            PermissionUtils.runtime(
                activity,
                arrayOf("android.permission.READ_PHONE_STATE"),
                granted = {
                    OneKeyLoginManager.getInstance().getPhoneInfo { code, result ->
                        action(code, result.orEmpty())
                        continuation.resume(Unit)
                    }
                },
                denied = { denyPermissions, neverAskAgainPermissions ->
                    OneKeyLoginManager.getInstance().getPhoneInfo { code, result ->
                        action(code, result.orEmpty())
                        continuation.resume(Unit)
                    }
                }
            )
        }
    }

    /**
     * Returns the result string that the auth listener delivers with code 1000. Every other path
     * completes by throwing AppException.
     */
    suspend fun openLoginAuth(activity: Activity): String {
        while (code == 0) {
            delay(200)
        }
        return suspendCoroutine { continuation ->
            OneKeyLoginManager.getInstance()
                .setAuthThemeConfig(
                    ShanYanUIConfig.Builder()
                    .setLogoImgPath(activity.drawable(R.drawable.img_logo_choose_role))
                    .setLogoWidth(activity.sp(60))
                    .setNumberColor(Color.BLACK)
                    .setLogBtnImgPath(activity.drawable(R.drawable.btn_green_shanyan))
                    .setNavReturnImgPath(activity.drawable(R.drawable.ic_back_black))
                    .setNavReturnBtnWidth(20)
                    .setNavReturnBtnHeight(20)
                    .setNavReturnBtnOffsetX(15)
                    .setCheckBoxHidden(true)
                    .setShanYanSloganHidden(true)
                    .setPrivacyText("登录即同意", "", "", "", "")
                    .setAppPrivacyColor(activity.color(R.color.text_a9a9a9), activity.color(R.color.text_22bb62))
                    .setSloganTextColor(Color.TRANSPARENT)
                    .build())
            // This first callback reports on opening the auth page. For 1000 it does nothing, and
            // the coroutine keeps waiting for the listener below, which supplies the login result.
            // Any other code fails the coroutine here.
            OneKeyLoginManager.getInstance().openLoginAuth(true, { code, result ->
                when (code) {
                    1000 -> {

                    }
                    else -> {
                        continuation.resumeWithException(AppException(-1, "一键登录失败"))
                        JLog.d("一键登录失败：${code}：${result}")
                    }
                }
            }, OneKeyLoginListener { code, result ->
                when (code) {
                    1000 -> {
                        // Resuming an already-resumed continuation throws IllegalStateException.
                        // The empty catch keeps that from escaping the SDK listener, for example
                        // when the open callback above has already failed the coroutine.
                        try {
                            continuation.resume(result)
                        } catch (t: Throwable) {

                        }
                    }
                    // Code 1011 gets its own AppException message, separate from the generic
                    // failure below.
                    1011 -> try {
                        continuation.resumeWithException(AppException(-1, "取消一键登录"))
                    } catch (t: Throwable) {

                    }
                    else -> {
                        try {
                            continuation.resumeWithException(AppException(-1, "一键登录失败"))
                        } catch (t: Throwable) {

                        }
                        JLog.d("一键登录失败：${code}：${result}")
                    }
                }
            })
        }
    }
}
