/*
 * Adapts StandardGSYVideoPlayer for the login screen. Every constructor sets PlayerFactory to
 * Exo2PlayerManager through a static call, calls a fixed chain of methods on an a_2 instance,
 * passes this player to its a method and then calls U. Callbacks from the b_2 subclass report 1, 2
 * or 0 to the listener given through setOnStartPlayListener. Detaching from the window calls
 * releasePlayer, which clears both callbacks before calling K.
 */
package cn.obbenix.app.login.weights

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.shuyu.gsyvideoplayer.player.PlayerFactory
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

import java.util.concurrent.atomic.AtomicBoolean

import lm.a_2
import nm.b_2

import utils.invisible

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager

/**
 * 登录页的视频播放组件
 */
class LoginVideoPlayer : StandardGSYVideoPlayer {
    /**
     * Receives 1 from the a override, 2 from c and 0 from g; set to null by releasePlayer, after
     * which no code is passed on.
     */
    private var onStartPlayListener: ((Int) -> Unit)? = null

    private val startedFlag: AtomicBoolean by lazy {
        AtomicBoolean(false)
    }

    private val videoUri : String by lazy {
        ""
    }

    constructor(context: Context?) : super(context) {
        initPlayer()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initPlayer()
    }

    fun setOnStartPlayListener(onPlayerStartListener: (Int) -> Unit) {
        onStartPlayListener = onPlayerStartListener
    }

    fun releasePlayer() {
        setVideoAllCallBack(null)

        onStartPlayListener = null

        K()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        releasePlayer()
    }

    /**
     * Calls super first, then forces all six control views invisible, so whatever visibility the
     * base class chooses, none of these controls shows.
     */
    override fun setViewShowState(view: View?, visibility: Int) {
        super.setViewShowState(view, visibility)

        // 隐藏所有控制视图
        mTopContainer.invisible()
        mBottomContainer.invisible()
        mLoadingProgressBar.invisible()
        mStartButton.invisible()
        mProgressBar.invisible()
        mBottomProgressBar.invisible()
    }

    /**
     * 初始化播放器设置
     */
    private fun initPlayer() {

        // 切换到Exo2播放引擎
        PlayerFactory.setPlayManager(Exo2PlayerManager::class.java)

        // 基础配置
        val builder = a_2()
        builder.i(videoUri)
            .d(false)
            .g(false)
            .e(false)
            .h(true)
            .f(true)
            .c(false)
            .j(object : b_2() {
                override fun a(url: String?, vararg objects: Any?) {
                    super.a(url, *objects)
                    onStartPlayListener?.invoke(1)
                    startedFlag.set(true)
                }

                override fun c(url: String?, vararg objects: Any?) {
                    super.c(url, *objects)
                    onStartPlayListener?.invoke(2)
                    startedFlag.set(true)
                }

                override fun g(url: String?, vararg objects: Any?) {
                    super.g(url, *objects)
                    onStartPlayListener?.invoke(0)
                    startedFlag.set(false)
                }
            })
        builder.a(this)

        U()
    }

    companion object

}
