package cn.obbenix.app.login.models

import app.support.KvStore
import cn.obbenix.base.BaseViewModel
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container

/**
 * The phones signed in with on this device (kept in its preferences by the sign-in, see [record]),
 * newest first; choosing one hands it back to sign in with again.
 */
class LoginHistoryViewModel : BaseViewModel(), ContainerHost<LoginHistoryContract.State, LoginHistoryContract.Effect> {

    override val container = container<LoginHistoryContract.State, LoginHistoryContract.Effect>(LoginHistoryContract.State)

    fun loadHistory() = intent {
        postSideEffect(LoginHistoryContract.Effect.ShowHistory(histories()))
    }

    fun clearHistory() = intent {
        store.put(KEY, "", commit = true)
        postSideEffect(LoginHistoryContract.Effect.ShowHistory(emptyList()))
    }

    fun loginByPhone(phone: String) = intent {
        postSideEffect(LoginHistoryContract.Effect.LoginByPhone(phone))
    }

    companion object {
        private const val KEY = "phones"
        private val store get() = KvStore.of("login_history")

        fun histories(): List<String> = store.getString(KEY, null).orEmpty().split('\n').filter { it.isNotEmpty() }

        /** Puts [phone] first in the history, once; the sign-in calls it when it succeeds. */
        fun record(phone: String) {
            store.put(KEY, (listOf(phone) + histories().filter { it != phone }).joinToString("\n"), commit = true)
        }
    }
}
