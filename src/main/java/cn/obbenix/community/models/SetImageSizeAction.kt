/*
 * Uploads a file through the view model's API service and, when a non-empty address comes back,
 * posts it with the caller's size string as a side effect on the Orbit intent; a thrown error
 * posts a toast with its message instead.
 */
package cn.obbenix.community.models

import org.orbitmvi.orbit.syntax.Syntax
import publish.PublishAction
import publish.PublishState

class SetImageSizeAction(
    private val model: PublishCommunityViewModel,
    private val path: String,
    private val oosPath: String,
    private val intent: Syntax<PublishState, PublishAction>,
    private val imgSize: String,
) {

    suspend fun run() {
        // A failed upload shows its message, as the voice upload does.
        runCatching {
            model.apiServiceOf()?.let {
                it.uploadFile(
                    path,
                    oosPath, null, null
                ) {}
            }
        }.onSuccess {
            // A missing API service leaves the result null, so nothing is posted, the same as for
            // an empty address.
            if (!it.isNullOrEmpty()) {
                intent.postSideEffect(
                    PublishAction.SetImageUrlWithSize(
                        it,
                        imgSize
                    )
                )
            }
        }.onFailure {
            intent.postSideEffect(PublishAction.Toast(it.message ?: ""))
        }
    }

}
