/*
 * Turns each emitted project list into state: it first sends OrgStructIntent.ClearJobCodes through
 * syntax, then hands syntax.c a reducer that stores the list as jobCodes.
 */
package cn.obbenix.frame.viewmodule

import cn.obbenix.frame.pojo.ProjectList
import kotlinx.coroutines.flow.FlowCollector
import org.orbitmvi.orbit.syntax.c_2
import org.orbitmvi.orbit.syntax.d_2
import orgstruct.OrgStructIntent
import orgstruct.OrgStructState

internal class JobCodesCollector(
    private val syntax: d_2<OrgStructState, OrgStructIntent>,
) : FlowCollector<List<ProjectList>?> {

    override suspend fun emit(value: List<ProjectList>?) {
        collectJobCodes(value)
    }

    /**
     * 更新可选择岗位
     */
    private suspend fun collectJobCodes(list: List<ProjectList>?) {
        syntax.b(OrgStructIntent.ClearJobCodes)
        syntax.c {
            reduceJobCodes(list, this)
        }
    }

    /**
     * Copies the state from reduce.a() with only jobCodes replaced; a null list becomes an empty
     * list, so jobCodes never ends up null.
     */
    private fun reduceJobCodes(list: List<ProjectList>?, reduce: c_2<OrgStructState>): OrgStructState {
        val state = reduce.a()
        return state.copy(
            jobCodes = list ?: emptyList()
        )
    }
}
