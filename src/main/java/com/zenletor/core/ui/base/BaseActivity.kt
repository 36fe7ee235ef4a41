/*
 * Provides an abstract Activity base whose onCreate runs a fixed sequence. It first registers with
 * ActivityStack and applies window setup, then sets the layout, then optionally applies
 * ImmersionBar, then wraps an optional view in a Gloading status holder, and finally hands off to
 * the subclass's onBindView. Subclasses adjust this flow by overriding the open flags and hooks.
 * The matching ActivityStack removal happens in onDestroy. The class also hides the soft keyboard
 * on finish and can drop repeated launches of the same target within 500 ms.
 */
package com.zenletor.core.ui.base

import activity.ActivityStack
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.gyf.immersionbar.ImmersionBar
import com.zenletor.core.R
import com.zenletor.core.widget.LoadingDialog
import com.zenletor.core.widget.status.Gloading

/**
 * Activity基类
 */
abstract class BaseActivity : AppCompatActivity() {

    /**
     * Assigned right after super.onCreate, so every hook that onCreate calls later, and any
     * fragment created from them, can read it.
     */
    lateinit var currentActivity: FragmentActivity //当前Activity对象,防止基类onCreate方法里，fragment要用到
        private set

    /**
     * Together with startActivityTime, this records the last launch that checkCanStart allowed:
     * its target and its uptime in milliseconds. Both are used only when isAllowRepeatedStart is
     * false.
     */
    private var startActivityTag: String? = null//上次启动的目标
    private var startActivityTime: Long = 0 //启动时间

    var loadingDialog: LoadingDialog? = null //loading弹出框

    var statusHolder: Gloading.Holder? = null //loading状态
        private set
    /**
     * Cleared here only when there is no wrappedView; otherwise it stays true until a subclass
     * changes it.
     */
    var isFirstLoading: Boolean = true //是否第一次加载,防止一进页面会有两次Loading


    //********************************************以下为open开放子类按需重写****************************************************


    /**
     * 是否全屏显示，默认非全屏
     */
    protected open val isFullScreen: Boolean
        get() = false

    /**
     * 是否允许短时间内重复启动同一页面，默认允许
     */
    protected open val isAllowRepeatedStart: Boolean
        get() = true

    /**
     * 沉浸式初始化开关
     */
    protected open val useImmersionBar: Boolean
        get() = true

    /**
     * 是否支持键盘避免挡住输入框,默认支持
     */
    protected open val keyboardEnable: Boolean
        get() = true

    /**
     * 自定义Loading页面适配器
     */
    protected open fun getStatusAdapter(): Gloading.Adapter? {
        return null
    }

    /**
     * 设置要变loading的页面View
     * 一般Statusview在setContentView的View里，可以在这里，
     * 往往brvah等rev的loading页面在rv里，可以在这里
     */
    protected open val wrappedView: View?
        get() = null


    //********************************************以下为override子类继承的方法****************************************************


    /**
     * 设置布局资源id
     */
    @LayoutRes
    protected abstract fun getLayout(): Int


    /**
     * 绑定控件,事件，渲染Ui
     */
    abstract fun onBindView(savedInstanceState: Bundle?)


    //********************************************以下为原本Activity要执行的核心****************************************************


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onBindView comes last, so by then the layout, the immersion bar and the status holder
        // already exist.
        currentActivity = this
        //setContentView前的初始化工作
        beforeSetContentView()
        //设置布局资源Id
        initContentView()
        //是否开启沉浸式
        if (useImmersionBar && !isFullScreen) initImmersionBar()
        //初始化loading空页面状况
        wrapStatusView()
        onBindView(savedInstanceState)
    }

    protected open fun initContentView() {
        setContentView(getLayout())
    }

    override fun onResume() {
        super.onResume()
        //打印当前页面类名
        Log.d("当前Activity", "==》 (${javaClass.simpleName}.kt:1)")
    }

    /**
     * 设置要变状态的View页面,统一Loading的样式
     */
    private fun wrapStatusView() {
        if (wrappedView != null) {
            // The holder is built only once, from getStatusAdapter when that returns non-null and
            // from Gloading's default otherwise. In both cases retry taps are forwarded to
            // onLoadRetry.
            if (statusHolder == null) {
                statusHolder = if (getStatusAdapter() != null) {
                   Gloading.from(getStatusAdapter()!!)
                        .wrap(wrappedView)
                        .withRetry { onLoadRetry() }
                } else {
                    Gloading.getDefault()
                        .wrap(wrappedView)
                        .withRetry { onLoadRetry() }
                }
            }
        } else {
            isFirstLoading = false
        }
    }


    /**
     * setContentView前的初始化工作
     * 1.管理入栈
     * 2.如果是全屏，设置标题栏半透明等，屏幕方向
     */
    @CallSuper
    protected open fun beforeSetContentView() {
        ActivityStack.instance.track(this)
        // Everything in this branch has to run before initContentView, because
        // requestWindowFeature fails once content has been set. This is also why onCreate calls
        // this method first.
        if (isFullScreen) {
            //支持异形和刘海屏
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // The display cutout mode only exists from API 28, so older devices skip this
                // step.
                val attributes = window.attributes
                attributes.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                window.attributes = attributes
            }
            // requestFullScreen 必须在setContentView之前设置,否则报错!
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
        //竖屏
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        //默认隐藏软键盘
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    /**
     * 设置沉浸式相关
     */
    protected open fun initImmersionBar() {
        // Resetting first stops ImmersionBar settings left over from earlier calls from mixing
        // with the new configuration.
        ImmersionBar.with(this).reset()
        ImmersionBar.with(this).fitsSystemWindows(true)
            .statusBarColor(com.zenletor.core.R.color.colorPrimary).autoDarkModeEnable(true, 0.2f)
            .autoNavigationBarDarkModeEnable(true, 0.2f).keyboardEnable(keyboardEnable).init()
    }

    override fun onDestroy() {
        // Removing the activity from ActivityStack before super.onDestroy mirrors the track call
        // made in beforeSetContentView.
        ActivityStack.instance.remove(this)
        super.onDestroy()
    }

    /**
     * The focused view's window token is used to close the keyboard. When nothing has focus, the
     * activity just finishes.
     */
    override fun finish() {
        //关闭页面时收起可显示的键盘
        currentFocus?.apply {
            (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                ?.hideSoftInputFromWindow(this.windowToken, 0)
        }
        super.finish()
    }

    /**
     * Every launch that reaches this overload passes through checkCanStart, and a launch it
     * rejects is silently dropped.
     */
    override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        if (checkCanStart(intent)) {
            super.startActivityForResult(intent, requestCode, options)
        }
    }

    //启动检测
    private fun checkCanStart(intent: Intent?): Boolean {
        if (!isAllowRepeatedStart && intent != null) {
            // The tag is the target class name, or the intent action if there is no component. If
            // neither exists, the launch is allowed and nothing is recorded.
            val startTag = (intent.component?.className ?: intent.action) ?: return true
            // Example: the same tag was last started at uptime 10000 and the current uptime is
            // 10300. Since 10000 < 9800 is false, the launch is blocked. At uptime 10600 it would
            // pass.
            val canStart = startActivityTag != startTag || startActivityTime < SystemClock.uptimeMillis() - 500
            // The record is refreshed only on allowed launches, so blocked attempts do not extend
            // the 500 ms window.
            if (canStart) {
                startActivityTag = startTag
                startActivityTime = SystemClock.uptimeMillis()
            }
            return canStart
        }
        return true
    }

    /**
     * 状态页面点击重试
     */
    protected open fun onLoadRetry() {

    }

}
