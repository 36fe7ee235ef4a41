package cn.obbenix.home.models

import androidx.lifecycle.ViewModel
import cn.obbenix.home.contract.CustomBoardContract.Effect
import cn.obbenix.home.contract.CustomBoardContract.State
import cn.obbenix.home.pojo.CustomBoard
import cn.obbenix.home.pojo.CustomBoardChild
import cn.obbenix.home.repositories.HomeApi
import cn.obbenix.services.flowex.requestFlow
import com.zenletor.core.http.NetworkHelper
import kotlinx.coroutines.flow.catch
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container

/** The custom data board: the template's cards, the user's picks (at most [MAX_SELECT]) and saving them. */
class CustomBoardViewModel : ContainerHost<State, Effect>, ViewModel() {

    override val container = container<State, Effect>(State())

    private val api by lazy { NetworkHelper.default.create(HomeApi::class.java) }

    private var type: String = ""

    fun loadTemplate(type: String) = intent {
        this@CustomBoardViewModel.type = type
        postSideEffect(Effect.Loading)
        requestFlow { api.dataBoardTemplate(type) }
            .catch {
                postSideEffect(Effect.Dismiss)
                postSideEffect(Effect.Toast(it.message ?: ""))
            }
            .collect {
                postSideEffect(Effect.Dismiss)
                reduce { state.copy(boards = it) }
            }
    }

    /** Picks [card] of [board], or takes it off the board. */
    fun toggle(board: CustomBoard, card: CustomBoardChild) = intent {
        val picked = state.boards.orEmpty().sumOf { b -> b.child.orEmpty().count { it.isSelect } }
        if (!card.isSelect && picked >= MAX_SELECT) {
            postSideEffect(Effect.Toast("最多可选${MAX_SELECT}项"))
            return@intent
        }
        reduce {
            state.copy(boards = state.boards?.map { b ->
                if (b.moduleCode != board.moduleCode) b
                else b.copy(child = b.child?.map { if (it.moduleCode == card.moduleCode) it.copy(isSelect = !it.isSelect) else it })
            })
        }
    }

    /** Takes every card off the board. */
    fun resetData() = intent {
        reduce { state.copy(boards = state.boards?.map { b -> b.copy(child = b.child?.map { it.copy(isSelect = false) }) }) }
    }

    fun submitData() = intent {
        val codes = state.boards.orEmpty().flatMap { b -> b.child.orEmpty().filter { it.isSelect }.mapNotNull { it.moduleCode } }
        postSideEffect(Effect.Loading)
        requestFlow { api.saveDataBoard(mapOf("type" to type, "moduleCodes" to codes)) }
            .catch {
                postSideEffect(Effect.Dismiss)
                postSideEffect(Effect.Toast(it.message ?: ""))
            }
            .collect {
                postSideEffect(Effect.Dismiss)
                postSideEffect(Effect.Finish)
            }
    }

    companion object {
        const val MAX_SELECT = 6
    }
}
