/*
 * Holds the urge-reminder list and the user's reminder setting in an Orbit container, and turns
 * repository calls and push events into state reductions and one-shot UI effects. A full load
 * replaces the whole message list, while add and end events patch it in place. Those events use
 * item id and item version to drop stale or duplicate updates. Push events for a different ou than
 * the current project's are ignored. Opening a message may first run an organisation check through
 * the login service, and the jump effect is posted only when that check yields 1.
 */
package cn.obbenix.nim.viewmodel

import app.nim.ImRepository
import cn.obbenix.base.pojo.ErrorResponse
import cn.obbenix.base.pojo.get
import cn.obbenix.login_services.LoginServiceProvider
import cn.obbenix.nim.api.pojo.UrgeMessage
import cn.obbenix.nim.api.pojo.UrgeSetting
import cn.obbenix.nim.sdk.notification.UrgeEvent
import cn.obbenix.services.AppConfig
import cn.obbenix.services.ServiceLocator
import cn.obbenix.services.flowex.FlowEx
import cn.obbenix.services.flowex.requestFlow
import cn.obbenix.user_services.services.ProjectManagerService
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container
import urge.UrgeReminderEffect
import urge.UrgeReminderState

// 管理后台直接返回的数据是倒序时间  最新的在数组头部  想法是每次从数组头部插入
class UrgeReminderViewModel: NimBaseViewModel(), ContainerHost<UrgeReminderState, UrgeReminderEffect> {

    /**
     * The container starts from a default UrgeReminderState and is exposed to Orbit through the
     * container override below.
     */
    private val state: Container<UrgeReminderState, UrgeReminderEffect> = container(UrgeReminderState())

    // --------- 懒加载依赖 ---------
    private val repositoryLazy: Lazy<ImRepository> = lazy { ImRepository() }
    /**
     * Nullable because the locator may not provide the service; isSameOu then accepts every event.
     */
    private val projectManagerLazy: Lazy<ProjectManagerService?> = lazy {
        ServiceLocator.getInstance().getService(ProjectManagerService::class.java)
    }
    /**
     * When this is null, handleJumpUrl falls back to result 1 and opens the link without any
     * organisation check.
     */
    private val loginServiceLazy: Lazy<LoginServiceProvider?> = lazy {
        ServiceLocator.getInstance().getService(LoginServiceProvider::class.java)
    }

    private val repository: ImRepository get() = repositoryLazy.value
    private val projectManager: ProjectManagerService? get() = projectManagerLazy.value
    private val loginService: LoginServiceProvider? get() = loginServiceLazy.value

    /** 事件版本是否比本地版本新（任一版本为空时视为新） */
    private fun isNewerVersion(localVersion: Long?, eventVersion: Long?): Boolean =
        if (localVersion == null || eventVersion == null) true else eventVersion > localVersion
    override val container: Container<UrgeReminderState, UrgeReminderEffect>
        get() = state

    /**
     * 处理消息通知事件
     * 根据事件类型更新本地催办消息列表
     *
     * @param event 消息通知事件，包含添加、更新、删除等事件类型
     */

    fun handleNotificationEvent(event: UrgeEvent) = intent {
        // 1. 校验企业 ID

        val currentOuId = event.ouId
        // Events for another enterprise are dropped; if the current ou id cannot be read, the
        // event is applied anyway.
        if (!isSameOu(currentOuId)) return@intent

        // 2. 获取当前消息列表
        val currentMessages = state.messages

        // 3. 根据事件类型处理
        when (event) {
            is UrgeEvent.AddEvent -> {
                // 3.1 检查是否已存在相同 ID 的消息（避免重复）
                val existingIndex = currentMessages.indexOfFirst {
                    // Items without an id never match, so an add event with a null itemId is
                    // always inserted as a new entry.
                    it.itemId != null && it.itemId == event.card.itemId
                }

                // 3.2 构建新数据列表
                val newMessages = currentMessages.toMutableList()
                if (existingIndex >= 0) {
                    val existing = currentMessages[existingIndex]
                    // Example: with a stored version of 5, an event carrying 5 or 4 is discarded,
                    // while 6 replaces the item at its current position; a null version on either
                    // side counts as newer.
                    if (!isNewerVersion(existing.itemVersion, event.card.itemVersion)) return@intent
                    newMessages[existingIndex] = event.card
                } else {
                    // The backend list is newest first, so new cards go to the head to keep that
                    // order.
                    newMessages.add(0, event.card)
                }

                reduce {
                    state.copy(
                        messages = newMessages,
                        updatedAt = System.currentTimeMillis(),
                        showEmpty = false
                    )
                }
            }

            is UrgeEvent.EndEvent -> {
                // A message is removed only when the ids match and the end event's version is
                // newer than the stored one (or either version is null); an older end event leaves
                // the message in place.
                val newMessages = currentMessages.filterNot {
                    val sameId = it.itemId != null && it.itemId == event.itemId
                    if (!sameId) return@filterNot false
                    isNewerVersion(it.itemVersion, event.itemVersion)
                }
                // showEmpty is set false here regardless of whether the filtered list ended up
                // empty.
                reduce {
                    state.copy(
                        messages = newMessages,
                        updatedAt = System.currentTimeMillis(),
                        showEmpty = false
                    )
                }
            }

            else -> {}
        }
    }

    /**
     * 处理跳转链接（实现用于切换 ou）
     *
     * @param remindMessage 催办消息对象
     */
    fun handleJumpUrl(remindMessage: UrgeMessage) = intent {
        val jumpUrl = remindMessage.getJumpUrl()
        // A blank link returns before any effect, so no loading indicator or error is shown.
        if (jumpUrl.isNullOrBlank()) return@intent

        // 1. 检查是否需要切换 ou
        val ouChangeResult = FlowEx.request {
            // When switching is not allowed, the result is 1 and the jump proceeds directly.
            if (AppConfig.canSwitchOrg()) {
                // The switchCallback posts ShowLoading; when it is invoked is decided by
                // checkSwitchOrg.
                loginService?.checkSwitchOrg(
                    switchOu = remindMessage.ouId,
                    nodeId = remindMessage.orgNodeId,
                    switchCallback = { postSideEffect(UrgeReminderEffect.ShowLoading)}
                ) ?: 1
            } else {
                1
            }
        }.catch { error ->
            postSideEffect(UrgeReminderEffect.HideLoading)
            // Failures that are not ErrorResponse only hide the loading indicator, without an
            // error message.
            if (error is ErrorResponse) {
                postSideEffect(UrgeReminderEffect.ShowError(error.message ?: "切换失败"))
            }
        }

        // 2. 监听切换结果
        ouChangeResult.collect { result ->
            postSideEffect(UrgeReminderEffect.HideLoading)
            // Any result other than 1, including null, is treated as a failed switch.
            if (result == null || result != 1) {
                postSideEffect(UrgeReminderEffect.ShowError("系统繁忙，请稍后重试"))
            } else {
                // 3. 通知执行跳转
                postSideEffect(UrgeReminderEffect.OpenJumpUrl(jumpUrl))
            }
        }
    }

    /**
     * Returns true when either the service or its ou id is null.
     */
    private fun isSameOu(currentOuId: Long): Boolean =
        projectManager?.getOuId()?.let { it == currentOuId } ?: true

    /**
     * 加载催办消息列表
     */
    fun loadUrgeMessages(isShowLoading: Boolean) = intent {

        requestFlow {
            repository.getUrgeMessages()
        }.onStart {
            if (isShowLoading) postSideEffect(UrgeReminderEffect.ShowLoading)
        }.catch { exception ->
            if (isShowLoading) postSideEffect(UrgeReminderEffect.HideLoading)
            // On failure the existing messages are kept; showEmpty becomes true only if the list
            // was already empty.
            postSideEffect(UrgeReminderEffect.ShowError((exception as? ErrorResponse)?.message ?: "加载失败"))
            reduce {
                state.copy(
                    updatedAt = System.currentTimeMillis(),
                    showEmpty = state.messages.isEmpty()
                )
            }
        }.onCompletion {
            // LoadCompleted is posted after both success and failure.
            postSideEffect(UrgeReminderEffect.LoadCompleted)
        }.collect { messages ->
            if (isShowLoading) postSideEffect(UrgeReminderEffect.HideLoading)
            // A successful load replaces the list wholesale, discarding event-patched items; a
            // null body becomes an empty list.
            reduce {
                state.copy(
                    messages = messages.orEmpty(),
                    updatedAt = System.currentTimeMillis(),
                    showEmpty = false
                )
            }
        }
    }

    /**
     * 加载用户偏好设置
     */
    fun loadUrgeSetting() = intent {

        // get() unwraps the response, and any failure is swallowed so the previous setting stays
        // in state.
        FlowEx.request {
            repository.getUrgeSetting().get()
        }.catch { _ ->
            // 加载失败时忽略
        }.collect { config ->
            reduce { state.copy(setting = config) }
        }
    }

    /**
     * 保存用户偏好设置
     */
    fun saveUrgeSetting(setting: UrgeSetting) = intent {
        requestFlow {
            repository.saveUrgeSetting(setting)
        }.onStart {
            postSideEffect(UrgeReminderEffect.ShowLoading)
        }.catch { exception ->
            postSideEffect(UrgeReminderEffect.HideLoading)
            postSideEffect(UrgeReminderEffect.ShowError((exception as? ErrorResponse)?.message ?: "保存失败"))
        }.collect { savedConfig ->
            postSideEffect(UrgeReminderEffect.HideLoading)
            reduce {
                // If the server returns no body, the submitted setting is stored locally so the
                // state still reflects the save.
                state.copy(setting = savedConfig ?: setting)
            }
            // SaveCompleted follows the reduce, so observers of the effect already see the new
            // setting in state.
            postSideEffect(UrgeReminderEffect.SaveCompleted)
        }
    }
}
