/*
 * Sends a department-detail request from inside an Orbit intent, optionally posting ShowLoading
 * first, and hands the response back to the caller.
 */
package cn.obbenix.frame.viewmodule

import cn.obbenix.base.pojo.HttpResponse
import cn.obbenix.frame.pojo.DepartmentDetail
import org.orbitmvi.orbit.syntax.Syntax
import sector.SectorSideEffect
import sector.SectorState
import util.DateUtil

/*
*
* 获取部门详情信息
*
* */
internal class FetchDepartmentDetail(
    private val isShowLoad: Boolean = false,
    private val intent: Syntax<SectorState, SectorSideEffect>,
    private val model: SectorViewModel
) {
    suspend operator fun invoke(): HttpResponse<DepartmentDetail> {
        if (isShowLoad) {
            intent.postSideEffect(SectorSideEffect.ShowLoading())
        }
        // The query covers the view model's current node, from DateUtil.startTime() up to the
        // present epoch milliseconds.
        val req = mapOf(
            "nodeId" to model.getNodeIdValue(),
            "startTime" to DateUtil.startTime(),
            "endTime" to System.currentTimeMillis()
        )
        // Any exception from the repository escapes invoke, and nothing here posts HideLoading.
        return model.repository.getDepartmentDetail(req)
    }
}
