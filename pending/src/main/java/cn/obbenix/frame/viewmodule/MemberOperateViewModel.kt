package cn.obbenix.frame.viewmodule

import cn.obbenix.base.BaseViewModel
import cn.obbenix.frame.pojo.Member
import cn.obbenix.frame.pojo.MemberItem
import kotlinx.coroutines.g1
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import repository.MemberRepository
import model.MemberState
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container

class MemberOperateViewModel(val member: Member?) :
    BaseViewModel(),
    ContainerHost<MemberState, Any> {

    override val container: Container<MemberState, Any> = container(MemberState())
    /**
     * Built on first access to repository.value.
     */
    val repository = lazy { createRepository() }
    private fun createRepository() = MemberRepository()

    fun updateItem(item: MemberItem) = intent {
        reduce { state.copy(item = item) }
    }


    fun setSelectedItems(items: List<MemberItem>) = intent {
        // The selected items are collected on another dispatcher, then stored in the state
        flow {
            val list = state.selectedItems.toMutableList()
            // The old selection is dropped, so state keeps only the given items with isSelect
            // true; an empty list clears it.
            list.clear()
            list.addAll(items.filter { it.isSelect })
            emit(list)
        }
            .flowOn(g1.a())
            .collect {
                // flowOn affects only the flow block above, so this reduce runs in the intent's
                // context.
                reduce {
                    state.copy(selectedItems = it)
                }
            }

    }

}
