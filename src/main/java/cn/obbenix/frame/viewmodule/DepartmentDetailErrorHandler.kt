/*
 * Reacts to a failed department-detail load inside an Orbit intent by turning the throwable into
 * side effects for the view.
 */
package cn.obbenix.frame.viewmodule

import cn.obbenix.base.pojo.ErrorResponse
import cn.obbenix.frame.pojo.DepartmentDetail
import kotlinx.coroutines.flow.FlowCollector
import org.orbitmvi.orbit.syntax.Syntax
import sector.SectorSideEffect
import sector.SectorState

/*
*
* 监听部门详情信息错误
*
* */
internal class DepartmentDetailErrorHandler(
    private val intent: Syntax<SectorState, SectorSideEffect>,
    private val isShowLoad: Boolean = false
) {
    suspend operator fun invoke(collector: FlowCollector<DepartmentDetail>, e: Throwable) {
        // Only an ErrorResponse yields a Toast, using an empty string when its message is null;
        // other throwables post nothing here.
        when (e) {
            is ErrorResponse -> intent.postSideEffect(SectorSideEffect.Toast(e.message ?: ""))
            else -> Unit
        }
        // Runs whatever the throwable was, so the loading indicator is hidden even when no toast
        // was posted.
        if (isShowLoad) {
            intent.postSideEffect(SectorSideEffect.HideLoading())
        }
    }
}
