/*
 * Runs the login screen, which offers two login paths, SMS code and one-key quick login, and then
 * routes the user on. onBindView starts the work: it asks for phone-state permission, adds the
 * agreement links and wires the two buttons. The SMS path goes from sendSmsCode through
 * InputCaptchaPopup to loginBySmsCode. The one-key path goes from ShanYanUtils.quickLogin to a
 * token and then to loginByOneKey. Both paths end in toNextPage, which reads the account's
 * verification state. From there the user goes either through toMainActivity to
 * StartUpConfigService or to the auth route, and the companion start resets the session before
 * this screen opens.
 */
package cn.obbenix.manager.ui.module.login

import android.Manifest
import android.app.Activity
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import activity.ActivityStack
import cn.obbenix.manager.R
import cn.obbenix.manager.common.SmsCode
import cn.obbenix.manager.common.manager.UserManager
import cn.obbenix.manager.databinding.ActivityLoginBinding
import cn.obbenix.manager.ui.module.login.viewmodel.LoginViewModel
import cn.obbenix.manager.ui.widget.popup.InputCaptchaPopup
import cn.obbenix.services.ServiceLocator
import cn.obbenix.startup.utils.ShanYanUtils
import cn.obbenix.startup_services.StartUpConfigService
import com.gyf.immersionbar.ImmersionBar
import com.zenletor.core.ext.appendClickSpan
import com.zenletor.core.ext.click
import com.zenletor.core.ext.color
import com.zenletor.core.ext.toast
import com.zenletor.core.ui.base.BaseDbActivity
import com.zenletor.core.utils.PermissionUtils
import com.zenletor.core.viewmodel.observeViewAction
import io.dcloud.feature.sdk.DCUniMPSDK
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivity
import org.json.JSONObject

/**
 * LoginActivity用于用户登录界面
 */
class LoginActivity : BaseDbActivity<ActivityLoginBinding>() {

    private val viewModel by viewModels<LoginViewModel>()

    override fun getLayout() = R.layout.activity_login

    override fun onBindView(savedInstanceState: Bundle?) {
        // The default callbacks do nothing, so the screen goes on the same way whether the
        // permission is granted or denied.
        requestReadPhoneStatePermission()

        binding.apply {
            model = viewModel
            // Each appended span opens the web view route with its own agreement page as the "url"
            // extra; the calls chain because appendClickSpan returns the text view.
            tvTip.appendClickSpan(
                text = "《用户协议》",
                color = color(R.color.colorAccent)
            ) { ServiceLocator.getInstance().navigate("/webview/web", this@LoginActivity) { it.withString("url", "http://legal.vendor.example/static/html/yhxy.html") } }
                .appendClickSpan(
                    text = "《隐私政策》",
                    color = color(R.color.colorAccent)
                ) { ServiceLocator.getInstance().navigate("/webview/web", this@LoginActivity) { it.withString("url", "http://legal.vendor.example/static/html/yszc.html") } }

            tvLoginOneKey.click { toLoginByShanYan() }
            tvSendSms.click { sendSmsCode() }
        }

        viewModel.observeViewAction(this)
    }

    /**
     * 发送短信验证码
     */
    private fun sendSmsCode() {
        // The popup opens only once the view model emits, and the emitted value becomes the
        // popup's phone; every tap adds a new observer for this activity.
        viewModel.sendSmsCode(SmsCode.LOGIN_MANAGER).observe(this, Observer {
            InputCaptchaPopup(
                context = this,
                phone = it,
                onResendSms = { view, tv ->
                    viewModel.sendSmsCode(SmsCode.LOGIN_MANAGER).observe(this@LoginActivity,
                        Observer {
                            // Once a resend succeeds, the code field is cleared and focused and
                            // the countdown starts again.
                            view.clearAndFocus()
                            tv.countdown()
                        })
                },
                resultAction = { view, tv, code ->
                    viewModel.loginBySmsCode(code).observe(this@LoginActivity, Observer {
                        // On true the popup closes before routing; on false only the input is
                        // cleared so the user can type the code again.
                        if (it) { view.dismiss(); toNextPage() }
                        else tv.clearAndFocus()
                    })
                }
            ).showPopupWindow()
        })
    }

    private fun toMainActivity() {
        // If a user is already cached, this routes at once; otherwise the user info is fetched
        // first. The safe call means nothing happens when no StartUpConfigService is registered.
        if (UserManager.getUser() != null)  ServiceLocator.getInstance().getService(StartUpConfigService::class.java)?.toNextPage(this, true) {}
        else viewModel.getUserInfo().observe(this, Observer { ServiceLocator.getInstance().getService(StartUpConfigService::class.java)?.toNextPage(this, true) {} })
    }

    /**
     * 闪验一键登录
     */
    private fun toLoginByShanYan() {
        lifecycleScope.launch {
             try {
                // This runs in lifecycleScope, so the suspended quick login is tied to this
                // activity's lifecycle.
                val result = ShanYanUtils.quickLogin(this@LoginActivity, 0)
                 val obj = JSONObject(result)
                 // optString does not throw when "token" is absent, so the login call still runs
                 // in that case.
                 val token = obj.optString("token")
                 viewModel.loginByOneKey(token).observe(this@LoginActivity, Observer {
                     if (it) toNextPage()
                 })
            } catch (e: Exception) {
                // Any failure in the quick login, the JSON parsing or the login call setup shows
                // up as a toast instead of crashing.
                toast(e)
            }
        }
    }

    /**
     * 已认证跳入主页，未认证跳入认证页
     */
    private fun toNextPage() {
        // There are three cases: a verified account goes to toMainActivity, an unverified account
        // goes to the auth page, and a null account also goes to the auth page with KEY_TYPE
        // "LOGIN".
        UserManager.getAccount()?.apply { if (isVerified()) toMainActivity()
        else ServiceLocator.getInstance().navigate("/login/AuthActivity", this@LoginActivity) { it.withString("KEY_TYPE", "LOGIN") } } ?: let {
            ServiceLocator.getInstance().navigate("/login/AuthActivity", this) { it.withString("KEY_TYPE", "LOGIN") }
        }
    }

    /**
     * 读取当前设备手机信息权限
     * @param onGranted 有权限
     * @param onDenied  无权限
     */
    private fun requestReadPhoneStatePermission(
        onGranted: (List<String>) -> Unit = {},
        onDenied: (Boolean, List<String>) -> Unit = { _, _ -> }
    ) {
        PermissionUtils.runtime(
            this, arrayOf(Manifest.permission.READ_PHONE_STATE),
            onGranted = onGranted, onDenied = onDenied
        )
    }

    override fun initImmersionBar() {
        // The reset comes first so that bar settings left over from earlier calls don't mix with
        // the setup below.
        ImmersionBar.with(this).reset()
        ImmersionBar.with(this)
            .titleBar(binding.titleBar, false)
            .autoDarkModeEnable(true, 0.2f)
            .autoNavigationBarDarkModeEnable(true, 0.2f)
            .keyboardEnable(true)
            .init()
    }

    companion object {

        fun start(act: Activity) {
            // Order matters here: the mini-program is closed and the user data cleared before the
            // login screen starts. The finish comes last, so every activity except LoginActivity
            // instances is closed.
            DCUniMPSDK.getInstance().closeCurrentApp()

            UserManager.clear()

            act.startActivity<LoginActivity>()

            ActivityStack.instance.finishAllExcept(LoginActivity::class.java)
        }

    }

}
