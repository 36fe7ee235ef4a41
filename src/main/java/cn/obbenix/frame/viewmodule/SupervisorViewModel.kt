/*
 * Keeps a supervisor picker's member list, current selection and name-search results in an Orbit
 * MVI container, and updates them through intents. loadMembers fills the members from the node
 * member request, pre-marking any whose id is in selectUserIds. selectMember and deselectMember
 * flip isSelect on the matching entry in both the full and search lists, keeping its position, and
 * add it to or drop it from selectedMembers. search fills the search list from the loaded members.
 * saveSelection broadcasts the selection as JSON.
 */
package cn.obbenix.frame.viewmodule

import cn.obbenix.base.BaseViewModel
import cn.obbenix.base.pojo.ErrorResponse
import cn.obbenix.frame.pojo.MemberItem
import cn.obbenix.services.ServiceManager
import cn.obbenix.services.flowex.requestFlow
import cn.obbenix.user_services.services.ProjectManagerService
import contract.SupervisorEffect
import contract.SupervisorState
import com.jeremyliao.liveeventbus.LiveEventBus
import json.GsonHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container
import repository.FrameRepository

class SupervisorViewModel(
  private val nodeId: Long,
  private val selectUserIds: List<Long>?,
) : BaseViewModel(), ContainerHost<SupervisorState, SupervisorEffect> {

  override val container = container<SupervisorState, SupervisorEffect>(SupervisorState())

  private val api by lazy { FrameRepository() }

  private val projectManagerService by lazy {
    ServiceManager.getInstance().getService(ProjectManagerService::class.java)
  }

  /**
   * Work runs on Dispatchers.Default, and the result is applied with a single reduce so all three
   * lists change together. The fourth state field is reset to false.
   */
  fun selectMember(member: MemberItem) = intent {
    flow {
      val currentMembers: MutableList<MemberItem> =
        state.members.toMutableList()
      val newPos = currentMembers.indexOfFirst { it.id == member.id }
      if (newPos != -1) {
        // Remove and re-insert at the same index, so the list order stays as loaded.
        val item = currentMembers.removeAt(newPos).copy(isSelect = true)
        currentMembers.add(newPos, item)

        var selectKeys: MutableList<MemberItem> =
          state.searchMembers.toMutableList()
        val keysPos = selectKeys.indexOfFirst { it.id == member.id }
        if (keysPos != -1) {
          val newItem = selectKeys.removeAt(keysPos).copy(isSelect = true)
          selectKeys.add(keysPos, newItem)
        }
        val selectedMembers = state.selectedMembers.toMutableList()
        selectedMembers.add(member)
        emit(Triple<List<MemberItem>, MutableList<MemberItem>, List<MemberItem>>(
          currentMembers,
          selectedMembers,
          selectKeys
        ))
      } else {
        emit(Triple<List<MemberItem>, MutableList<MemberItem>, List<MemberItem>>(
          currentMembers,
          mutableListOf(),
          mutableListOf()
        ))
      }

    }.flowOn(Dispatchers.Default).catch {

    }.collect {
      reduce {
        // The positional copy arguments are, in order: members, selectedMembers, searchMembers,
        // and the fourth flag.
        state.copy(it.first, it.second, it.third, false)
      }
    }
  }

  fun search(searchKey: String?) = intent {
    flow<List<MemberItem>> {
      val searchKeys = state.members
      // Matching is a case-sensitive substring test on name; entries with a null name never match.
      // A null or empty key yields an empty result.
      val results: List<MemberItem> = searchKey?.takeIf { it.isNotEmpty() }?.let { searchKey ->
        searchKeys.filter { it.name?.contains(searchKey) == true }
      } ?: emptyList()
      emit(results)
    }.flowOn(Dispatchers.Default).collect {
      reduce {
        state.copy(
          state.members,
          state.selectedMembers,
          it,
          !searchKey.isNullOrEmpty()
        )
      }
    }
  }

  fun deselectMember(member: MemberItem) = intent {
    flow {

      val itemList = state.members.toMutableList()
      val itemStat = itemList.indexOfFirst { it.id == member.id }
      if (itemStat != -1) {
        val searchKeys = state.searchMembers.toMutableList()
        val newSearchKeys = searchKeys.indexOfFirst { it.id == member.id }
        if (newSearchKeys != -1) {
          val oldItem = searchKeys.removeAt(newSearchKeys)
          val newItem = oldItem.copy(isSelect = false)
          searchKeys.add(newSearchKeys, newItem)
        }
        val old = itemList.removeAt(itemStat)
        val new = old.copy(isSelect = false)
        itemList.add(itemStat, new)
        val removeList = state.selectedMembers.toMutableList()
        // Every selected entry with the same id is removed, not just the first one.
        removeList.removeAll { it.id == new.id }
        emit(Triple<List<MemberItem>, List<MemberItem>, List<MemberItem>>(itemList, removeList, searchKeys))
      } else {
        // When the id is not among the loaded members, all three lists are written back unchanged.
        emit(Triple<List<MemberItem>, List<MemberItem>, List<MemberItem>>(itemList, state.selectedMembers, state.searchMembers))
      }

    }.flowOn(Dispatchers.Default).catch {}.collect {
      reduce {
        state.copy(it.first, it.second, it.third, false)
      }
    }
  }

  fun saveSelection() = intent {
    // Uses Gson's lenient adapter for List to turn the selected members into a JSON string, which
    // is posted under this event key.
    LiveEventBus.get<String>("selectSectorSupervisor").post(GsonHolder.getInstance().adapter(List::class.java).lenient().toJson(this.state.selectedMembers)) //监督人
  }

  fun loadMembers() = intent {
    requestFlow {
      postSideEffect(SupervisorEffect.ShowLoading())
      api.getNodeMemberList(linkedMapOf<String, Any>().apply {
        this["nodeId"] = nodeId
        this["hasRoleAndPost"] = true
        this["searchChildNode"] = true
        // The level is 1 when the project manager service reports an enterprise app. It is 2
        // otherwise, including when the service is unavailable.
        this["level"] = if (projectManagerService?.getIsEntApp() == true) 1 else 2
      })
    }.map {
      // The loaded items are appended to the members already in state rather than replacing them.
      val itemList = this.state.members.toMutableList()
      val items = it?.list?.mapIndexed { index, item ->
        MemberItem(
          item.id,
          item.realName,
          item.avatarUrl,
          item.postName,
          selectUserIds?.any { it == item.id } == true,
          index,
          item.identityId,
          item.identityType,
        )
      } ?: emptyList()
      itemList.addAll(items)
      // Example: with selectUserIds = [7] and response ids [3, 7], item 3 gets index 0 and is
      // unselected, item 7 gets index 1 and is selected, and selectedMembers becomes [7].
      val selectItems = items.filter { it.isSelect }
      itemList to selectItems
    }.catch {
      if (it is ErrorResponse) {
        // Only ErrorResponse failures show a toast, and a null message becomes empty text. Every
        // failure still hides the loading indicator.
        postSideEffect(SupervisorEffect.Toast(it.message ?: ""))
      }
      postSideEffect(SupervisorEffect.HideLoading())
    }.collect {
      postSideEffect(SupervisorEffect.HideLoading())
      reduce {
        // The search results are cleared, because they may refer to the earlier member list.
        state.copy(it.first, it.second, emptyList(), false)
      }
    }
  }
}
