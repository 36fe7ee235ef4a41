/*
 * Splash screen that shows one of three images at random and prefetches phone info for sign-in
 * when logged out. It then asks for storage permission before starting the X5 web core. If the
 * permission is granted, it waits two seconds and routes on; if it is denied, it routes at once.
 * toNext opens the main screen when logged in, or the login screen otherwise, and closes the
 * splash.
 */
package cn.obbenix.manager.ui.module

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import cn.obbenix.manager.R
import cn.obbenix.manager.common.manager.UserManager
import cn.obbenix.manager.ui.module.login.LoginActivity
import cn.obbenix.home.ui.MainActivity
import cn.obbenix.startup.utils.ShanYanUtils
import com.gyf.immersionbar.ImmersionBar
import com.zenletor.core.utils.JLog
import com.zenletor.core.utils.PermissionUtils
import com.tencent.smtt.sdk.QbSdk
import java.util.Random
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.jessyan.autosize.internal.CancelAdapt

class SplashActivity : AppCompatActivity(), CancelAdapt {

    /**
     * nextInt(3) yields 0 to 2, matching these three entries, so adding an image needs that bound
     * raised too.
     */
    private val imageDrawable = mutableListOf(
        R.drawable.img_splash_1,
        R.drawable.img_splash_2,
        R.drawable.img_splash_3
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so the window is built with it.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        //不是任务栈根Activity且由桌面图标以ACTION_MAIN启动时，直接关闭当前Activity
        if (!isTaskRoot) {
            val intent = intent
            // A launcher tap that reaches an already running task would otherwise stack a second
            // splash over it.
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intent?.action == Intent.ACTION_MAIN) {
                finish()
                return
            }
        }
        initImmersionBar()
        setContentView(R.layout.activity_splash)
        val iv = findViewById<ImageView>(R.id.image_splash)!!
        //换闪屏页
        iv.setImageResource(imageDrawable[Random().nextInt(3)])
        getPhoneInfo()
        initX5()
    }

    private fun getPhoneInfo() {
        //登录状态不做预取号处理
        if(UserManager.isLogin()) return
        // The coroutine is tied to this activity's lifecycle, so leaving the splash cancels a
        // fetch still running.
        lifecycleScope.launch {
            // The number is fetched ahead for the one-key sign-in; a phone without one goes on all the same.
            runCatching { ShanYanUtils.fetchPhoneInfo(this@SplashActivity) }
        }
    }

    private fun initX5() {
        PermissionUtils.runtime(
            this,
            arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ),
            { onGranted ->
                QbSdk.initX5Environment(this, object : QbSdk.PreInitCallback {
                    // The X5 callbacks only log; routing never waits for them.
                    override fun onCoreInitFinished() {
                        JLog.d("onCoreInitFinished初始化完成")
                    }

                    override fun onViewInitFinished(p0: Boolean) {
                        JLog.d("onViewInitFinished初始化完成：$p0")

                    }

                })
                lifecycleScope.launch {
                    // A fixed two-second pause, independent of whether X5 has finished starting.
                    delay(2000L)
                    toNext()
                }
            }, { onDenied, deniedList ->
                toNext()

            })

    }

    private fun initImmersionBar() {
        // Earlier bar settings are cleared first so the next chain starts from defaults, with auto
        // dark icons at a 0.2 threshold.
        ImmersionBar.with(this)
            .reset()
        ImmersionBar.with(this)
            .statusBarColor(R.color.bg_ffffff)//状态栏颜色
            .autoDarkModeEnable(true, 0.2f)
            .autoNavigationBarDarkModeEnable(true, 0.2F)
            .init()
    }

    private fun toNext() {
        if (UserManager.isLogin()) {
            startActivity(Intent(this, MainActivity::class.java))
        } else {
            LoginActivity.start(this)
        }
        // Finishing removes the splash so Back does not return to it.
        finish()
    }
}
