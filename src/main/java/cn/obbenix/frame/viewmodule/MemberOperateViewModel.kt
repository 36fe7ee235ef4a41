/*
 * Orbit MVI view model for editing a member's department, post and roles. loadData seeds the state
 * from the member, and updateDepartment, updateItem and setSelectedItems overwrite parts of it
 * with picker results. onPostClick and onRoleClick fetch choices and ask the view to show a
 * dialog. commit sends the edited state to the repository. Every remote call is wrapped in
 * ShowLoading and HideLoading effects, and the outcome is reported only through side effects.
 */
package cn.obbenix.frame.viewmodule

import cn.obbenix.base.BaseViewModel
import cn.obbenix.frame.pojo.Member
import cn.obbenix.base.pojo.get
import cn.obbenix.frame.pojo.MemberItem
import cn.obbenix.frame.pojo.OrganizationData
import com.squareup.moshi.Types
import contract.MemberOperateEffect
import contract.MemberOperateState
import json.GsonHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import repository.MemberRepository
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container

class MemberOperateViewModel(val member: Member?) :
    BaseViewModel(),
    ContainerHost<MemberOperateState, MemberOperateEffect> {

    override val container: Container<MemberOperateState, MemberOperateEffect> = container(MemberOperateState())
    /**
     * The repository is built on first access to value, so a view model that never loads or saves
     * never creates one.
     */
    val repository = lazy { createRepository() }
    private fun createRepository() = MemberRepository()

    /**
     * Replaces the single chosen post, so a later commit sends this item's id.
     */
    fun updateItem(item: MemberItem) = intent {
        reduce { state.copy(post = item) }
    }


    fun setSelectedItems(items: List<MemberItem>) = intent {
        // The selected items are collected on another dispatcher, then stored in the state
        flow {
            // The copy of the current roles is cleared at once, so the result holds only the
            // selected items; given three items with two selected, roles becomes those two.
            val list = state.roles.toMutableList()
            list.clear()
            list.addAll(items.filter { it.isSelect })
            emit(list)
        }
            .flowOn(Dispatchers.Default)
            .collect {
                reduce {
                    state.copy(roles = it)
                }
            }

    }

    /** The member's department, post and roles as they stand. */
    fun loadData() = intent {
        // A null member gives a null nodeId, empty sectorNames, no post and no roles. Each role's
        // id and name prefer roleId and roleName and fall back to id and name, and all are marked
        // selected so the role dialog shows them checked.
        reduce {
            state.copy(
                nodeId = member?.organizationalNodeId,
                sectorNames = listOfNotNull(member?.organizationalNodeName),
                post = member?.postId?.let { MemberItem(id = it, name = member.postName) },
                roles = member?.roles.orEmpty().map { MemberItem(id = it.roleId ?: it.id, name = it.roleName ?: it.name, isSelect = true) }
            )
        }
    }

    /** The department picked ([OrganizationData] as JSON): its id, and its path below the crumbs it was picked under. */
    fun updateDepartment(json: String) = intent {
        // A payload that parses to null ends the intent without changing the state.
        val data = GsonHolder.getInstance().adapter(OrganizationData::class.java).lenient().fromJson(json) ?: return@intent
        val crumbs = data.breadCrumbs?.let {
            // breadCrumbs is itself a JSON array of strings, parsed in a second step; when it is
            // absent the crumbs are empty.
            GsonHolder.getInstance().adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java)).fromJson(it)
        }.orEmpty()
        // Crumbs ["A","B"] and node name "C" give sectorNames ["A","B","C"].
        reduce { state.copy(nodeId = data.tree?.id, sectorNames = crumbs + listOfNotNull(data.tree?.nodeName)) }
    }

    /** The unit's posts to choose one from, the member's own checked. */
    fun onPostClick() = choose(false) { state ->
        repository.value.getPosts(member?.organizationalUnitId).get().orEmpty()
            .map { MemberItem(id = it.id, name = it.name, isSelect = it.id == state.post?.id) }
    }

    /** The unit's roles to choose several from, the member's own checked. */
    fun onRoleClick() = choose(true) { state ->
        repository.value.getRoles(member?.organizationalUnitId).get().orEmpty()
            .map { MemberItem(id = it.roleId, name = it.roleName, isSelect = state.roles.any { r -> r.id == it.roleId }) }
    }

    /**
     * load receives the current state, so the checked items reflect edits not yet committed.
     */
    private fun choose(isMultiSelect: Boolean, load: suspend (MemberOperateState) -> List<MemberItem>) = intent {
        postSideEffect(MemberOperateEffect.ShowLoading)
        try {
            val items = load(state)
            // Loading is hidden before the dialog is posted, and before the toast on failure.
            postSideEffect(MemberOperateEffect.HideLoading)
            postSideEffect(MemberOperateEffect.ShowPostsDialog(items, isMultiSelect))
        } catch (e: Exception) {
            postSideEffect(MemberOperateEffect.HideLoading)
            // An exception without a message gives an empty toast.
            postSideEffect(MemberOperateEffect.ShowToast(e.message.orEmpty()))
        }
    }

    /** Saves the member's department, post and roles. */
    fun commit() = intent {
        postSideEffect(MemberOperateEffect.ShowLoading)
        try {
            // Member id and identityId come from the constructor argument, and the rest from the
            // edited state. Any exception from the call or get() reaches the catch below.
            repository.value.updateMember(
                mapOf(
                    "id" to member?.id,
                    "identityId" to member?.identityId,
                    "nodeId" to state.nodeId,
                    "postId" to state.post?.id,
                    "roleIds" to state.roles.map { it.id }
                )
            ).get()
            postSideEffect(MemberOperateEffect.HideLoading)
            postSideEffect(MemberOperateEffect.ModifySuccess)
        } catch (e: Exception) {
            postSideEffect(MemberOperateEffect.HideLoading)
            postSideEffect(MemberOperateEffect.ShowToast(e.message.orEmpty()))
        }
    }
}
