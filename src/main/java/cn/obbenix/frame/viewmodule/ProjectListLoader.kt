package cn.obbenix.frame.viewmodule

import app.page.state.ProjectPageState
import app.page.state.ViewEffect
import cn.obbenix.base.pojo.get
import cn.obbenix.frame.pojo.ProjectList
import org.orbitmvi.orbit.syntax.Syntax

/**
 * Returns the project list held in the state, or loads it from the server when it is missing or empty.
 */
internal class ProjectListLoader(
    private val intent: Syntax<ProjectPageState, ViewEffect>,
    private val model: OrgStructViewModel,
) {
    suspend operator fun invoke(): List<ProjectList>? {
        val remote = intent.state.projectList
        return when {
            // An empty list is treated like a missing one, so an empty cached list always triggers
            // a fresh server request.
            remote == null || remote.isEmpty() -> {
                // Loading is shown only on the fetch path; a cached list is returned without
                // posting it.
                intent.postSideEffect(ViewEffect.ShowLoading)
                val response = model.repository.getProjects(model.ouId, model.workspaceId)
                response.get()
            }
            else -> remote
        }
    }
}
