/*
 * Shows the posts of one topic. It reads the topic name and id from the launch extras, embeds a
 * post list fragment, and asks the view model for the topic's browse statistics. The view model is
 * bound to render, which turns the post and view counts into a header for the fragment, and to
 * handleEffect, which shows toasts. A scroll listener fades the title bar in, and a bus event
 * reloads the statistics.
 */
package cn.obbenix.community.ui

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import cn.obbenix.base.BaseDbActivity
import cn.obbenix.community.R
import cn.obbenix.community.databinding.ActivityTopicCommunityBinding
import cn.obbenix.community.models.CommunityHomeViewModel
import cn.obbenix.community.widget.TopicHeaderItem
import cn.obbenix.services.ServiceLocator
import cn.obbenix.services.flowex.bind
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenletor.core.ext.click
import utils.ToastUtils
import contract.CommunityHomeEffect
import contract.CommunityHomeState

class TopicPostsActivity : BaseDbActivity<ActivityTopicCommunityBinding>() {

    override fun getLayout(): Int = R.layout.activity_topic_community

    private val topicName: String? by lazy {
        // Removes every "#" and the surrounding spaces, so "#Travel " becomes "Travel"; the header
        // adds a single "#" back.
        getString("topicName")?.replace("#", "")?.trim()
    }

    private val topicId: Long by lazy {
        getLong("topicId", 0)
    }

    val viewModel: CommunityHomeViewModel by viewModels()

    val postListFragment by lazy {
         // Reuses a fragment already in the container, as after recreation, and only otherwise
         // creates one. Being lazy, it reads topicId and topicName on first access.
         supportFragmentManager.findFragmentById(R.id.container) as? PostListFragment ?: PostListFragment.newInstance(topicId, 0, 2, 20, null, topicName)
    }

    fun handleEffect(effect: CommunityHomeEffect) {
        when (effect) {
            is CommunityHomeEffect.ShowToast -> {
                ToastUtils.show(this@TopicPostsActivity, effect.message)
            }
            else -> {
            }
        }
    }

    fun render(state: CommunityHomeState) {
        val browseCount = state.topicBrowse?.browseCount
        val postInfo = state.topicBrowse?.run {
            // Null or zero counts are left out: postCount 3 with browseCount null gives "3条帖子". A
            // null topicBrowse makes postInfo null.
            if ((postCount ?: 0) > 0 && (browseCount ?: 0) > 0) {
                "${postCount}条帖子 ${browseCount}人浏览"
            } else if ((postCount ?: 0) > 0) {
                "${postCount}条帖子"
            } else if ((browseCount ?: 0) > 0) {
                "${browseCount}人浏览"
            } else {
                ""
            }
        }
        postListFragment.attachListView(TopicHeaderItem("#$topicName", postInfo))
    }

    override fun onBindView(savedInstanceState: Bundle?) {
        viewModel.bind(
            this,
            ::render,
            ::handleEffect,
        )

        getBinding()?.let{ binding ->
            binding.tvPublish.click {
                ServiceLocator.getInstance().navigate("/community/PublishCommunity", getContext()) {
                    it.withString("topicName", topicName)
                }
            }
            // Without this guard, a restored fragment would be added a second time.
            if (!postListFragment.isAdded) {
                supportFragmentManager.beginTransaction()
                    .add(R.id.container, postListFragment)
                    .commit()
            }

            binding.backIv.click {
                finish()
            }

            binding.tvTitle.text = topicName ?: ""

            // The listener is attached 100 ms later. If the fragment's recyclerView is still null
            // then, no listener is added.
            binding.titleBar
                .postDelayed({
                    postListFragment.recyclerView?.addOnScrollListener(object :
                        RecyclerView.OnScrollListener() {
                        override fun onScrolled(
                            recyclerView: RecyclerView,
                            dx: Int,
                            dy: Int
                        ) {
                            super.onScrolled(recyclerView, dx, dy)
                            val scrollOffset =
                                recyclerView.computeVerticalScrollOffset() //滑出去的距离

                            // Alpha is 0 below 50 px and offset/220 from 50 to 220 px, so 110
                            // gives 0.5. Above that it is 1, and once it already is 1 the handler
                            // returns without assigning it.
                            binding.titleBar.alpha = when (scrollOffset) {
                                in 0..49 -> 0f
                                in 50..220 -> scrollOffset / 220f
                                else -> if (binding.titleBar.alpha == 1f) {
                                    return
                                } else 1f
                            }
                        }
                    })
                }, 100)

        }

        // Any value posted on this key reloads the statistics while this activity's lifecycle is
        // active.
        LiveEventBus.get<Boolean>("RefreshTopicPage")
            .observe(this) {
                loadTopicPosts()
            }

        loadTopicPosts()


    }

    private fun loadTopicPosts() {
        // A null topic name is sent as an empty string.
        viewModel.loadTopicBrowse(topicName ?: "")
    }

    override fun onPause() {
        super.onPause()
        // The fragment stays added while paused, and onResume shows it again.
        supportFragmentManager.beginTransaction().hide(postListFragment).commit()
    }

    override fun onResume() {
        super.onResume()
        supportFragmentManager.beginTransaction().show(postListFragment).commit()
    }
}
