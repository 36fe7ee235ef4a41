/*
 * Wraps the one-key phone login SDK in a singleton that records its init outcome, builds the
 * dialog-style auth page UI and turns the SDK's listener callbacks into suspend functions. The
 * public suspend entry points switch to the main dispatcher, then suspend on a cancellable
 * continuation that one of the private callback classes completes. The callback objects for one
 * login share an AtomicBoolean, so only the first final event resumes the caller and later events
 * are dropped. Every resume goes through resumeWithResult or resumeWithError, which ignore
 * continuations that are no longer active.
 */
package cn.obbenix.startup.utils

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentActivity
import app.error.ServiceException
import cn.obbenix.base.BaseApp
import cn.obbenix.resources.R
import cn.obbenix.services.AppConfig
import cn.obbenix.startup.pojo.InnerDesc
import cn.obbenix.startup.pojo.ShanYanResult
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.zenletor.core.utils.JLog
import eventbus.AppEventBus
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import com.zenletor.core.ext.color
import com.zenletor.core.ext.dip
import com.zenletor.core.ext.drawable
import com.zenletor.core.ext.throttleClicks

/**
 * 闪验工具类
 */
object ShanYanUtils {

    @Volatile
    var initStatus = 0
        private set
    val maxAttempts = 3

    /**
     * Turns on IPv6 support before init. The result arrives later and asynchronously, so
     * initStatus stays 0 until onInitResult runs.
     */
    fun initSdk(app: Context, appId: String) {
        OneKeyLoginManager.getInstance().ipv6Enable(true)
        OneKeyLoginManager.getInstance().init(app, appId) { code, result ->
            onInitResult(code, result)
        }
    }

    /**
     * Only code 1022 counts as success, and every other code, including unknown ones, marks init
     * as failed. The raw code and result go to the log in both cases.
     */
    private fun onInitResult(code: Int, result: String?) {
        if (code == 1022) {
            initStatus = 1
            JLog.i("ShanYanUtils 闪验初始化成功：$code, $result")
        } else {
            initStatus = -1
            JLog.i("ShanYanUtils 闪验初始化失败：$code, $result")
        }
    }

    // 切到主线程执行 SDK 操作
    private suspend fun <T> withMainContext(block: suspend () -> T): T = withContext(Dispatchers.Main) { block() }

    /**
     * Builds the UI config on the main thread, because it inflates and creates views. It then
     * suspends until the auth page yields a login result string or fails with an exception.
     */
    suspend fun quickLogin(context: Context, dialogHeight: Int): String {
        return withMainContext { startLoginAuth(context, buildAuthConfig(context, dialogHeight)) }
    }

    private fun buildAuthConfig(context: Context, dialogHeight: Int): ShanYanUIConfig {
        val outMetrics: DisplayMetrics = context.resources.displayMetrics
        // A non-positive height falls back to 280. For example, dialogHeight 0 gives realHeight
        // 280, so the custom layout and the loading view are both dip(280) tall and the dialog
        // theme gets 280.
        val realHeight = if (dialogHeight > 0) dialogHeight else 280

        val customLayout = buildCustomLayout(context, BaseApp.instance.dip(realHeight))

        // Sized to the full screen width by the dialog height, so the loading view covers the
        // whole dialog while the SDK works.
        val dialogLoadingView = View.inflate(context, cn.obbenix.base.R.layout.base_dialog_loading_core, null)
        val lp = LinearLayout.LayoutParams(
            outMetrics.widthPixels,
            BaseApp.instance.dip(realHeight)
        )
        dialogLoadingView.layoutParams = lp

        // The two agreement links depend on AppConfig.isWorkerApp(), so each app flavour shows its
        // own user agreement and privacy policy.
        val accountAgreement = if (AppConfig.isWorkerApp()) "https://oss-cdn.example/legal/fwxy/yhsyxygrb.html"
        else "https://oss-cdn.example/legal/fwxy/yhsyxyglb.html"
        val privacyPolicy = if (AppConfig.isWorkerApp()) "https://oss-cdn.example/legal/ysxy/yszcgrb.html"
        else "https://oss-cdn.example/legal/ysxy/yszcglb.html"

        val privacyColor = context.color(R.color.text_86909c)
        val appPrivacyColor = context.color(R.color.colorAccent)

        // The built-in navigation bar, logo and slogans are hidden and the background is
        // transparent, so only the number field, the login button, the privacy row and the custom
        // view draw the dialog. The number field height of 48 and the X offset of 49 used by the
        // button and the privacy text are the same values as the row height and margins in
        // buildCustomLayout. The same config is passed as both arguments of setAuthThemeConfig.
        return ShanYanUIConfig.Builder()
            .setAuthNavHidden(true)
            .setLogoHidden(true)
            .setSloganHidden(true)
            .setShanYanSloganHidden(true)
            .setAuthBGImgPath(ColorDrawable(Color.TRANSPARENT))
            .setDialogTheme(true, 375, realHeight, 0, 0, true)
            .setDialogDimAmount(0f)
            .addCustomView(customLayout, false, false, null)
            .setNumberColor(Color.parseColor("#1D2129"))
            .setNumberBold(true)
            .setNumberSize(20)
            .setNumFieldHeight(48)
            .setNumFieldOffsetX(89)
            .setNumFieldOffsetY(0)
            .setLogBtnText("一键登录/注册")
            .setLogBtnTextBold(true)
            .setLogBtnTextSize(16)
            .setLogBtnTextColor(Color.WHITE)
            .setLogBtnHeight(48)
            .setLogBtnWidth(277)
            .setLogBtnOffsetX(49)
            .setLogBtnOffsetY(70)
            .setLogBtnImgPath(context.drawable(R.drawable.resource_ic_login_send_btn))
            .setUncheckedImgPath(context.drawable(R.drawable.ic_radio_off))
            .setCheckedImgPath(context.drawable(R.drawable.ic_radio_on))
            .setCheckBoxWH(16, 16)
            .setcheckBoxOffsetXY(0, 5)
            .setCheckBoxMargin(0, 0, 8, 0)
            .setPrivacyCustomToastText("请先阅读并同意协议")
            .setPrivacyTextSize(13)
            .setPrivacyState(true)
            .setOperatorPrivacyAtLast(true)
            .setPrivacyOffsetGravityLeft(true)
            .setPrivacyText("我已阅读并同意", "", "", "", "")
            .setAppPrivacyOne("用户协议", accountAgreement)
            .setAppPrivacyTwo("隐私政策", privacyPolicy)
            .setPrivacyOffsetY(140)
            .setPrivacyOffsetX(49)
            .setAppPrivacyColor(privacyColor, appPrivacyColor)
            .setPrivacyTextLineSpacing(0f, 1.2f)
            .setSloganTextColor(0)
            .setBackPressedAvailable(true)
            .setLoadingView(dialogLoadingView)
            .build()
    }

    /**
     * Builds the overlay passed to addCustomView. A top row of dip(48) height, inset by dip(49) on
     * each side, holds a 20dp phone icon and a rounded background. A bottom bar, dip(22) above the
     * bottom edge, holds two text actions split by a thin divider. The FrameLayout's height equals
     * the dialog height, so Gravity.BOTTOM on the bar places it relative to the dialog.
     */
    private fun buildCustomLayout(context: Context, dialogHeightPx: Int): FrameLayout {
        val customLayout = FrameLayout(context)
        customLayout.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            dialogHeightPx
        )

        // Holds only the icon. The phone number itself comes from the SDK's number field, which is
        // drawn over this row.
        val firstLine = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                BaseApp.instance.dip(48)
            ).apply {
                setMargins(
                    BaseApp.instance.dip(49),
                    BaseApp.instance.dip(0),
                    BaseApp.instance.dip(49),
                    0
                )
            }
            setBackgroundResource(R.drawable.shape_99ffffff_r12)
        }

        firstLine.addView(
            AppCompatImageView(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    BaseApp.instance.dip(20),
                    BaseApp.instance.dip(20)
                ).apply {
                    marginStart = BaseApp.instance.dip(12)
                    gravity = Gravity.CENTER_VERTICAL
                }
                setImageResource(R.drawable.resource_ic_login_phone_flag)
            }
        )

        customLayout.addView(firstLine)

        // WRAP_CONTENT height with bottom gravity, so the bar's height comes from the padded text
        // views.
        val secondLine = ConstraintLayout(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.BOTTOM
                bottomMargin = BaseApp.instance.dip(22)
            }
        }

        val tvFindAccount = AppCompatTextView(context).apply {
            id = View.generateViewId()
            text = "找回账号"
            setTextColor(Color.parseColor("#1d2129"))
            // 13 times scaledDensity gives a 13sp size expressed in pixels, falling back to a
            // factor of 1 when the resources or the metrics are null.
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                13f * (BaseApp.instance.resources?.displayMetrics?.scaledDensity ?: 1f)
            )
            setPadding(
                BaseApp.instance.dip(16),
                BaseApp.instance.dip(10),
                BaseApp.instance.dip(16),
                BaseApp.instance.dip(10)
            )
            // Clicks are throttled so that repeated taps do not post the event several times.
            throttleClicks(block = ::onFindAccountClick)
        }
        secondLine.addView(tvFindAccount)

        val verticalSplit = View(context).apply {
            id = View.generateViewId()
            layoutParams = FrameLayout.LayoutParams(
                BaseApp.instance.dip(1),
                BaseApp.instance.dip(12)
            )
            setBackgroundColor(Color.parseColor("#D0DFD9"))
        }
        secondLine.addView(verticalSplit)

        val tvOtherLogin = AppCompatTextView(context).apply {
            id = View.generateViewId()
            text = "其他号码登录"
            setTextColor(Color.parseColor("#1d2129"))
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                13f * (BaseApp.instance.resources?.displayMetrics?.scaledDensity ?: 1f)
            )
            setPadding(
                BaseApp.instance.dip(16),
                BaseApp.instance.dip(10),
                BaseApp.instance.dip(16),
                BaseApp.instance.dip(10)
            )
            throttleClicks(block = ::onOtherLoginClick)
        }
        secondLine.addView(tvOtherLogin)

        // clone captures the children already added, whose ids must be set first by
        // generateViewId. The divider is centred in the parent, and the two labels attach to its
        // start and end edges so they sit on either side of it. The constraints must be applied
        // before the bar is added to the frame.
        val constraintSet = ConstraintSet()
        constraintSet.clone(secondLine)

        constraintSet.centerHorizontally(verticalSplit.id, ConstraintSet.PARENT_ID)
        constraintSet.centerVertically(verticalSplit.id, ConstraintSet.PARENT_ID)

        constraintSet.connect(tvFindAccount.id, ConstraintSet.END, verticalSplit.id, ConstraintSet.START)
        constraintSet.centerVertically(tvFindAccount.id, ConstraintSet.PARENT_ID)

        constraintSet.connect(tvOtherLogin.id, ConstraintSet.START, verticalSplit.id, ConstraintSet.END)
        constraintSet.centerVertically(tvOtherLogin.id, ConstraintSet.PARENT_ID)

        constraintSet.applyTo(secondLine)

        customLayout.addView(secondLine)

        return customLayout
    }

    /**
     * Posts true on the "toFindAccount" bus channel, leaving it to a subscriber elsewhere to
     * react. The auth page itself is not closed here.
     */
    private fun onFindAccountClick(view: View) {
        AppEventBus.get<Boolean>("toFindAccount").post(true)
    }

    /**
     * Closes the auth page only. The pending continuation completes only if the SDK then reports
     * an event through OneKeyLoginCallback.
     */
    private fun onOtherLoginClick(view: View) {
        OneKeyLoginManager.getInstance().finishAuthActivity()
    }


    /**
     * Tears down in order: the privacy click listener, then all other SDK listeners, then the auth
     * page.
     */
    fun releaseLoginSdk() {
        OneKeyLoginManager.getInstance().unregisterOnClickPrivacyListener()
        OneKeyLoginManager.getInstance().removeAllListener()
        OneKeyLoginManager.getInstance().finishAuthActivity()
    }

    /**
     * ---------------SDK内部处理结果相关----------------------
     */
    private class PhoneInfoCallback(
        private val called: AtomicBoolean,
        private val continuation: CancellableContinuation<String>
    ) : GetPhoneInfoListener {
        /**
         * The first call flips the shared flag, so any repeat callbacks are ignored. Code 1022
         * resumes with the raw result string, and any other code fails with an
         * IllegalStateException that carries the result text.
         */
        override fun getPhoneInfoStatus(code: Int, result: String?) {
            if (called.compareAndSet(false, true)) {
                if (code == 1022) {
                    ShanYanUtils.resumeWithResult(continuation, result!!)
                } else {
                    ShanYanUtils.resumeWithError(continuation, IllegalStateException(result))
                }
            }
        }
    }

    private class OpenLoginAuthCallback(
        private val called: AtomicBoolean,
        private val continuation: CancellableContinuation<String>
    ) : OpenLoginAuthListener {
        /**
         * A non-1000 code is final: 1031 fails with a fixed ServiceException, and other codes go
         * through onLoginFailed. Code 1000 does not touch the shared flag, so OneKeyLoginCallback
         * can still resume later.
         */
        override fun getOpenLoginAuthStatus(code: Int, result: String?) {
            if (code != 1000) {
                if (called.compareAndSet(false, true)) {
                    if (code == 1031) {
                        ShanYanUtils.resumeWithError(continuation, ServiceException(-1, "操作频繁"))
                    } else {
                        ShanYanUtils.onLoginFailed(continuation, code, result!!)
                    }
                }
            }

            // On 1000 the page is up, so a subscriber is told on "ShanYanLaunchSuccess" while the
            // continuation stays pending. For example, 1000 here followed by 1000 in
            // getOneKeyLoginStatus resumes with the login result.
            if (code == 1000) {
                AppEventBus.get<Boolean?>("ShanYanLaunchSuccess").post(true)
            }
        }
    }

    private class OneKeyLoginCallback(
        private val called: AtomicBoolean,
        private val continuation: CancellableContinuation<String>
    ) : OneKeyLoginListener {
        /**
         * Shares its flag with OpenLoginAuthCallback, so if that callback has already failed the
         * coroutine, this one does nothing. Code 1000 resumes with the raw result, and other codes
         * fail.
         */
        override fun getOneKeyLoginStatus(code: Int, result: String?) {
            if (called.compareAndSet(false, true)) {
                when (code) {
                    1000 -> {
                        ShanYanUtils.resumeWithResult(continuation, result!!)
                    }

                    // Fails with an empty message, unlike the parsed message that onLoginFailed
                    // builds for other codes.
                    1011 -> ShanYanUtils.resumeWithError(continuation, ServiceException(-1, ""))

                    else -> ShanYanUtils.onLoginFailed(continuation, code, result!!)
                }
            }
        }
    }

    /**
     * Suspends on the main thread until PhoneInfoCallback reports. The flag is created per call,
     * so concurrent fetches do not share it.
     */
    suspend fun fetchPhoneInfo(activity: FragmentActivity): String {
        return withMainContext { suspendCancellableCoroutine { continuation ->
            val called = AtomicBoolean(false)

            OneKeyLoginManager.getInstance().getPhoneInfo(PhoneInfoCallback(called, continuation))
        } }
    }

    /**
     * The theme must be set before openLoginAuth, because the page is built when it opens. One
     * fresh flag guards both listeners of this login.
     */
    private suspend fun startLoginAuth(context: Context, shanYanUIConfig: ShanYanUIConfig): String {
        return suspendCancellableCoroutine { continuation ->
            val called = AtomicBoolean(false)

            OneKeyLoginManager.getInstance().setAuthThemeConfig(shanYanUIConfig, shanYanUIConfig)

            OneKeyLoginManager.getInstance().openLoginAuth(
                true,
                OpenLoginAuthCallback(called, continuation),
                OneKeyLoginCallback(called, continuation)
            )
        }
    }

    /**
     * Sets the SDK's privacy checkbox from code.
     */
    fun setCheckBoxChecked(checked: Boolean) {
        OneKeyLoginManager.getInstance().setCheckBoxValue(checked)
    }

    /**
     * Turns a null operator type from the SDK into an empty string.
     */
    fun getOperatorType2(context: Context): String {
        return OneKeyLoginManager.getInstance().getOperatorType(context) ?: ""
    }

    /**
     * Triggers the SDK login action as if its login button had been tapped.
     */
    fun performLoginClick2() {
        OneKeyLoginManager.getInstance().performLoginClick()
    }

    /**
     * The result is parsed twice. First the whole JSON is read into ShanYanResult, then its
     * innerDesc string is parsed again as InnerDesc. A non-empty desc becomes the message. A
     * missing innerDesc, a null desc or an empty desc falls back to the fixed message.
     */
    private fun onLoginFailed(
        continuation: CancellableContinuation<String>,
        code: Int,
        result: String
    ) {
        try {
            val gson = Gson()
            val shanYanResult = gson.fromJson(result, ShanYanResult::class.java)
            val innerDesc: InnerDesc? = gson.fromJson(shanYanResult.innerDesc, InnerDesc::class.java)

            val displayMessage = innerDesc?.desc?.takeIf { it.isNotEmpty() } ?: "一键登录失败"

            JLog.i("ShanYanUtils ShanYan login failed code=$code: $result")
            resumeWithError(continuation, ServiceException(-1, displayMessage))
        } catch (e: JsonParseException) {
            JLog.e("ShanYanUtils ShanYan login failed =>json exception=${e.message}")
            resumeWithError(continuation, ServiceException(-1, "一键登录失败"))
        }
    }

    /**
     * Checking isActive stops a late or second callback from resuming a continuation that is
     * already resumed or cancelled; that case is only logged. The optional hook runs only after a
     * real resume.
     */
    private fun resumeWithError(
        continuation: CancellableContinuation<String>,
        exception: Throwable,
        onExceptionCalled: (() -> Unit)? = null
    ) {
        if (continuation.isActive) {
            continuation.resumeWith(Result.failure(exception))
            onExceptionCalled?.invoke()
        } else {
            JLog.d("ShanYanUtils Coroutine already resumed or cancelled")
        }
    }

    /**
     * Follows the same isActive guard as resumeWithError, so a success that arrives after
     * cancellation is logged and dropped.
     */
    private fun resumeWithResult(
        continuation: CancellableContinuation<String>,
        result: String
    ) {
        if (continuation.isActive) {
            continuation.resumeWith(Result.success(result))

        } else {
            JLog.d("ShanYanUtils Coroutine already resumed or cancelled")
        }
    }

}
