package cn.obbenix.community.ui

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.GridLayoutManager
import cn.obbenix.base.BaseDbActivity
import cn.obbenix.community.R
import cn.obbenix.community.adapter.CommunityPicAdapter
import cn.obbenix.community.adapter.TopicListAdapter
import cn.obbenix.community.databinding.ActivityPublishCommunityBinding
import cn.obbenix.community.dialog.SelectWorkspaceDialog
import cn.obbenix.community.models.PublishCommunityViewModel
import cn.obbenix.community.models.fetchWorkspacesAction
import cn.obbenix.community.pojo.CommunityBean
import cn.obbenix.community.pojo.CommunityPicBean
import cn.obbenix.community.pojo.RecruitAddressBean
import cn.obbenix.community.pojo.TopicBean
import cn.obbenix.community.pojo.WorkspaceBean
import cn.obbenix.services.ServiceLocator
import cn.obbenix.services.flowex.bind
import com.google.android.flexbox.FlexboxLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.therouter.router.AutowiredItem
import com.therouter.router.autowired.DefaultObjectParser
import com.zenletor.core.ext.click
import ext.setup
import kotlinx.coroutines.launch
import media.MediaSelector
import publish.PublishAction
import publish.PublishState
import utils.ToastUtils

/**
 * The publish page (/community/PublishCommunity): a post's text, pictures, topics, workspace and
 * place, published to the feed. Callers hand it a topic (topicName, topicId), a shared picture
 * (imageUrl, imageSize) or a returned post to publish again (content, address, extendContent,
 * topicList, postId); from "take" opens the picture picker first.
 */
class PublishCommunityActivity : BaseDbActivity<ActivityPublishCommunityBinding>() {

    override fun getLayout(): Int = R.layout.activity_publish_community

    val viewModel: PublishCommunityViewModel by viewModels {
        viewModelFactory { initializer { PublishCommunityViewModel(getLong("topicId", 0)) } }
    }

    private val topicAdapter = TopicListAdapter()

    private val pics = mutableListOf<CommunityPicBean>()

    private val picAdapter = CommunityPicAdapter(object : CommunityPicAdapter.PicListener {
        override fun onPicClick(pos: Int) {}

        override fun onAddClick(pos: Int) = pickPictures()

        override fun onDeleteClick(pos: Int, pic: CommunityPicBean?) {
            pics.remove(pic)
            showPics()
        }
    })

    private var workspace: WorkspaceBean? = null

    private var address: RecruitAddressBean? = null

    private var shownTopics: List<TopicBean>? = null

    private var lastUpload: CommunityPicBean? = null

    /** An object the caller handed over with withObject, taken by TheRouter's parser. */
    private fun <T> handed(key: String): T? = DefaultObjectParser().parse("", this, AutowiredItem("", key, 0, "", "", "", false, ""))

    override fun onBindView(savedInstanceState: Bundle?) {
        viewModel.bind(this, ::render, ::handleEffect)
        address = handed("address")
        handed<List<CommunityBean.ExtendContent>>("extendContent")?.filter { it.mediaType == "image" }
            ?.forEach { addPic(it.fileUrl, it.imageSize) }
        getString("imageUrl")?.let { addPic(it, getString("imageSize")) }
        getBinding()?.apply {
            etContent.setText(getString("content") ?: getString("topicName")?.let { "#${it.replace("#", "").trim()}# " })
            rvPic.setup(picAdapter, GridLayoutManager(getContext(), 3))
            rvTopic.setup(topicAdapter, FlexboxLayoutManager(getContext()))
            tvAddress.isVisible = address != null
            tvAddress.text = address?.address
            backIv.click { finish() }
            tvWorkspace.click { chooseWorkspace() }
            tvPublish.click { publish() }
        }
        showPics()
        viewModel.loadTopics(handed("topicList"))
        if (getString("from") == "take") pickPictures()
    }

    fun render(state: PublishState) {
        if (state.topicList !== shownTopics) {
            shownTopics = state.topicList
            state.topicList.forEach { if (it.checked) it.isSelect = true }
            topicAdapter.replaceAll(state.topicList)
        }
        state.uploadPicBean?.takeIf { it !== lastUpload }?.let {
            lastUpload = it
            pics.add(it)
            showPics()
        }
    }

    fun handleEffect(effect: PublishAction) {
        when (effect) {
            is PublishAction.ShowLoading -> showLoading()
            is PublishAction.ToastError -> ToastUtils.show(this, effect.message)
            is PublishAction.OpenPosDetail -> {
                // The feed's first page refreshes, and the post opens in place of this page.
                LiveEventBus.get("PublishCommunitySuccess", Int::class.java).post(0)
                ServiceLocator.getInstance().navigate("/community/detail", this) { it.withLong("postId", effect.postId ?: 0) }
                finish()
            }
            else -> {}
        }
    }

    private fun addPic(url: String?, size: String?) = pics.add(CommunityPicBean().apply { picPath = url; imgSize = size })

    /** The pictures, then the add tile while fewer than nine are held. */
    private fun showPics() {
        picAdapter.replaceAll(if (pics.size < 9) pics + CommunityPicBean(1) else pics)
    }

    private fun pickPictures() {
        ServiceLocator.getInstance().getService(MediaSelector::class.java)
            ?.pickMedia(this, 9 - pics.size, false, { viewModel.uploadLocalMedia(it) }, {})
    }

    private fun chooseWorkspace() = lifecycleScope.launch {
        val list = runCatching { fetchWorkspacesAction(viewModel).data }.getOrNull().orEmpty()
        SelectWorkspaceDialog().apply {
            layoutId = R.layout.dialog_workspace
            workspaces = list.onEach { it.isSelect = it.workspaceId == workspace?.workspaceId }
            onSelect = { chosen ->
                workspace = chosen
                getBinding()?.tvWorkspace?.text = chosen?.workspaceName ?: "不显示项目部"
            }
        }.show(supportFragmentManager, "SelectWorkspaceDialog")
    }

    /** The chosen topics lead the text (those it does not hold yet), as #topic#. */
    private fun publish() {
        val text = getBinding()?.etContent?.text.toString()
        val topics = topicAdapter.data.filter { it.isSelect == true && "#${it.topicName}#" !in text }
            .joinToString("") { "#${it.topicName}#" }
        viewModel.publishPost(topics + text, address, pics, null, null, workspace?.workspaceName, postId())
    }

    private fun postId() = getLong("postId", 0).takeIf { it != 0L }
}
