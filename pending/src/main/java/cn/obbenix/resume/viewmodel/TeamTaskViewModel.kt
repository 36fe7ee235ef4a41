/*
 * Runs an Orbit MVI container that submits a fixed list of team tasks and reports progress only
 * through side effects. loadTeamTasks starts an intent whose flow calls submitTasks, which shows
 * the loader, publishes the list on a message-bus channel and returns the repository's response. A
 * failure goes to errorHandler and a success to EntityCollector, and both hide the loader.
 */
package cn.obbenix.resume.viewmodel

import cn.obbenix.base.BaseViewModel
import cn.obbenix.base.pojo.ErrorResponse
import cn.obbenix.base.pojo.HttpResponse
import cn.obbenix.resume.pojo.BizEntity
import cn.obbenix.resume.pojo.TeamTaskBean
import cn.obbenix.resume.pojo.TempTask
import cn.obbenix.services.flowex.FlowBinder
import contract.AddressBookSearchState
import contract.UrgeReminder
import eventbus.MessageBus
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.Syntax
import org.orbitmvi.orbit.viewmodel.container
import repository.BatteryOptimizationChecker

class TeamTaskViewModel : BaseViewModel(),
    ContainerHost<UrgeReminder, AddressBookSearchState> {

    /**
     * Starts from a default UrgeReminder state, which nothing here changes.
     */
    override val container = container<UrgeReminder, AddressBookSearchState>(UrgeReminder())

    private val repository by lazy { BatteryOptimizationChecker() }

    fun loadTeamTasks() = intent {
        // submitTasks runs inside the requested flow, so the publish and submit happen only once
        // the flow is collected.
        FlowBinder.requestFlow { submitTasks() }
            .catch { errorHandler(it) }
            .collect(EntityCollector(this))
    }

    private suspend fun Syntax<UrgeReminder, AddressBookSearchState>.submitTasks(): HttpResponse<BizEntity> {
        postSideEffect(AddressBookSearchState.ShowLoading())

        // Fixed sample tasks, published on the event bus before being submitted
        val tempTaskBean1 = TempTask(0, 1, "麓湖生态城组团C20", "5#楼1单元钢筋工程", "钢筋、焊工1")
        val tempTaskBean2 = TempTask(1, 0, "张三 ", "钢筋、混凝土", "钢筋、焊工2")
        val tempTaskBean3 = TempTask(2, 0, "万象城购物艺术中心项目钢筋、模板、混凝土班组劳务发包", "投标中", "钢筋、焊工3")

        val teamTaskBean = TeamTaskBean(arrayListOf<TempTask>(tempTaskBean1, tempTaskBean2, tempTaskBean3))

        // Sent before the submit, so listeners get the list even when the submit fails.
        MessageBus.channel("resume_task_info").send(teamTaskBean)

        return repository.submitTeamTask(teamTaskBean)
    }

    private suspend fun Syntax<UrgeReminder, AddressBookSearchState>.errorHandler(e: Throwable) {
        postSideEffect(AddressBookSearchState.HideLoading())
        // Any other throwable only hides the loader, and a null message becomes empty toast text.
        if (e is ErrorResponse) {
            postSideEffect(AddressBookSearchState.ShowToast(e.message ?: "", 0))
        }
    }

    /**
     * Holds the intent's Syntax so emit can post side effects, and ignores the emitted value.
     */
    class EntityCollector(private val scope: Syntax<UrgeReminder, AddressBookSearchState>) : FlowCollector<BizEntity> {

        override suspend fun emit(value: BizEntity) {
            scope.postSideEffect(AddressBookSearchState.HideLoading())
        }
    }
}
