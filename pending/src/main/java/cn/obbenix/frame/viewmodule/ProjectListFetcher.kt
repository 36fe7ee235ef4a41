/*
 * Returns the project list from intent.a(), requesting it from the api only when that list is null
 * or empty.
 */
package cn.obbenix.frame.viewmodule

import cn.obbenix.base.pojo.get
import cn.obbenix.frame.pojo.ProjectList
import orgstruct.OrgStructIntent
import orgstruct.OrgStructState
import org.orbitmvi.orbit.syntax.d_2

internal class ProjectListFetcher(
    private val intent: d_2<OrgStructState, OrgStructIntent>,
    private val isShow: Boolean,
    private val viewModel: OrgStructViewModelByPro
) {

    suspend fun fetch(): List<ProjectList> {
        val cached = intent.a().projects
        return if (cached.isNullOrEmpty()) {
            if (isShow) intent.b(OrgStructIntent.ShowLoading)
            // ouId is null when no project manager is set, and is passed to projectList unchanged.
            val ouId = viewModel.projectManager?.ouId
            viewModel.api.projectList(ouId).get()
        } else cached
    }
}
