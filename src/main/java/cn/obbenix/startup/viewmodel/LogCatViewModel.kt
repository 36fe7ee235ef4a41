package cn.obbenix.startup.viewmodel

import cn.obbenix.base.BaseApp
import cn.obbenix.base.BaseViewModel
import logcat.LogItem
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container

/** The logcat kit's list: the app's log lines (BaseApp.logs()), newest last. */
class State(private val logs: List<LogItem> = emptyList()) {
    fun logs(): List<LogItem> = logs
}

class LogCatViewModel : BaseViewModel(), ContainerHost<State, Unit> {
    override val container = container<State, Unit>(State())

    fun refresh() = intent {
        reduce { State(BaseApp.logs().value.orEmpty()) }
    }
}
