/*
 * Builds the loading screen the SDK shows while a mini-app opens. getSplashView makes a white
 * FrameLayout with a centred green indeterminate ProgressBar and stores it in splashView.
 * onCloseSplash then removes that stored view from the root. getSplashView must run before
 * onCloseSplash, which reads the lateinit field.
 */
package cn.obbenix.applets.module

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.zenletor.core.utils.JLog
import io.dcloud.feature.sdk.Interface.IDCUniMPAppSplashView

class UniAppSplashView : IDCUniMPAppSplashView {

    /**
     * Keeps only the most recently built view, so a later getSplashView replaces it and
     * onCloseSplash removes only the newest one.
     */
    private lateinit var splashView: FrameLayout
    override fun getSplashView(context: Context, appid: String): View {
        JLog.d("uniApp", "正在打开--->  $appid")
        splashView = FrameLayout(context).apply {
            setBackgroundColor(Color.WHITE)
            val progress = ProgressBar(context)
            progress.indeterminateTintList = ColorStateList.valueOf(Color.parseColor("#FF22BB62"))
            addView(progress,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER
                })
        }
        return splashView
    }

    override fun onCloseSplash(rootView: ViewGroup) {
        // If getSplashView has not run first, reading splashView throws
        // UninitializedPropertyAccessException.
        rootView.removeView(splashView)
    }
}
