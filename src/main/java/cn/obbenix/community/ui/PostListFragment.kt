/*
 * Shows a paged, pull-to-refresh list of community posts in a RecyclerView, and the sourceFrom
 * argument switches several of its behaviours. Arguments packed by newInstance are read lazily and
 * passed to the Koin-built PostsViewModel. That view model's State is mapped into items held by
 * the single EmptyView section, and its Effects toggle load-more, the empty view and appended
 * pages. Event-bus messages trigger refreshes, like updates and scroll-to-top, and for sourceFrom
 * 1 posts are reported to PostUnReadCheckManager as their rows attach and detach. The nearby
 * channel also asks for location permission and feeds located coordinates into the view model.
 */
package cn.obbenix.community.ui

import android.Manifest
import android.os.Bundle
import android.os.Parcel
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import cn.obbenix.base.BaseApp
import cn.obbenix.base.BaseDbFragment
import cn.obbenix.base.adapter.AxzGroupAdapter
import cn.obbenix.base.adapter.BaseListAdapter
import cn.obbenix.base.adapter.BaseViewHolder
import cn.obbenix.community.R
import cn.obbenix.community.contract.PostsContract
import cn.obbenix.community.databinding.FragmentCommunityListBinding
import cn.obbenix.community.databinding.ItemImageBinding
import cn.obbenix.community.dialog.RequestPermissionDialog
import cn.obbenix.community.ext.loadImage
import cn.obbenix.community.items.PostDetailItem
import cn.obbenix.community.items.RecommendTopicsItem
import cn.obbenix.community.manager.PostUnReadCheckManager
import cn.obbenix.community.models.PostsViewModel
import cn.obbenix.community.pojo.CommunityBean
import cn.obbenix.community.viewmodel.PostOperateViewModel
import cn.obbenix.services.ServiceManager
import cn.obbenix.services.flowex.bind
import com.xwray.groupie.GroupieViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.xwray.groupie.Item
import contract.PostOperateSideEffect
import contract.PostOperateState
import ext.clickWithTrigger
import ext.dp2px
import ext.setup
import ext.toast
import json.GsonHolder
import location.LocationService
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import permission.PermissionHelper
import section.EmptyView
import user.UserManager

class PostListFragment : BaseDbFragment<FragmentCommunityListBinding>() {
    companion object {
        @JvmStatic
        fun newInstance(
            sourceId: Long,
            index: Int,
            sourceFrom: Int,
            pageSize: Int,
            channelCode: String?,
            topicName: String?
        ) = PostListFragment().apply {
            // These keys must match the ones read by the lazy getters below, because a misspelt
            // key silently falls back to that getter's default.
            arguments = Bundle().apply {
                putLong("sourceId", sourceId)
                putInt("index", index)
                putInt("sourceFrom", sourceFrom)
                putInt("pageSize", pageSize)
                putString("channelCode", channelCode)
                putString("topicName", topicName)
            }
        }
    }
    /**
     * The defaults apply when the fragment was built without newInstance, so sourceId is then 0
     * and only a navigator click carrying 0 would match it.
     */
    private val sourceId by lazy { getLong("sourceId", 0) }
    private val topicName by lazy { getStringOrDefault("topicName", "") }
    private val index by lazy { getInt("index", 0) }
    private val channelCode by lazy { getStringOrDefault("channelCode", "") }
    private val locationService by lazy { ServiceManager.getInstance().getService(LocationService::class.java) }
    /**
     * Values used here are 1 (unread tracking), 2 (topic-page refresh and positioned inserts), 3
     * (own-posts empty view) and 4 (empty view without underline); any other value gets the plain
     * defaults.
     */
    private val sourceFrom by lazy { getInt("sourceFrom", 1) }
    private val pageSize by lazy { getInt("pageSize", 10) }
    /**
     * The adapter holds one group, listManager, added in onBindView, so every row lives inside
     * that section.
     */
    private val adapter by lazy { AxzGroupAdapter<GroupieViewHolder>() }
    private val postSet by lazy { HashSet<CommunityBean.Post>() }
    private val listManager by lazy { EmptyView() }

    /**
     * The lambda runs on first access, which is the bind call in onBindView, so the arguments
     * Bundle must already be set by then.
     */
    private val postsViewModel: PostsViewModel by viewModel {
        parametersOf(sourceId, sourceFrom, pageSize, channelCode, topicName)
    }
    private val operateViewModel: PostOperateViewModel by viewModel { parametersOf(childFragmentManager) }
    /**
     * This copy is refreshed from state only when sourceFrom is 1.
     */
    private val posts by lazy {
        arrayListOf<CommunityBean.Post>()
    }

    override fun getLayout(): Int = R.layout.fragment_community_list

    private val viewSet by lazy { HashSet<View>() }
    private var layoutManager: LinearLayoutManager? = null

    /**
     * Returns null before the binding exists or after it is released.
     */
    val recyclerView: RecyclerView?
        get() = binding?.recyclerView

    private fun initView() {
        binding?.refreshLayout?.run {
            setOnRefreshListener { onRefresh(it) }
            setOnLoadMoreListener { onLoadMore(it) }
        }
        (binding?.recyclerView?.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

        if (sourceFrom == 1) {
            PostUnReadCheckManager.observe(this)
            // This relies on item views carrying their Post in view.tag, and views with any other
            // tag are ignored. A post is added as unread when its row attaches and marked read
            // when the row detaches.
            binding?.recyclerView?.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
                override fun onChildViewAttachedToWindow(view: View) {
                    (view.tag as? CommunityBean.Post)?.let {
                        PostUnReadCheckManager.addUnread(it)
                    }
                }

                override fun onChildViewDetachedFromWindow(view: View) {
                    (view.tag as? CommunityBean.Post)?.let {
                        PostUnReadCheckManager.markRead(it)
                    }
                }
            })
        }
    }

    /**
     * 刷新事件监听
     */
    private fun onRefresh(it: RefreshLayout) {
        if (sourceFrom == 2) {
            // Lets the hosting topic page reload its own header data alongside the list.
            LiveEventBus.get<Any>("RefreshTopicPage").post(true)
        }

        if (sourceFrom == 1) {
            PostUnReadCheckManager.clearExpired()
        }
        // The header closes after a fixed one second, whether or not the load has finished.
        it.finishRefresh(1000)
        // Load-more is re-enabled because an earlier RefreshState effect may have switched it off.
        it.setEnableLoadMore(true)
        postsViewModel.loadPosts(isRefresh = true)
        binding?.refreshLayout?.setEnableLoadMore(true)
    }

    /**
     * 加载更多事件监听
     */
    private fun onLoadMore(it: RefreshLayout) {
        postsViewModel.loadPosts(isRefresh = false)
        it.finishLoadMore(1000)
    }

    override fun onBindView(view: View?, savedInstanceState: Bundle?) {
        // Both view models bind to the same fragment, and Kotlin picks the matching
        // render/handlerEffect overload by parameter type.
        postsViewModel.bind(this, ::render, ::handlerEffect)
        operateViewModel.bind(this, ::render, ::handlerEffect)

        // The section must be in the adapter before setup attaches it to the list.
        adapter.add(listManager)
        layoutManager = LinearLayoutManager(this@PostListFragment.requireContext())
        binding?.recyclerView?.setup(adapter, decoration = null)
        initView()

        // Only the first tab listens, so one publish causes one refresh and not one per tab.
        if (index == 0) {
            LiveEventBus.get("PublishCommunitySuccess", Int::class.java).observe(viewLifecycleOwner) {
                onPublishSuccess(it)
            }
        }
        LiveEventBus.get("RefreshPostData", Map::class.java).observe(viewLifecycleOwner) {
            onRefreshPostData(it)
        }
        LiveEventBus.get("commonNavigatorClickItem", Long::class.java).observe(viewLifecycleOwner) {
            onNavigatorClickItem(it)
        }

        binding?.tvOpenPermission?.clickWithTrigger {
            PermissionHelper.request(
                context = requireContext(),
                permissions = arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ),
                onAllGranted = { _, _ ->
                    binding?.layoutPermission?.visibility = View.GONE
                },
                onDeniedAny = { isNeverAskAgain, permissions ->
                    if (PermissionHelper.isPermanentlyDenied(
                            requireActivity(),
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        )
                    ) {
                        PermissionHelper.openSettings(requireActivity(), permissions)
                    }
                }
            )
        }
        LiveEventBus.get("NotLocationPermission", Boolean::class.java).observe(viewLifecycleOwner) {
            onNotLocationPermission(it)
        }
        // The permission dialog is offered when the nearby list opens without location access.
        if (channelCode == "nearby") {
            if (PermissionHelper.lacksPermissions(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                RequestPermissionDialog().show(parentFragmentManager, "RequestPermissionDialog")
            }
        }
    }

    private fun onPublishSuccess(it: Int?) {
        binding?.refreshLayout?.autoRefresh()
    }

    private fun onRefreshPostData(it: Map<*, *>) {
        // The payload needs a Long id and a String type parsed to Int, so other types throw.
        // likeStatus 1 means liked and absent means not liked, and num defaults to 1. Example:
        // {id=5L, type="2", likeStatus=1, num=12L} calls updateLikeState(5, 2, true, 12).
        val id = it["id"] as Long
        val type = (it["type"] as String).toInt()
        var isLiked = false
        if (it.containsKey("likeStatus")) {
            isLiked = (it["likeStatus"] as Int) == 1
        }
        val likeNum = if (it.containsKey("num")) {
            it["num"] as Long
        } else {
            1L
        }
        postsViewModel.updateLikeState(id, type, isLiked, likeNum)

    }

    private fun onNavigatorClickItem(it: Long?) {
        // Only the tab whose sourceId equals the clicked id scrolls to the top and refreshes; a
        // null id is ignored.
        if (it != null && it == sourceId) {
            binding?.recyclerView?.scrollToPosition(0)
            binding?.refreshLayout?.autoRefresh()
        }
    }

    private fun onNotLocationPermission(it: Boolean?) {
        if (channelCode == "nearby") {
            binding?.layoutPermission?.visibility = View.VISIBLE
        }
    }

    /**
     * Operate state changes need no rendering here, since only its side effects are handled.
     */
    private fun render(state: PostOperateState) {
    }

    /**
     * A deletion removes the row from the section and also from the view model's list, so the next
     * render, which rebuilds rows from state.posts, does not bring it back.
     */
    private fun handlerEffect(effect: PostOperateSideEffect) {
        when (effect) {
            is PostOperateSideEffect.ShowToast -> toast(effect.message)
            is PostOperateSideEffect.PostDeleted -> {
                // Find item by postId and remove it from the list
                val target = listManager.groups.filterIsInstance<PostDetailItem>()
                    .firstOrNull { it.post.postId == effect.postId }
                if (target != null) {
                    listManager.remove(target)
                }
                postsViewModel.removePost(effect.postId)
            }
            else -> {}
        }
    }

    private fun render(state: PostsContract.State) {
        // Replaces the section's rows with the full mapped list. A post with a non-empty
        // hotSpotBean becomes a recommended-topics row, and any other post becomes a detail row
        // sized to the screen width.
        listManager.update(state.posts.map {
            if (!it.hotSpotBean.isNullOrEmpty()) {
                RecommendTopicsItem(it.hotSpotBean)
            } else {
                val showComment = !(sourceFrom == 1 || sourceFrom == 2)
                PostDetailItem(it, false, resources.displayMetrics.widthPixels, operateViewModel, sourceFrom)
            }
        })

        if (sourceFrom == 1) {
            posts.run {
                clear()
                addAll(state.posts)
            }
            // After a refresh the visible range is read 500 ms later, once the new rows have been
            // laid out.
            if (state.isRefresh) {
                val layoutManager = binding?.recyclerView?.layoutManager as LinearLayoutManager
                binding?.recyclerView?.postDelayed({
                    reportVisibleItems(layoutManager, state)
                }, 500)
            }
        }
    }

    private fun reportVisibleItems(manager: LinearLayoutManager, state: PostsContract.State) {
        // Adapter positions are used directly as indices into state.posts, which assumes the posts
        // start at position 0. Example: visible 0..3 with two posts reports posts 0 and 1, and the
        // size check skips 2 and 3.
        val firstVisiblePos = manager.findFirstVisibleItemPosition()
        val lastVisiblePos = manager.findLastVisibleItemPosition()

        // A value of -1 means nothing is laid out, so there is nothing to report.
        if (firstVisiblePos == -1) return

        for (i in firstVisiblePos..lastVisiblePos) {
            if (state.posts.size > i) PostUnReadCheckManager.addUnread(state.posts[i])
        }
        Log.e("TAG", "render:  $firstVisiblePos  $lastVisiblePos")
    }

    private fun handlerEffect(effect: PostsContract.Effect) {
        when (effect) {
            is PostsContract.Effect.ScrollToTop -> binding?.recyclerView?.scrollToPosition(0)
            is PostsContract.Effect.RefreshState -> when (effect.state) {
                // State codes 0, 1 and 2 all turn load-more off, and 1 and 2 also hide the empty
                // view. Code 3 turns load-more on and shows the empty view, and any other code
                // does nothing.
                0 -> {
                    binding?.refreshLayout?.setEnableLoadMore(false)
                }
                1 -> {
                    listManager.hideEmpty()
                    binding?.refreshLayout?.setEnableLoadMore(false)
                }
                2 -> {
                    binding?.refreshLayout?.setEnableLoadMore(false)
                    listManager.hideEmpty()
                }
                3 -> {
                    binding?.refreshLayout?.setEnableLoadMore(true)
                    listManager.showEmpty()
                }
            }
            is PostsContract.Effect.Loaded -> {
                // The topic page inserts each page at the position the section reports, while
                // other sources append at the end.
                if (sourceFrom == 2) {
                    listManager.appendItemsAt(effect.posts, listManager.getInsertPosition())
                } else {
                    listManager.appendItems(effect.posts)
                }
            }
            is PostsContract.Effect.Empty -> {
                // On the user's own post list (sourceFrom 3 with sourceId equal to the logged-in
                // personId) the own-posts empty view is shown. The early return skips the default
                // configuration below.
                if (sourceFrom == 3) {
                    UserManager.getInstance().getPersonalInfo()?.userVO?.personId?.let {
                        if (sourceId == it) {
                            // 我的发帖
                            listManager.configEmpty()
                            listManager.showEmpty()
                            return
                        }
                    }
                }
                // For sourceFrom 4 the empty view is configured without an underline.
                if (sourceFrom == 4) {
                    listManager.configEmpty(showUnderline = false)
                } else {
                    listManager.configDefaultEmpty()
                }
                listManager.showEmpty()
            }
            is PostsContract.Effect.Toast -> toast(effect.message)
        }
    }

    /**
     * Hands an extra item to the list section, for a host that wants to show it within the list.
     */
    fun attachListView(view: Item<*>) {
        listManager.attachView(view)
    }

    override fun onResume() {
        super.onResume()
        // Location starts only on the nearby channel and only once both permissions are held, and
        // each resume repeats the check. That is why the banner hides here after the user returns
        // from settings.
        if (channelCode != "nearby") return
        if (PermissionHelper.lacksPermissions(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) return
        binding?.layoutPermission?.visibility = View.GONE
        locationService?.startLocation(
            context = requireContext(),
            onLocated = { addr, lat, lon, info ->
                val loaLon = info["lon"]?.toString()?.toDoubleOrNull()
                val loaLat = info["lat"]?.toString()?.toDoubleOrNull()
                postsViewModel.lat = loaLat ?: 0.0
                postsViewModel.lon = loaLon ?: 0.0
            },
            lifecycle = this
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // 数据量过大时清除
        if (outState.measureBundle() > 300 * 1024L) {
            outState.clear()
        }
    }

    /**
     * Measures the bundle by writing it into a pooled Parcel and reading its data size. The
     * finally block returns the Parcel to the pool even if writing throws.
     */
    private fun Bundle.measureBundle(): Long {
        var dataSize: Long = 0
        val parcel = Parcel.obtain()
        try {
            parcel.writeBundle(this)
            dataSize = parcel.dataSize().toLong()
        } finally {
            parcel.recycle()
        }

        return dataSize
    }

    /**
     * Binds image thumbnails as squares of itemSize pixels, and tapping one opens a full-screen
     * preview.
     */
    class PicAdapter(private val itemSize: Int) : BaseListAdapter<CommunityBean.ExtendContent, BaseViewHolder>(R.layout.item_image) {

        override fun getItemCount(): Int {
            return data.size
        }

        override fun convert(holder: BaseViewHolder, item: CommunityBean.ExtendContent?, position: Int) {
            holder.getBinding<ItemImageBinding>()?.run {
                // The view is resized before loading so the image is requested at exactly itemSize
                // by itemSize, with 4 dp converted to pixels as the last argument.
                val lp = ivPic.layoutParams
                lp.height = itemSize
                lp.width = itemSize
                ivPic.layoutParams = lp
                ivPic.loadImage(
                    item?.fileUrl,
                    itemSize,
                    itemSize,
                    dp2px(4, BaseApp.instance).toInt()
                )

                ivPic.clickWithTrigger {
                    ServiceManager.getInstance()
                        .navigate("/job_hunting/ImagePreviewActivity", ivPic.context) {
                            // The preview gets the tapped index and every URL in the current data
                            // as one JSON string, read when the tap happens so it reflects the
                            // list at that moment.
                            it.withInt("current", position)
                            val images = data.map { image -> image.fileUrl }
                            it.withString("images", GsonHolder.getInstance().adapter(List::class.java).toJson(images))
                            it.withBoolean("isReserve", false)
                        }
                }
            }
        }

    }
}
