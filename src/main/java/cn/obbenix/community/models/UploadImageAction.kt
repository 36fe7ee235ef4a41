/*
 * Uploads an image through the view model's API service and posts the outcome as Orbit side
 * effects: a message on success, followed by the image path when one came back, or a message with
 * argument 2 on failure.
 */
package cn.obbenix.community.models

import org.orbitmvi.orbit.syntax.Syntax
import publish.PublishAction
import publish.PublishState

class UploadImageAction(
    private val model: PublishCommunityViewModel,
    private val path: String,
    private val oosPath: String,
    private val intent: Syntax<PublishState, PublishAction>
) {
    suspend fun run() {
        runCatching {
            model.apiServiceOf()?.let { it.uploadImage(path, oosPath) {} }
        }.onSuccess {
            intent.postSideEffect(PublishAction.ShowMessage())
            if (!it.isNullOrEmpty()) {
                intent.postSideEffect(PublishAction.SetImagePath(it))
            }
        }.onFailure { intent.postSideEffect(PublishAction.ShowMessage(2)) }
    }

}
