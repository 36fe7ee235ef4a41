/*
 * Shows a vertically paged feed of short video posts, built from intent extras and an optional
 * JSON list of posts passed in. Two Koin view models drive it. The feed view model sends state,
 * which render turns into adapter items, and effects that move the scene view's current page or
 * report load results. The post-operate view model sends side effects for comments, toasts,
 * dialogs, deletion and like changes. The shared video engine follows the activity lifecycle, and
 * a connectivity receiver is registered in onResume and unregistered in onPause so that playback
 * restarts when a network comes back.
 */
package cn.obbenix.community.ui

import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import cn.obbenix.base.BaseDbActivity
import cn.obbenix.community.R
import cn.obbenix.community.contract.VideoFeedContract
import cn.obbenix.community.databinding.ActivityVideoListBinding
import cn.obbenix.community.dialog.CommentDialog
import cn.obbenix.community.items.PostItem
import cn.obbenix.community.models.VideoFeedViewModel
import cn.obbenix.community.pojo.CommunityBean
import cn.obbenix.community.utils.NetworkChangeReceiver
import cn.obbenix.community.videoengine.VideoEngine
import cn.obbenix.community.videoengine.VideoEngineHolder
import cn.obbenix.community.viewmodel.PostOperateViewModel
import cn.obbenix.community.widget.ShortVideoSceneView
import cn.obbenix.services.flowex.bind
import cn.obbenix.ui.dialogs.showCommDialog
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.squareup.moshi.Types
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import ext.clickNoRepeat
import ext.gone
import com.zenletor.core.ext.hideSoftKeyBoard
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.visible
import contract.PostOperateSideEffect
import contract.PostOperateState
import json.GsonHolder
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * 视频列表页面
 */
class VideoListActivity : BaseDbActivity<ActivityVideoListBinding>() {
    /**
     * Missing extras default to 0, and postId is passed to both view models.
     */
    private val postId: Long by lazy { getLong("postId", 0) }

    val sourceFrom: Int by lazy { getInt("sourceFrom", 0) }

    val channelCode: String? by lazy { getString("channelCode") }

    val userId: Long by lazy { getLong("userId", 0) }

    private val topicId: Long by lazy { getLong("topicId", 0) }

    private val topicName: String? by lazy { getString("topicName") }

    /**
     * Parses the "posts" extra leniently as a JSON array of posts; this is null when the extra is
     * absent.
     */
    val posts: List<CommunityBean.Post>? by lazy {
        getString("posts")?.let {
            GsonHolder.getInstance().adapter<List<CommunityBean.Post>>(
                Types.newParameterizedType(List::class.java, CommunityBean.Post::class.java)
            ).lenient().fromJson(it)
        }
    }

    /**
     * Created in initView, registered in onResume and unregistered in onPause, so it must be
     * assigned before the first onResume runs.
     */
    lateinit var networkChangeReceiver: NetworkChangeReceiver

    override fun getLayout(): Int = R.layout.activity_video_list

    override fun initView(savedInstanceState: Bundle?) {
        // ADJUST_NOTHING stops the window from resizing or panning when the soft keyboard opens
        // for comments.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        // Each bind sends state to the render overload and effects to the handlerEffect overload
        // whose parameter type matches that view model's contract.
        feedViewModel.bind(this@VideoListActivity, this::render, this::handlerEffect)
        postOperateViewModel.bind(this@VideoListActivity, this::render, this::handlerEffect)
        binding?.shortVideoSceneView?.setSourceFrom(sourceFrom)
        binding?.shortVideoSceneView?.setAdapter(adapter)

        binding?.shortVideoSceneView?.setShortVideoSceneListener(object : ShortVideoSceneView.ShortVideoSceneListener {
            // Pulling back past the first item only shows a toast, then one second later scrolls
            // forward again.
            override fun onRefresh() {
                toast("这已经是第一个视频了~")
                binding?.shortVideoSceneView?.postDelayed({
                    binding?.shortVideoSceneView?.scrollToNext(true)
                }, 1000)
            }
            override fun onLoadMore() {
                // false marks a follow-up page request, unlike the initial call with true below.
                feedViewModel.setPosts(false)
            }
        })

        // Initial load with any posts from the intent; the resulting state's initPosts picks the
        // starting page in render.
        feedViewModel.setPosts(true, posts)

        //评论弹窗数量
        LiveEventBus.get<Any>("postCommentCount").observe(this@VideoListActivity) {
            // The payload is cast to a pair of numbers and both values are widened to Long, so Int
            // or Long payloads both work; a non-Pair payload throws here.
            val pair = it as Pair<Number, Number>
            feedViewModel.updatePostCommentCount(pair.first.toLong(), pair.second.toLong())
        }

        binding?.ivBack?.clickNoRepeat {
            this.finish()
        }

        // Tapping the error view hides it and retries; the LoadFailed branch is what makes it
        // visible.
        binding?.wrongView?.clickNoRepeat {
            binding?.wrongView?.gone()
            feedViewModel.retryRequestPost()
        }

        // Only the exact type strings "WIFI" and "CELLULAR" start playback; any other type with a
        // network available does nothing.
        networkChangeReceiver = NetworkChangeReceiver { isNetworkAvailable, networkType ->
            if (isNetworkAvailable && networkType == "WIFI") {
                Log.e("TAG", "连接到 WiFi")
                // On Wi-Fi, playback starts after a one-second delay; on cellular it starts at
                // once with a data-use warning; on disconnect only a toast is shown.
                binding?.shortVideoSceneView?.postDelayed({
                    binding?.shortVideoSceneView?.playVideo()
                }, 1000)
            } else if (isNetworkAvailable && networkType == "CELLULAR") {
                toast("您当前处于4G/5G移动网络，请注意流量使用情况！")
                binding?.shortVideoSceneView?.playVideo()
            } else if (!isNetworkAvailable) {
                toast("网络连接断开，请检查网络设置")
            }
        }
    }

    /**
     * The engine registers as a lifecycle observer on first access; if nothing reads it earlier,
     * onDestroy creates and registers it just before removing it.
     */
    val videoEngine by lazy {
        val engine = VideoEngine.getInstance()
        lifecycle.addObserver(engine)
        engine
    }

    private val videoEngineHolder by lazy {
        VideoEngineHolder()
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(videoEngine)
    }

    override fun onPause() {
        super.onPause()
        videoEngineHolder.pause()
        // Pairs with registerReceiver in onResume, so the receiver is active only between resume
        // and pause.
        unregisterReceiver(networkChangeReceiver)
        binding?.shortVideoSceneView?.pauseVideo()
    }

    override fun onResume() {
        super.onResume()
        binding?.shortVideoSceneView?.resumeVideo()
        // Network changes arrive through the connectivity broadcast, and each one reaches the
        // callback in initView.
        val filter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        registerReceiver(networkChangeReceiver, filter)
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).transparentStatusBar().fitsSystemWindows(false).statusBarColor(cn.obbenix.resources.R.color.bg_0000000).autoDarkModeEnable(true, 0.2f).autoNavigationBarDarkModeEnable(true, 0.2f).init()
    }

    /**
     * The topic id and name travel as a map entry, and topicName may be null.
     */
    val feedViewModel: VideoFeedViewModel by viewModel {
        parametersOf(postId, sourceFrom, channelCode, userId, mapOf("topicId" to topicId, "topicName" to topicName))
    }

    private val postOperateViewModel: PostOperateViewModel by viewModel {
        parametersOf(supportFragmentManager, postId)
    }

    private val adapter: GroupAdapter<GroupieViewHolder> by lazy { GroupAdapter() }

    var commentPostId: Long ?= null
    var commentTarget: String? = null

    private fun handlerEffect(effect: PostOperateSideEffect) {
        when (effect) {
            is PostOperateSideEffect.OpenComment -> {
                // showCommentDialog reads commentTarget, and a null hint becomes an empty string
                // there.
                commentPostId = effect.parentId
                commentTarget = effect.hint
                showCommentDialog()
            }
            is PostOperateSideEffect.ShowToast -> {
                toast(effect.message)
            }
            is PostOperateSideEffect.ShowErrorDialog -> {
                showCommDialog {
                    title("温馨提示")
                    content(effect.message.toString())
                    negativeButton(null)
                    positiveButton("确认")
                }
            }
            is PostOperateSideEffect.PostDeleted -> {
                finish()
            }
            is PostOperateSideEffect.PostChanged -> {
                // A missing position is passed on as -1.
                feedViewModel.likeSideEffect(effect.post, effect.position ?: -1)
            }

            else -> {}
        }
    }

    private fun showCommentDialog() {
        val dialog = CommentDialog.show(supportFragmentManager, lifecycle, commentTarget ?: "" )
        // When the comment dialog is destroyed, the soft keyboard is hidden.
        dialog.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                hideSoftKeyBoard()
            }
        })
    }

    private fun render(state: PostOperateState) {
    }

    fun handlerEffect(effect: VideoFeedContract.Effect) {
        when (effect) {
            is VideoFeedContract.Effect.ScrollTo -> {
                // setCurrent receives the position plus one, so ScrollTo(3) selects page 4.
                binding?.shortVideoSceneView?.setCurrent(effect.position + 1)
            }
            is VideoFeedContract.Effect.LoadMoreResult -> {
                if (effect.hasMore == false) {
                    binding?.shortVideoSceneView?.setHasNextMore(true)
                }
                // When hasMore is false, the last-video toast appears only if count is null or
                // below 1, for example 0; a count of 5 shows no toast.
                if (effect.hasMore == false && (effect.count == null || effect.count!! < 1)) {
                    toast("这已经是最后一个视频了~")
                }
            }
            is VideoFeedContract.Effect.NotifyItemChanged -> {
                adapter.notifyItemChanged(effect.position)
            }
            is VideoFeedContract.Effect.LoadFailed -> {
                // 还未切换过视频时显示错误页，否则直接重试
                if (binding?.shortVideoSceneView?.hasChanged == false) {
                    binding?.wrongView?.visible()
                    return
                }
                feedViewModel.retryRequestPost()
            }
        }
    }
    fun render(state: VideoFeedContract.State) {
        // Each state rebuilds the whole item list, wrapping every post in a PostItem that shares
        // postOperateViewModel; GroupAdapter.update diffs it against the current items.
        adapter.update(state.posts.map { PostItem(it, postOperateViewModel) })
        if (!state.initPosts.isNullOrEmpty()) {
            // With initial posts the view jumps to the last of them; for example, three posts
            // select index 2.
            binding?.shortVideoSceneView?.setCurrent(state.initPosts.size - 1)
        }
    }
}
