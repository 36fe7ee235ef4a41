/*
 * Collector for the project-list flow. Each emitted list hides the loading indicator and then
 * replaces projectList in the page state.
 */
package cn.obbenix.frame.viewmodule

import app.page.state.ProjectPageState
import app.page.state.ViewEffect
import cn.obbenix.frame.pojo.ProjectList
import kotlinx.coroutines.flow.FlowCollector
import org.orbitmvi.orbit.syntax.Syntax

internal class ProjectListCollector(
    private val intent: Syntax<ProjectPageState, ViewEffect>,
) : FlowCollector<List<ProjectList>?> {

    override suspend fun emit(value: List<ProjectList>?) {
        intent.postSideEffect(ViewEffect.HiddenLoading)
        intent.reduce { reduceProjects(value, state) }
    }

    private fun reduceProjects(list: List<ProjectList>?, state: ProjectPageState): ProjectPageState {
        // A null list is stored as an empty list, so this path never writes null into projectList.
        return state.copy(projectList = list.orEmpty())
    }
}
