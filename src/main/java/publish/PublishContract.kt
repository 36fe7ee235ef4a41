package publish

import cn.obbenix.base.pojo.HttpResponse
import cn.obbenix.community.pojo.CommunityPicBean
import cn.obbenix.community.pojo.TopicBean
import cn.obbenix.community.pojo.WorkspaceBean

/** The publish page's state: the topic chosen, the topics offered, the picture last uploaded (and topics, workspaces as fetched alone). */
data class PublishState(
    val selectedBean: TopicBean?,
    val topicList: List<TopicBean> = emptyList(),
    val uploadPicBean: CommunityPicBean? = null,
    val topics: List<TopicBean>? = null,
    val workspaces: List<WorkspaceBean>? = null,
)

sealed class PublishAction {
    class ShowLoading : PublishAction()

    class HideLoading : PublishAction()

    data class Toast(val message: String) : PublishAction()

    /** A recorded voice was uploaded: its URL. */
    data class VoiceUploaded(val url: String) : PublishAction()

    data class ToastError(val message: String) : PublishAction()

    data class ShowError(val message: String) : PublishAction()

    /** A post was published: its id, and the project (workspace) it went to, if any. */
    data class OpenPosDetail(val postId: Long?, val projectId: Long?) : PublishAction()

    data class AchievementResultToast(val result: HttpResponse<Any?>) : PublishAction()

    /** An upload or share has ended (type 2: the upload failed). */
    data class ShowMessage(val type: Int = 0) : PublishAction()

    data class SetImagePath(val path: String) : PublishAction()

    data class SetImageUrlWithSize(val url: String, val size: String) : PublishAction()

    data class ShareSucceeded(val result: String) : PublishAction()
}
