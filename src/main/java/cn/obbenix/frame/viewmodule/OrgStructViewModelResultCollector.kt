/*
 * Collects Int? results from a flow and turns each one into view effects through the given Orbit
 * syntax. Loading is hidden first on every result. Only 1 refreshes the view model's ids, then
 * posts SwitchOrgSuccess with the stored action and node.
 */
package cn.obbenix.frame.viewmodule

import cn.obbenix.frame.pojo.AddressBookNode
import cn.obbenix.frame.pojo.StructActionBean
import app.page.state.ProjectPageState
import app.page.state.ViewEffect
import kotlinx.coroutines.flow.FlowCollector
import org.orbitmvi.orbit.syntax.Syntax

class OrgStructViewModelResultCollector(
    private val syntax: Syntax<ProjectPageState, ViewEffect>,
    private val viewModel: OrgStructViewModel,
    private val structAction: StructActionBean,
    private val addressBookNode: AddressBookNode
) : FlowCollector<Int?> {

    private suspend fun handleResult(t: Int?) {
        syntax.postSideEffect(ViewEffect.HiddenLoading)
        // 1 means the request succeeded
        if(t != 1) {
            syntax.postSideEffect(ViewEffect.Toast("系统繁忙，请稍后重试"))
        } else {
            viewModel.refreshIds()
            syntax.postSideEffect(ViewEffect.SwitchOrgSuccess(structAction, addressBookNode))
        }
    }

    override suspend fun emit(value: Int?) {
        handleResult(value)
    }
}
