/*
 * Runs the splash screen: it waits for privacy consent, then shows a splash ad with a skip
 * countdown, and finally routes to the main screen or to login. After consent, startSplash
 * registers observers on the event bus and asks the view model for the ad. The first
 * "splashAdResult" or "startCountDown" event starts a single countdown. The countdown ending, the
 * skip view or a linked ad image each call navigateNext, and jumpGuard lets only the first of
 * these through. navigateNext then runs jumpToWebPage, which opens an optional web page and
 * finishes the activity.
 */
package cn.obbenix.splash.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import cn.obbenix.app_services.services.AppRepositoryService
import cn.obbenix.app_services.services.utils.RouteDispatcher
import cn.obbenix.base.BaseFragment
import cn.obbenix.login_services.LoginServiceProvider
import cn.obbenix.services.AppConfig
import cn.obbenix.services.ServiceLocator
import cn.obbenix.splash.R
import cn.obbenix.splash.model.SplashViewModel
import cn.obbenix.splash.pojo.SplashAdInfo
import cn.obbenix.startup_services.StartUpConfigService
import cn.obbenix.ui.dialogs.showCommDialog
import cn.obbenix.ui.dialogs.showPrivacyDialog
import cn.obbenix.user_services.services.UserManagerService
import coil.Coil
import coil.request.ImageRequest
import com.therouter.router.Navigator
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import eventbus.AppEventBus
import com.zenletor.core.ext.throttleClicks

/**
 * 闪屏页
 */
class SplashFragment : BaseFragment() {


    private val layoutRes = R.layout.fragment_splash

    /**
     * Each service is resolved lazily from ServiceLocator and may be null, so every use goes
     * through safe calls and a missing service simply skips that step.
     */
    private val userManagerService: UserManagerService? by lazy { ServiceLocator.getInstance().getService<UserManagerService?>(UserManagerService::class.java) }

    private val loginServiceProvider by lazy { ServiceLocator.getInstance().getService<LoginServiceProvider?>(LoginServiceProvider::class.java) }

    private val startUpConfigService: StartUpConfigService? by lazy { ServiceLocator.getInstance().getService<StartUpConfigService?>(StartUpConfigService::class.java) }

    private val appRepository: AppRepositoryService? by lazy { ServiceLocator.getInstance().getService<AppRepositoryService?>(AppRepositoryService::class.java) }

    private var backDisabled: Boolean = false

    private var durationView: TextView? = null

    private var splashImageView: ImageView? = null

    private var jumpView: View? = null

    /**
     * Set by startSplash and read by navigateNext to work out how much of the minimum display time
     * is left.
     */
    private var startTime: Long = 0L


    private var countDownJob: Job? = null

    private val viewModel: SplashViewModel by viewModels()

    /**
     * Once set to true it is never reset, so navigateNext acts at most once per fragment instance.
     */
    private val jumpGuard by lazy { AtomicBoolean(false) }

    /**
     * Only the first startCountDown call runs, so whichever event arrives first decides the
     * countdown length.
     */
    private val countDownGuard by lazy { AtomicBoolean(false) }

    override fun getLayout(): Int {
        return layoutRes
    }

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        durationView = view?.findViewById(R.id.tvDuration)
        splashImageView = view?.findViewById(R.id.imageSplash)
        jumpView = view?.findViewById(R.id.jumpView)
        jumpView?.throttleClicks(500L) {
            navigateNext()
        }
        checkPrivacy()
    }

    override fun isBackDisabled(): Boolean {
        return backDisabled
    }

    override fun onDestroyView() {
        super.onDestroyView()
        countDownJob?.cancel()
        splashImageView?.setImageDrawable(null)
    }

    fun checkPrivacy() {
        // A user who already consented goes to startSplash(false), which skips initSDK. The agree
        // path passes true, so initSDK runs only there.
        if (userManagerService?.isAllowPrivacy == true) {
            startSplash(false)
        } else {
            showPrivacyDialog {
                onAgree {
                    userManagerService?.isAllowPrivacy = true
                    startSplash()
                    dismiss()
                }
                // This dismisses only the warning dialog. Exiting finishes the activity.
                onDisagree { this@SplashFragment.showCommDialog { title("温馨提示"); content("我们深知个人信息对您的重要性，将尽力保证您的信息安全，若您不同意，很遗憾我们将无法为您提供服务"); negativeButton("退出应用") { finishActivity() }; positiveButton("去同意") { dismiss() } } }
            }
        }
    }

    private fun applyNextJumpUri(postcard: Navigator?) {
        // The intent extra takes priority over the pending route. peekPendingUri leaves that route
        // in place, and an empty string is ignored.
        val uri = activity?.intent?.getStringExtra("nextJumpUri") ?: RouteDispatcher.getInstance().peekPendingUri()?.toString()

        uri?.takeIf { it.isNotEmpty() }?.let { target ->
            postcard?.withString("nextJumpUri", target)
        }
    }

    fun navigateNext(url: String? = null) {
        if (!jumpGuard.compareAndSet(false, true)) return
        countDownJob?.cancel()
        countDownJob = null

        if (userManagerService?.isLogin() == true) {
            // The minimum display time is 1000 ms in fast startup, otherwise 2000 ms. For example,
            // 2000 - 1500 elapsed gives a delay of 500. With 2300 elapsed the result is -300,
            // which is coerced to 0.
            val delayMillis = (if (AppConfig.isFastStartup()) 1000L else 2000L) - (System.currentTimeMillis() - startTime)
            lifecycleScope.launch {
                delay(delayMillis.coerceAtLeast(0L))
                startUpConfigService?.navigateToMain(requireContext()) { postcard ->
                    applyNextJumpUri(postcard)
                }
                jumpToWebPage(url)
            }
        } else {
            // A user who is not logged in has the pending route consumed and dropped rather than
            // forwarded.
            RouteDispatcher.getInstance().takePendingUri()
            loginServiceProvider?.startLoginActivity(requireContext(), true)
            lifecycleScope.launch {
                jumpToWebPage(url)
            }
        }
    }

    private fun updateCountdown(seconds: Int) {
        // This check stops the views from being touched after the fragment has been detached.
        if (isAdded.not()) return
        // 跳过按钮的可见性控制
        jumpView?.takeIf { it.visibility != View.VISIBLE }?.visibility = View.VISIBLE

        // 倒计时文本显示控制
        durationView?.apply {
            if (visibility != View.VISIBLE) visibility = View.VISIBLE
            // At 0 seconds the text is left unchanged, so the last label, "跳过(1s)", stays visible.
            if (seconds > 0) text = "跳过(${seconds}s)"
        }
    }

    fun startCountDown(totalSeconds: Int = 3) {
        if (!countDownGuard.compareAndSet(false, true)) return
        countDownJob?.cancel()
        // 初始化显示
        updateCountdown(totalSeconds)

        // 使用协程启动倒计时
        countDownJob = lifecycleScope.launch {
            try {
                // With totalSeconds = 3 the loop waits 1000 ms and shows 2, waits 1000 ms and
                // shows 1, then waits 500 ms at 0. Navigation follows after 2.5 s in total.
                for (second in totalSeconds - 1 downTo 0) {
                    delay(if (second == 0) 500L else 1000L)
                    if (isActive) {
                        updateCountdown(second)
                    }
                }
                // 倒计时结束时自动跳转
                if (isActive) {
                    navigateNext()
                }
            } catch (e: CancellationException) {
                // 倒计时被取消时不做处理
            }
        }
    }

    /**
     * The view-model load is started before startTime is set, so the minimum display time is
     * measured from after that call.
     */
    fun startSplash(isFirstly: Boolean = true) {
        if (isFirstly) {
            appRepository?.initSDK()
        }
        observeSplashState()
        startTime = System.currentTimeMillis()
    }

    /**
     * 直接跳转到H5页面
     * */
    private suspend fun jumpToWebPage(url: String?) {
        // The optional web page opens on the Main dispatcher. return@withContext leaves only this
        // block, so the delay and finish below still run.
        if (!url.isNullOrEmpty()) {
            withContext(Dispatchers.Main) {
                activity?.let { fragmentActivity ->
                    if (isAdded.not()) return@withContext
                    ServiceLocator.getInstance().navigate("/webview/web", fragmentActivity) {
                        it.withString("url", url)
                    }
                }
            }
        }
        // Both paths wait 500 ms and then finish the host activity, so the splash screen closes
        // once navigation has started.
        delay(500)
        if (isAdded) finishActivity()
    }

    private fun observeSplashState() {
        AppEventBus.get<SplashAdInfo>("splashAdResult")
            .observe(this) { info ->
                val duration = (info.duration ?: 0).takeIf { t -> t > 0 } ?: 3
                startCountDown(duration)
                (info.adContent?.takeIf { t -> t.isNotEmpty() } ?: info.showImages).takeIf { t -> t.isNullOrEmpty().not() }
                    ?.let { imageUrl ->
                        splashImageView?.let { view ->
                            val imageLoader = Coil.imageLoader(view.context)
                            val imageRequest = ImageRequest.Builder(view.context)
                                .data(imageUrl)
                                .target(view)
                                .apply {
                                    crossfade(300) // 添加 300ms 渐变动画
                                }
                                .build()
                            imageLoader.enqueue(imageRequest)
                        }
                        // Tapping the image navigates only when a link exists, and the link is
                        // later opened as a web page after main or login.
                        splashImageView?.throttleClicks(500L) {
                            if (info.linkUrl.isNullOrEmpty().not()){
                                navigateNext(info.linkUrl)
                            }
                        }
                    }
            }
        // This event starts the default 3-second countdown, unless a countdown is already running.
        AppEventBus.get<SplashAdInfo>("startCountDown").observe(this) { startCountDown() }


        // 已登录时在后台登录聊天
        if (userManagerService?.isLogin() == true) {
            loginInBackgroundIfNeeded()
        }
        // The observers above are registered before the ad load is requested.
        viewModel.loadSplashAd()
    }

    fun loginInBackgroundIfNeeded() {
        // In fast startup, getDefaultRole runs on the IO dispatcher, and runCatching swallows any
        // exception it throws.
        viewModel.loginImInBackground()
        if (AppConfig.isFastStartup()) {
            lifecycleScope.launch(Dispatchers.IO) {
                runCatching {
                    loginServiceProvider?.getDefaultRole() == 1
                }
            }
        }
    }

    companion object
}
