/*
 * Fetches workspaces through the view model's repository, passing its HTTP response back
 * unwrapped.
 */
package cn.obbenix.community.models

import cn.obbenix.base.pojo.HttpResponse
import cn.obbenix.community.pojo.WorkspaceBean

suspend fun fetchWorkspacesAction(
    model: PublishCommunityViewModel
): HttpResponse<List<WorkspaceBean>> {
    return model.repositoryOf().fetchWorkspaces()
}
