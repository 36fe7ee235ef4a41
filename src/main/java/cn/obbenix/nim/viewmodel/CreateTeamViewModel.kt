package cn.obbenix.nim.viewmodel

import android.view.View
import app.nim.ImRepository
import cn.obbenix.base.pojo.get
import cn.obbenix.nim.api.pojo.Workspace
import cn.obbenix.nim.ui.team.items.PersonAreaItem
import cn.obbenix.nim.ui.team.items.TextFormItem
import cn.obbenix.nim.ui.team.items.TextInputFormItem
import cn.obbenix.nim.ui.team.items.WorkspaceItem
import cn.obbenix.ui.items.ChoiceFormDialog
import cn.obbenix.ui.pojo.Form
import contract.CreateTeamEffect
import contract.CreateTeamState
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container

/**
 * The create-group form: the group's name, its crowd type and the workspace it belongs to (both
 * chosen from what the back-end offers); submit asks the back-end to create it.
 */
class CreateTeamViewModel : NimBaseViewModel(), ContainerHost<CreateTeamState, CreateTeamEffect> {

    override val container: Container<CreateTeamState, CreateTeamEffect> = container(CreateTeamState()) { load() }

    private val repository = ImRepository()
    private var crowTypes: List<Map<String, String>> = emptyList()
    private var workspaces: List<Workspace> = emptyList()

    private val nameForm = Form<String>("群名称", hint = "请输入群名称")
    private val crowTypeForm = Form<Map<String, String>>("群类型")
    private val workspaceForm = Form<Workspace>("归属工作台")
    private val crowTypeText = Form<String>("群类型", hint = "请选择") { chooseCrowType(it) }
    private val workspaceText = Form<String>("归属工作台", hint = "请选择") { chooseWorkspace(it) }

    private fun rows() = listOf(TextInputFormItem(nameForm), TextFormItem(crowTypeText), TextFormItem(workspaceText))

    private fun load() = intent {
        try {
            crowTypes = repository.getCrowTypes(mapOf()).get()
            workspaces = repository.getWorkspaces().get()
        } catch (e: Exception) {
            postSideEffect(CreateTeamEffect.ShowToast(e.message ?: "加载失败"))
        }
        reduce { state.copy(members = rows()) }
    }

    private fun chooseCrowType(view: View) {
        ChoiceFormDialog(view.context, "群类型", crowTypes.map { PersonAreaItem(it, crowTypeForm) }) {
            crowTypeForm.value = it
            crowTypeText.value = it["title"]
            intent { reduce { state.copy(members = rows()) } }
        }.show()
    }

    private fun chooseWorkspace(view: View) {
        ChoiceFormDialog(view.context, "归属工作台", workspaces.map { WorkspaceItem(it, workspaceForm) }) {
            workspaceForm.value = it
            workspaceText.value = it.workspaceName
            intent { reduce { state.copy(members = rows()) } }
        }.show()
    }

    fun submit() = intent {
        val name = nameForm.value?.trim()
        val crowType = crowTypeForm.value
        val workspace = workspaceForm.value
        when {
            name.isNullOrEmpty() -> postSideEffect(CreateTeamEffect.ShowToast("请输入群名称"))
            crowType == null -> postSideEffect(CreateTeamEffect.ShowToast("请选择群类型"))
            workspace == null -> postSideEffect(CreateTeamEffect.ShowToast("请选择归属工作台"))
            else -> {
                postSideEffect(CreateTeamEffect.ShowLoading)
                val response = runCatching {
                    repository.createTeam(mapOf("name" to name, "crowType" to crowType["type"].orEmpty(), "workspaceId" to (workspace.workspaceId ?: 0L)))
                }.getOrNull()
                postSideEffect(CreateTeamEffect.HideLoading)
                when {
                    response == null -> postSideEffect(CreateTeamEffect.ShowToast("网络异常，请稍后重试"))
                    response.isSuccessful -> {
                        postSideEffect(CreateTeamEffect.ShowToast("建群成功"))
                        postSideEffect(CreateTeamEffect.Close)
                    }
                    else -> postSideEffect(CreateTeamEffect.CreateFailed(response.code, response.message.orEmpty(), response.data?.tid.orEmpty()))
                }
            }
        }
    }
}
