package cn.obbenix.frame.viewmodule

import cn.obbenix.services.flowex.FlowEx
import kotlinx.coroutines.flow.g
import org.orbitmvi.orbit.syntax.d_2
import orgstruct.OrgStructIntent
import orgstruct.OrgStructState

/**
 * Loads the project list, posts the job codes of the current workspace
 * and then stores the project list in the state.
 */
internal suspend fun d_2<OrgStructState, OrgStructIntent>.observeJobCodes(
    isShow:Boolean,
    pro: OrgStructViewModelByPro
) = JobCodesFlow(FlowEx.requestFlow(ProjectListFetcher(this@observeJobCodes, isShow, pro)), this@observeJobCodes, pro)
    .g(ProjectListErrorHandler(this@observeJobCodes)
 ).collect(JobCodesCollector(this@observeJobCodes ))
