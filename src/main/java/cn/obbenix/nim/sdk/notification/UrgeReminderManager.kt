/*
 * Shows stacked urge reminder cards at the top of the foreground Activity and keeps a reminder
 * list in both the main and the web process, synchronised over the app event bus. In the main
 * process, postReminder and dismissItem change the list and post the whole list as a serialized
 * snapshot. The web process observes snapshots, prunes and diffs its own copy, patches or rebuilds
 * its card views, and posts dismiss, handle and pull messages back. Cards live in a tagged
 * FrameLayout added to the decor view, one per reminder and tagged with its instanceId.
 * layoutCards works out each card's offset, scale and Z from its child index. Entry points and bus
 * observers switch to the main thread through runOnMainThread, and lifecycle and view callbacks
 * already run there.
 */
package cn.obbenix.nim.sdk.notification

import activity.ActivityStack
import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.TextView
import eventbus.AppEventBus
import app.card.action.CardActionCodec
import cn.obbenix.app_services.services.utils.RouteDispatcher
import cn.obbenix.base.BaseApp
import cn.obbenix.nim.R
import cn.obbenix.services.AppConfig
import cn.obbenix.ui.weights.ShadowCardView
import com.gyf.immersionbar.ImmersionBar
import com.zenletor.core.ext.dip
import com.zenletor.core.ext.throttleClicks
import java.io.File
import java.lang.ref.WeakReference

/**
 * 催办提醒统一管理器：
 * 1. 主进程负责生成与维护卡片
 * 2. web 进程只负责监听 decor，并把卡片动态挂到前台页面顶部
 * 3. 通过事件总线在主进程与 web 进程之间同步卡片列表和操作意图
 */
internal object UrgeReminderManager {
    /**
     * Marks the card container inside the decor view; findContainer and removeContainer look it up
     * only by this tag.
     */
    private const val CONTAINER_TAG = "urge_reminder_container"
    /**
     * Bus keys: the snapshot carries the serialized list from the main process, the action carries
     * dismiss or handle commands from the web side, and the request asks the main process to
     * publish again.
     */
    private const val EVENT_SNAPSHOT = "urge_snapshot"
    private const val EVENT_ACTION = "urge_action"
    private const val EVENT_REQUEST = "urge_request"

    // 判断是否为 web 进程
    private val webProcessLazy = lazy { isWebProcessName() }
    /**
     * Each process check runs once, on first use, and the result is cached for the life of the
     * process.
     */
    private fun isWebProcess(): Boolean = webProcessLazy.value

    private val mainProcessLazy = lazy { isMainProcessName() }
    private fun isMainProcess(): Boolean = mainProcessLazy.value

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    // 主进程维护的提醒列表（单一数据源）
    private val reminders = ArrayList<UrgeReminder>()
    // web 进程记录当前前台 Activity，用于挂载卡片容器
    private var foregroundActivityRef: WeakReference<Activity>? = null
    // 主进程当前目标页面，用于决定显示
    private var targetActivityRef: WeakReference<Activity>? = null
    /**
     * Main process only; it works with targetActivityRef in isCurrentTarget. Nothing in this
     * object sets it back to false, so after the first show or pause only the recorded target
     * Activity accepts cards directly.
     */
    private var pendingShow = false
    // decor 监听以便在页面切换时触发显示
    private var decorViewRef: WeakReference<View>? = null
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var focusListener: ViewTreeObserver.OnWindowFocusChangeListener? = null

    private var lifecycleRegistered = false
    private var snapshotSubscribed = false
    private var listenersRegistered = false

    /**
     * 催办入口：仅主进程展示卡片并发布快照
     */
    fun postReminder(reminder: UrgeReminder?) {
        // Null reminders and reminders with blank content are dropped before any thread switch,
        // and nothing is published for them.
        if (reminder == null || reminder.content.isBlank()) return
        runOnMainThread { showReminder(reminder) }
    }

    /**
     * 按 itemId 清理关联卡片（仅主进程处理），并发布快照
     */
    fun dismissItem(itemId: Long?) {
        if (itemId == null) return
        val key = itemId.toString()
        if (key.isBlank()) return
        runOnMainThread { dismissItemAction(key) }
    }

    /**
     * 初始化（仅主进程）：监听 web 侧 action/request，并发布一次快照
     */
    fun ensureListening() {
        if (!isMainProcess()) return
        runOnMainThread { startListening() }
    }

    /**
     * 生命周期回调入口（仅 web 进程）：
     * 订阅主进程快照，维护 decor 监听，在前台显示卡片并请求快照
     */
    fun onActivityReady(activity: Activity) {
        if (!isWebProcess()) return
        runOnMainThread {
            // Subscribing happens before the canShowIn check, so even an excluded first Activity
            // sets up the snapshot observer and the lifecycle callbacks.
            subscribeSnapshot()
            if (!canShowIn(activity)) return@runOnMainThread
            foregroundActivityRef = WeakReference(activity)
            attachDecorListeners(activity)
            showIfNeeded(activity)
            // The pull makes the main process publish again, so this page receives the current
            // list even when no snapshot has arrived yet.
            requestPull()
        }
    }

    /**
     * 主进程按 itemId 删除对应卡片并发布快照
     */
    private fun dismissItemAction(itemId: String) {
        if (!isMainProcess()) return
        // findReminders skips login-summary reminders, so dismissItem keeps them. The snapshot is
        // published even when nothing matched.
        findReminders(itemId).forEach { removeReminder(it) }
        publishSnapshot()
    }

    /**
     * 在 web 进程订阅主进程快照
     */
    private fun subscribeSnapshot() {
        if (!isWebProcess() || snapshotSubscribed) return
        snapshotSubscribed = true
        registerLifecycle()
        AppEventBus.get<String>(EVENT_SNAPSHOT).observeForever { runOnMainThread { applySnapshot(it) } }
    }

    /**
     * 全局 Activity 生命周期监听：
     * - web 进程：跟踪当前前台 Activity 并触发显示
     * - 主进程：维护当前目标页面
     */
    private fun registerLifecycle() {
        if (lifecycleRegistered) return
        lifecycleRegistered = true
        // Callbacks run in whichever process registered them: the web process registers through
        // subscribeSnapshot and the main process through showReminder. The branches below pick
        // behaviour with isWebProcess.
        BaseApp.instance.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {
                if (isWebProcess() && canShowIn(activity)) {
                    foregroundActivityRef = WeakReference(activity)
                    // With an empty local list the web side asks for a snapshot instead of showing
                    // cards; the snapshot observer then builds them.
                    if (reminders.isNotEmpty()) {
                        showIfNeeded(activity)
                    } else {
                        requestPull()
                    }
                }
            }

            override fun onActivityResumed(activity: Activity) {
                // Reaching a login screen clears every card in either process and passes the clear
                // on: as an action from the web side, as a snapshot from the main side.
                if (isLoginActivity(activity)) {
                    dismissAll()
                    return
                }
                if (isWebProcess()) {
                    if (!canShowIn(activity)) return
                    foregroundActivityRef = WeakReference(activity)
                    attachDecorListeners(activity)
                    requestPull()
                    showIfNeeded(activity)
                    return
                }

                // A showable resumed Activity becomes the target, so later postReminder calls add
                // cards to it directly instead of queueing them.
                if (canShowIn(activity)) {
                    targetActivityRef = WeakReference(activity)
                    pendingShow = true
                }
                // Reminders queued while no target existed are drawn here, because
                // onActivityStopped removed any earlier container.
                if (reminders.isNotEmpty()) {
                    // 切回 App 时确保只有一个卡片容器
                    ensureContainerForActivity(activity)
                }
            }

            override fun onActivityPaused(activity: Activity) {
                if (isWebProcess()) return
                // Only a pause of the target, or a pause while no target is recorded, clears it.
                // Pausing another Activity leaves the target in place.
                if (targetActivityRef != null && targetActivityRef?.get() != activity) return
                targetActivityRef = null
                // With the target cleared and pendingShow true, isCurrentTarget rejects every
                // Activity. Reminders posted before the next resume are only stored, and that
                // resume draws them.
                pendingShow = true
            }

            override fun onActivityStopped(activity: Activity) {
                // Containers are removed on stop in both processes and rebuilt when an Activity
                // resumes or starts again.
                removeContainer(activity)
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {
                removeContainer(activity)
                if (foregroundActivityRef?.get() == activity) {
                    foregroundActivityRef = null
                    removeDecorListeners()
                }
            }
        })
    }

    /**
     * 主进程目标页面判定：未记录目标页面且无待显示标记时任意页面可用，否则只认当前目标页面
     */
    private fun isCurrentTarget(activity: Activity): Boolean {
        // Example: before any show or pause, both conditions hold and the top Activity is
        // accepted. After showReminder records Activity A, only A returns true.
        if (!pendingShow && targetActivityRef == null) return true
        return targetActivityRef?.get() == activity
    }

    /**
     * 主进程专用：初始化事件监听
     */
    private fun startListening() {
        if (listenersRegistered) return
        listenersRegistered = true
        AppEventBus.get<String>(EVENT_ACTION).observeForever { runOnMainThread { handleAction(it) } }
        // Any request payload triggers a publish; the text posted by requestPull is never read.
        AppEventBus.get<String>(EVENT_REQUEST).observeForever { runOnMainThread { publishSnapshot() } }
        // An initial snapshot lets a running web process sync without having to ask.
        publishSnapshot()
    }

    /**
     * 请求主进程重新发布快照
     */
    private fun requestPull() {
        AppEventBus.get<String>(EVENT_REQUEST).post("pull")
    }

    /**
     * 前台判定：排除登录、闪屏、弹窗、签名与欢迎页，且 decorView 需为 ViewGroup
     */
    private fun canShowIn(activity: Activity): Boolean {
        // This is the single gate for every show and attach path. Finishing or destroyed
        // Activities, login pages and class names matching these patterns never get a container.
        if (activity.isFinishing || activity.isDestroyed) return false
        if (isLoginActivity(activity)) return false
        val name = activity.javaClass.name
        if (name.contains("Splash")
            || name.endsWith("DialogActivity")
            || name.endsWith("SignatureActivity")
            || name.endsWith("NimWelcomeActivity")
            || name.endsWith("PushWelcomeActivity")
        ) return false
        return activity.window?.decorView is ViewGroup
    }

    private fun isLoginActivity(activity: Activity) = activity.javaClass.name.endsWith("LoginActivity")

    /**
     * 仅在需要显示且列表非空时挂载容器
     */
    private fun showIfNeeded(activity: Activity) {
        // An existing container is only raised in z-order, not rebuilt; a missing one is created
        // from the current list.
        if (!canShowIn(activity)) return
        if (reminders.isEmpty()) return
        val container = findContainer(activity)
        if (container != null) {
            container.bringToFront()
        } else {
            ensureContainerForActivity(activity)
        }
    }

    /**
     * 主进程展示卡片：
     * - 先清理同 itemId 的旧卡片
     * - 有目标页面时挂载卡片，否则暂存到 reminders
     * - 展示后发布快照给 web
     */
    private fun showReminder(reminder: UrgeReminder) {
        if (!isMainProcess()) return
        if (!AppConfig.isLogin()) return
        // Other non-summary cards with the same itemId are removed first, so a new reminder
        // replaces older ones for that item.
        removeItemReminders(reminder.itemId)
        if (!canShowReminder(reminder)) return
        registerLifecycle()
        val activity = getCurrentActivity()
        // The top Activity is used only if canShowIn and isCurrentTarget accept it. Otherwise the
        // reminder is queued in the list and drawn on a later resume.
        val target = activity?.takeIf { isCurrentTarget(it) }
        if (target == null) {
            reminders.add(reminder)
            publishSnapshot()
            return
        }
        targetActivityRef = WeakReference(target)
        pendingShow = true
        // addCard appends the reminder to the list itself, so it is not added here.
        addCard(target, reminder, animateEnter = true)
        publishSnapshot()
    }

    private fun canShowReminder(reminder: UrgeReminder): Boolean {
        if (!reminder.isLoginSummary) return true
        // Non-summary reminders always pass; a login-summary reminder passes only when the list
        // holds none yet.
        return reminders.none { it.isLoginSummary }
    }

    /**
     * 主进程发布列表快照（JSON），供 web 进程渲染
     */
    private fun publishSnapshot() {
        if (!isMainProcess()) return
        // The whole list is posted in its current order; updateCards on the web side relies on
        // that order.
        val payload = reminders.map { it.toPayload() }
        AppEventBus.get<String>(EVENT_SNAPSHOT).post(CardActionCodec.serializeCards(payload))
    }

    /**
     * web 进程应用主进程快照：
     * - 保持 web 本地 reminders 统一为主进程生成的结构
     * - 根据 title/content/urls 增量更新或重建容器
     */
    private fun applySnapshot(payload: String) {
        if (!isWebProcess()) return
        val incoming = CardActionCodec.parseCards(payload).map { it.toReminder() }
        // registerItems prunes local cards by itemId first, so the comparison below sees the
        // pruned list.
        registerItems(incoming)
        val activity = getCurrentActivity()
        // An identical list with a live container only raises it. An identical list with no
        // container falls through to replaceCards, which rebuilds it.
        if (sameReminders(reminders, incoming)) {
            if (activity != null && findContainer(activity) != null) {
                findContainer(activity)?.bringToFront()
                return
            }
        } else if (activity != null && findContainer(activity) != null && incoming.isNotEmpty()) {
            updateCards(activity, incoming)
            return
        }
        replaceCards(activity, incoming)
    }

    /**
     * 判断两个列表是否完全相同：
     * - instanceId/title/content/urls 都相同
     */
    private fun sameReminders(current: List<UrgeReminder>, incoming: List<UrgeReminder>): Boolean {
        // The comparison follows order, so [A,B] and [B,A] differ; itemId and type are not
        // compared.
        if (current.size != incoming.size) return false
        for (idx in current.indices) {
            val currentItem = current[idx]
            val incomingItem = incoming[idx]
            if (currentItem.instanceId != incomingItem.instanceId) return false
            if (currentItem.title != incomingItem.title) return false
            if (currentItem.content != incomingItem.content) return false
            if (currentItem.jumpUrl != incomingItem.jumpUrl) return false
        }
        return true
    }

    /**
     * web 进程更新部分卡片（顺序一致且允许文案更新）
     */
    private fun updateCards(activity: Activity, incoming: List<UrgeReminder>) {
        val incomingIds = incoming.map { it.instanceId }.toSet()
        val commonIds = incoming.map { it.instanceId }.filter { id -> reminders.any { it.instanceId == id } }
        val addedIds = incoming.map { it.instanceId }.filter { id -> reminders.none { it.instanceId == id } }
        val currentIds = reminders.map { it.instanceId }.filter { it in incomingIds }
        // Patching is allowed only when surviving cards keep their relative order and new ones
        // come after them. Example: local [A,B] and incoming [B,C] give commonIds [B], addedIds
        // [C] and currentIds [B]. Since [B,C] equals [B]+[C], A is removed, B updated and C added.
        // Incoming [C,B] fails the second test and is rebuilt.
        if (currentIds != commonIds || incoming.map { it.instanceId } != (commonIds + addedIds)) {
            replaceCards(activity, incoming)
            return
        }

        // 先移除不在快照内的旧卡片，确保与主进程列表一致
        reminders.filter { it.instanceId !in incomingIds }.toList().forEach { removeReminder(it) }
        val container = findContainer(activity)
        // 更新已有卡片文案
        incoming.forEach { updated ->
            val index = reminders.indexOfFirst { it.instanceId == updated.instanceId }
            if (index >= 0) {
                val old = reminders[index]
                // Only changed cards are rebound. The list entry is replaced so that later
                // comparisons use the new text and url.
                val changed = old.title != updated.title
                    || old.content != updated.content
                    || old.jumpUrl != updated.jumpUrl
                if (changed) {
                    reminders[index] = updated
                    container?.findViewWithTag<View>(updated.instanceId)?.let { bindCard(it, updated) }
                }
            }
        }
        // 增量新增的卡片按快照顺序追加
        val toAdd = incoming.filter { cand -> reminders.none { it.instanceId == cand.instanceId } }
        toAdd.forEach { addCard(activity, it, animateEnter = true) }
        findContainer(activity)?.bringToFront()
    }

    /**
     * 清空现有容器并按列表重建卡片；无可用页面时仅保存列表
     */
    private fun replaceCards(activity: Activity?, incoming: List<UrgeReminder>) {
        if (activity != null) {
            removeContainer(activity)
        }
        reminders.clear()
        // With a host Activity, each reminder goes through addCard, which fills the list again.
        // Without one, the list is stored as is for a later show.
        if (incoming.isNotEmpty() && activity != null) {
            incoming.forEach { addCard(activity, it, animateEnter = false) }
            findContainer(activity)?.bringToFront()
            return
        }
        reminders.addAll(incoming)
    }

    /**
     * web 进程中推送指令给主进程
     */
    private fun sendAction(action: String, id: String) {
        // Called only from the web-process branches; the main process's EVENT_ACTION observer
        // applies the command to its own list.
        AppEventBus.get<String>(EVENT_ACTION).post(CardActionCodec.buildActionJson(action, id))
    }

    /**
     * 主进程处理 web 发来的 action（dismiss_all/dismiss/handle）
     */
    private fun handleAction(payload: String) {
        // A payload that parses to null is ignored, and an unknown action name matches no branch
        // and has no effect.
        val action = CardActionCodec.parseAction(payload) ?: return
        when (action.action) {
            "dismiss_all" -> dismissAll()
            "dismiss" -> removeReminderById(action.instanceId)
            "handle" -> {
                val target = reminders.firstOrNull { it.instanceId == action.instanceId } ?: return
                // A handle from the web side runs the removal hook here, as handleReminder does in
                // its main-process branch.
                onReminderRemoved(target)
                removeReminderById(target.instanceId)
            }
        }
    }

    /**
     * 找到当前前台页面，用于挂载容器（web 进程用前台 Activity，主进程用系统栈顶）
     */
    private fun getCurrentActivity(): Activity? {
        // Both paths check canShowIn again, so an excluded or finishing Activity yields null and
        // callers queue or skip instead.
        if (isWebProcess()) {
            return foregroundActivityRef?.get()?.takeIf { canShowIn(it) }
        }
        return ActivityStack.instance.getTopActivity()?.takeIf { canShowIn(it) }
    }

    /**
     * 关闭全部卡片（关闭全部按钮、进入登录页等）
     */
    private fun dismissAll() {
        runOnMainThread {
            clearAll()
            if (isWebProcess()) {
                // From the web side, the main process clears its list and publishes an empty
                // snapshot. applySnapshot then finds no container and calls replaceCards with the
                // empty list.
                sendAction("dismiss_all", "")
            } else {
                publishSnapshot()
            }
        }
    }

    /**
     * 处理忽略按钮：移除该卡片
     */
    private fun ignoreReminder(reminder: UrgeReminder) {
        removeReminder(reminder)
        if (isWebProcess()) {
            sendAction("dismiss", reminder.instanceId)
        } else {
            publishSnapshot()
        }
    }

    /**
     * 处理立即处理按钮：移除该卡片，再跳转业务
     */
    private fun handleReminder(reminder: UrgeReminder) {
        val activity = getCurrentActivity()
        val jumpUrl = reminder.jumpUrl
        if (!isWebProcess()) {
            onReminderRemoved(reminder)
        }
        removeReminder(reminder)
        if (isWebProcess()) {
            sendAction("handle", reminder.instanceId)
        } else {
            publishSnapshot()
        }
        // Routing is skipped for a blank url or a finishing Activity, and runCatching swallows any
        // exception thrown by route.
        if (!jumpUrl.isNullOrBlank() && activity != null && !activity.isFinishing) {
            runCatching {
                RouteDispatcher.getInstance().route(activity, jumpUrl)
            }
        }
    }

    /**
     * 删除单张卡片并滑出动画
     */
    private fun removeReminder(reminder: UrgeReminder) {
        // The view is looked up before the list entry goes. Once the entry is removed, layoutCards
        // leaves the card's exit animation running.
        val activity = getCurrentActivity()
        val container = findContainer(activity)
        val card = container?.findViewWithTag<View>(reminder.instanceId)
        reminders.removeAll { it.instanceId == reminder.instanceId }
        // A missing or detached card only drops the data, and the container is removed once the
        // list is empty.
        if (card != null && card.isAttachedToWindow) {
            slideOutCard(card) { removeCardView(card) }
        } else if (reminders.isEmpty()) {
            removeContainer(activity)
        }
    }

    /**
     * 按 itemId 批量清除卡片（保留 allowedInstanceIds 中的卡片），
     * 并从所有存活页面的容器中移除对应视图
     */
    private fun removeItemReminders(itemId: String, allowedInstanceIds: Set<String> = emptySet()) {
        // allowedInstanceIds lets a snapshot keep its own cards for an itemId while older ones are
        // pruned. Example: local X1 and X2 for item X, and a snapshot listing only X2, give
        // targets {X1}, so X1's view is removed from every live Activity.
        if (itemId.isBlank()) return
        val targets = findReminders(itemId).map { it.instanceId }.filter { it !in allowedInstanceIds }.toSet()
        if (targets.isEmpty()) return
        reminders.removeAll { it.instanceId in targets }
        getLiveActivities().forEach { activity ->
            val container = findContainer(activity) ?: return@forEach
            targets.forEach { id ->
                val card = container.findViewWithTag<View>(id) ?: return@forEach
                // Views are removed at once, with animations cancelled and no slide-out.
                card.animate().cancel()
                (card.parent as? ViewGroup)?.removeView(card)
            }
            // A container left empty is removed; otherwise the remaining cards are stacked again
            // without animation.
            if (reminders.isEmpty() || container.childCount == 0) {
                removeContainer(activity)
            } else {
                layoutCards(container, animate = false)
            }
        }
    }

    /**
     * 收集所有存活的 Activity，用于批量操作容器
     */
    private fun getLiveActivities(): List<Activity> {
        // The LinkedHashSet drops the duplicate when the current Activity is also on the stack,
        // and keeps it first.
        val activities = LinkedHashSet<Activity>()
        getCurrentActivity()?.let { activities.add(it) }
        ActivityStack.instance.getActivities().forEach { activities.add(it) }
        return activities.filter { !it.isDestroyed }
    }

    /**
     * 清空主进程/当前容器中的所有卡片视图
     */
    private fun clearAll() {
        reminders.clear()
        ActivityStack.instance.getActivities().forEach { removeContainer(it) }
    }

    /**
     * 按 id 移除卡片（主进程收到 web handle/dismiss 时使用）
     */
    private fun removeReminderById(instanceId: String) {
        reminders.firstOrNull { it.instanceId == instanceId }?.let {
            removeReminder(it)
            publishSnapshot()
        }
    }

    /**
     * 在前台 Activity 上确保容器只存在一个（避免重复插入）
     */
    private fun ensureContainerForActivity(activity: Activity) {
        if (!canShowIn(activity)) return
        if (reminders.isEmpty()) return
        val existing = findContainer(activity)
        // A container whose child count equals the list size is kept; any mismatch is rebuilt from
        // scratch.
        if (existing != null && existing.childCount == reminders.size) return
        if (existing != null) removeContainer(activity)
        val snapshot = ArrayList(reminders)
        // The list is emptied before rebuilding because addCard appends each reminder again;
        // without this the entries would double.
        reminders.clear()
        snapshot.forEach { addCard(activity, it, animateEnter = false) }
    }

    /**
     * 在当前 Activity decorView 中创建容器（只创建一次）
     */
    private fun ensureContainer(activity: Activity): FrameLayout? {
        if (!canShowIn(activity)) return null
        val decorView = activity.window?.decorView as? ViewGroup ?: return null
        findContainer(activity)?.let { return it }
        val container = FrameLayout(activity).apply {
            tag = CONTAINER_TAG
            clipChildren = false
            clipToPadding = false
            // A clickable view consumes touches, so taps inside the container's bounds do not
            // reach the page below.
            isClickable = true
            isFocusable = true
            // Initial padding only; layoutCards replaces it with top 0 and bottom 8dp plus 6dp for
            // each visible card behind the front one.
            setPadding(4.dp2, 6.dp2, 4.dp2, 8.dp2)
        }
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            gravity = android.view.Gravity.TOP
            // The top margin is 8dp added to the status bar height.
            topMargin = ImmersionBar.getStatusBarHeight(activity) + 8.dp2
        }
        decorView.addView(container, params)
        return container
    }

    /**
     * 查找容器（用于插入/更新/移除）
     */
    private fun findContainer(activity: Activity?): FrameLayout? {
        val decorView = activity?.window?.decorView as? ViewGroup ?: return null
        return decorView.findViewWithTag<View>(CONTAINER_TAG) as? FrameLayout
    }

    /**
     * 移除容器并停止动画
     */
    private fun removeContainer(activity: Activity?) {
        val decorView = activity?.window?.decorView as? ViewGroup ?: return
        val container = decorView.findViewWithTag<View>(CONTAINER_TAG) ?: return
        // Cancelling stops withEndAction callbacks such as removeCardView from running against
        // views that have been removed.
        container.animate().cancel()
        (container as ViewGroup).let { group ->
            for (idx in 0 until group.childCount) {
                group.getChildAt(idx)?.animate()?.cancel()
            }
        }
        decorView.removeView(container)
    }

    /**
     * 创建并添加单张卡片：
     * - 默认放到列表末尾（底部）
     * - 入场后再统一刷新堆叠效果
     */
    private fun addCard(activity: Activity, reminder: UrgeReminder, animateEnter: Boolean) {
        // When no container can be made, the reminder is still appended and kept for a later show.
        val container = ensureContainer(activity) ?: run {
            reminders.add(reminder)
            return
        }
        val inflater = LayoutInflater.from(activity)
        val card = inflater.inflate(R.layout.layout_urge_reminder_snackbar, container, false).apply {
            // The instanceId tag links the view to its list entry; removal, rebinding and the
            // layout guards all find cards by it.
            tag = reminder.instanceId
            isClickable = true
            isFocusable = true
        }
        bindCard(card, reminder)
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Checked before insertion, so onCardEntered lays out the first card without animation.
        val isFirstCard = container.childCount == 0
        container.addView(card, params)
        // 保持入场卡片在最上层，避免因 child 顺序导致视觉被其它视图盖住
        card.bringToFront()
        card.elevation = 0f
        card.stateListAnimator = null
        // Appending after addView keeps the list order equal to the child order, with the newest
        // last and drawn in front.
        reminders.add(reminder)
        if (animateEnter) {
            slideInCardWithEnd(card) {
                onCardEntered(container, isFirstCard, card)
            }
        } else {
            layoutCards(container, animate = false)
            card.alpha = 1f
        }
    }

    /**
     * 入场开始后刷新堆叠布局（首张卡片不带动画，入场卡片本身不参与排布）
     */
    private fun onCardEntered(container: FrameLayout, isFirstCard: Boolean, card: View) {
        // The entering card is passed in so layoutCards sets its Z but leaves its position to the
        // slide-in.
        layoutCards(container, animate = !isFirstCard, entering = card)
    }

    /**
     * 绑定按钮事件与文案（不做 tag 过滤）
     */
    private fun bindCard(card: View, reminder: UrgeReminder) {
        // The inflated layout must contain all five ids, because !! throws on a missing view. The
        // buttons act on the reminder passed here.
        card.findViewById<TextView>(R.id.tvUrgeTitle)!!.text = reminder.title
        card.findViewById<TextView>(R.id.tvUrgeContent)!!.text = reminder.content
        card.findViewById<View>(R.id.tvUrgeCloseAll)!!.throttleClicks {
            dismissAll()
        }
        card.findViewById<View>(R.id.tvUrgeIgnore)!!.throttleClicks {
            ignoreReminder(reminder)
        }
        card.findViewById<View>(R.id.tvUrgeHandle)!!.throttleClicks {
            handleReminder(reminder)
        }
    }

    /**
     * 重新排布全部卡片：
     * - 后端卡片缩小 + 位移
     */
    private fun layoutCards(container: ViewGroup, animate: Boolean, entering: View? = null) {
        // Example with 4 cards: idx 0..3 have depthFromFront 3,2,1,0 and visualDepth 2,2,1,0. That
        // gives translationY 12,12,6,0 dp, scaleX 0.92,0.92,0.96,1 and translationZ 12,12,24,36
        // dp. Bottom padding is 8+6*2=20dp, and only idx 0 loses its shadow.
        val total = container.childCount
        if (total <= 0) return
        // Close-all shows only when there are two or more cards; INVISIBLE keeps its space, so the
        // card's height stays the same.
        val showCloseAll = total > 1
        for (idx in 0 until total) {
            container.getChildAt(idx)
                ?.findViewById<View>(R.id.tvUrgeCloseAll)
                ?.visibility = if (showCloseAll) View.VISIBLE else View.INVISIBLE
        }
        val offsetPx = 6.dp2
        val maxVisibleBehind = 2
        val visibleBehind = (total - 1).coerceAtMost(maxVisibleBehind)
        // The bottom padding grows with the cards shifted down behind the front one, so the
        // container's height covers them.
        container.setPadding(4.dp2, 0, 4.dp2, 8.dp2 + offsetPx * (visibleBehind))

        for (idx in 0 until total) {
            val card = container.getChildAt(idx) as? View ?: continue
            // 最新插入的在末尾，因此末尾是最前的卡片
            val depthFromFront = total - 1 - idx
            // 可视堆叠层数做上限处理
            val visualDepth = clampDepth(depthFromFront, maxVisibleBehind)
            val translationY = (offsetPx * visualDepth).toFloat()
            val targetScale = 1f - 0.04f * visualDepth
            val translationZ = cardOffsetDp(visualDepth)
            // 禁用系统 Z 轴偏移
            card.elevation = 0f
            card.stateListAnimator = null
            // 用 translationZ 区分前后层级
            card.translationZ = translationZ
            (card as? ShadowCardView)?.setShadowEnabled(depthFromFront <= maxVisibleBehind)
            if (card === entering) continue
            val updateOffset: () -> Unit = offset@{
                // A card no longer in the list is sliding out; its exit animation is left running.
                if (reminders.none { it.instanceId == card.tag }) return@offset
                if (card.width > 0) {
                    card.pivotX = card.width / 2f
                    card.pivotY = 0f
                }
                card.animate().cancel()
                if (animate) {
                    card.animate()
                        .translationY(translationY)
                        .scaleX(targetScale)
                        .translationZ(translationZ)
                        .setDuration(180)
                        .start()
                } else {
                    card.translationY = translationY
                    card.scaleX = targetScale
                    card.translationZ = translationZ
                }
            }
            // 宽度为 0 时等待布局后再更新
            if (card.width == 0) {
                // A card with zero width has not been laid out yet; posting waits so the pivot is
                // set from its real width.
                card.post(updateOffset)
            } else {
                updateOffset()
            }
        }
    }

    /**
     * 单张卡片入场动画（自上方滑入），动画开始后立即回调
     */
    private fun slideInCard(card: View, translationZ: Float, onEnd: () -> Unit) {
        // 只有卡片还挂载在容器里时才进入入场流程
        if (!card.isAttachedToWindow) return
        // If the card left the list before this posted call ran, the entrance is dropped and onEnd
        // is never called.
        if (reminders.none { it.instanceId == card.tag }) return
        if (card.width > 0) {
            // 缩放以卡片顶部中点为锚点
            card.pivotX = card.width / 2f
            card.pivotY = 0f
        }
        card.scaleX = 1f
        card.translationZ = translationZ
        // 入场过程中也确保在最上层
        card.bringToFront()
        // The start position is at least 120dp above the card's slot, even when the card is not
        // yet measured, so it slides in from above.
        val height = card.height.coerceAtLeast(120.dp2)
        card.translationY = (-height).toFloat()
        card.animate()
            .translationY(0f)
            .translationZ(translationZ)
            .alpha(1f)
            .setDuration(280)
            .start()
        // Called right after start rather than at the end, so the cards behind stack again while
        // the new one slides in.
        onEnd.invoke()
    }

    /**
     * 卡片入场动画并在入场开始后立即触发堆叠布局，形成“推开后面卡片”的错觉
     */
    private fun slideInCardWithEnd(card: View, onEnd: () -> Unit) {
        // The entering card takes the depth-0 Z of 36dp, so it sits above the others from the
        // start.
        val translationZ = cardOffsetDp(0)
        card.animate().cancel()
        card.alpha = 0f
        card.elevation = 0f
        card.stateListAnimator = null
        // 入场阶段直接复用前景 Z 轴
        card.translationZ = translationZ
        card.bringToFront()
        // Posted so the card has been measured before slideInCard reads its width and height.
        card.post {
            slideInCard(card, translationZ, onEnd)
        }
    }

    /**
     * 计算卡片的 translationZ（像素），越靠后越小
     */
    private fun cardOffsetDp(visualDepth: Int): Float {
        // Returns pixels in 12dp steps: 36dp at depth 0, 24dp at 1 and 12dp at 2.
        return (12 * (3 - visualDepth)).dp2.toFloat()
    }

    private fun clampDepth(depthFromFront: Int, maxVisibleBehind: Int): Int {
        // Depths beyond maxVisibleBehind share the last slot, so extra cards sit exactly behind
        // the third.
        return depthFromFront.coerceAtMost(maxVisibleBehind)
    }

    /**
     * 卡片退出动画（向上滑出 + 透明度过渡），结束后执行回调
     */
    private fun slideOutCard(card: View, onEnd: () -> Unit) {
        card.animate().cancel()
        val height = card.height.coerceAtLeast(120.dp2)
        // Moves up by at least 120dp from the card's current offset, so a card pushed down in the
        // stack still leaves fully.
        val targetY = card.translationY - height
        card.animate()
            .translationY(targetY)
            .alpha(0f)
            .setDuration(220)
            .withEndAction { onEnd.invoke() }
            .start()
    }

    /**
     * 真正移除卡片视图并重新布局剩余卡片
     */
    private fun removeCardView(card: View) {
        // The parent is read from the view itself, so the card is detached even when its container
        // is not in the current Activity.
        val container = card.parent as? ViewGroup
        container?.removeView(card)
        // The remaining cards in the current Activity's container animate to their new depths.
        findContainer(getCurrentActivity())?.let { layoutCards(it, animate = true) }
        if (reminders.isEmpty()) {
            removeContainer(getCurrentActivity())
        }
    }

    // 处理卡片时的预留钩子
    private fun onReminderRemoved(reminder: UrgeReminder) = Unit

    /**
     * 监听 decorView 的布局与焦点变化，用于页面切换后重新挂载卡片
     */
    private fun attachDecorListeners(activity: Activity) {
        val decorView = activity.window?.decorView ?: return
        // If this decor is already observed, nothing changes. Otherwise the listeners on the old
        // decor are removed first, so only one decor is observed at a time.
        if (decorViewRef?.get() == decorView && layoutListener != null) return
        removeDecorListeners()
        val newLayoutListener = ViewTreeObserver.OnGlobalLayoutListener { onDecorLayout() }
        val newFocusListener = ViewTreeObserver.OnWindowFocusChangeListener { hasFocus -> onDecorFocusChanged(hasFocus) }
        layoutListener = newLayoutListener
        focusListener = newFocusListener
        decorViewRef = WeakReference(decorView)
        decorView.viewTreeObserver.takeIf { it.isAlive }?.let { observer ->
            observer.addOnGlobalLayoutListener(newLayoutListener)
            observer.addOnWindowFocusChangeListener(newFocusListener)
        }
    }

    private fun onDecorLayout() {
        val activity = foregroundActivityRef?.get() ?: return
        if (!canShowIn(activity)) return
        val decorView = activity.window?.decorView
        // A new decor view means the listeners sit on an old tree. Reattaching is posted so it
        // runs after this layout callback.
        if (decorView != null && decorView !== decorViewRef?.get()) {
            // decorView 已更换，重新挂载监听
            mainHandler.post { reattachDecor() }
            return
        }
        // Restores the container if a layout pass lost it while reminders are still held.
        if (reminders.isNotEmpty() && findContainer(activity) == null) {
            showIfNeeded(activity)
        }
    }

    private fun reattachDecor() {
        val activity = foregroundActivityRef?.get() ?: return
        // attachDecorListeners sees the new decor and moves the listeners before the container is
        // restored.
        attachDecorListeners(activity)
        showIfNeeded(activity)
    }

    private fun onDecorFocusChanged(hasFocus: Boolean) {
        if (!hasFocus) return
        val activity = foregroundActivityRef?.get() ?: return
        if (!canShowIn(activity)) return
        if (reminders.isEmpty()) {
            requestPull()
        } else {
            showIfNeeded(activity)
        }
    }

    /**
     * 移除 decorView 上的监听并清空引用
     */
    private fun removeDecorListeners() {
        val decorView = decorViewRef?.get()
        val currentLayoutListener = layoutListener
        val currentFocusListener = focusListener
        if (decorView != null) {
            val observer = decorView.viewTreeObserver
            // A dead observer's listeners cannot be removed, so that step is skipped, but the
            // stored references are still cleared.
            if (observer.isAlive) {
                currentLayoutListener?.let { observer.removeOnGlobalLayoutListener(it) }
                currentFocusListener?.let { observer.removeOnWindowFocusChangeListener(it) }
            }
        }
        layoutListener = null
        focusListener = null
        decorViewRef = null
    }

    /**
     * 判断主/web 进程（用于切换“数据生成端”和“渲染端”）
     */
    private fun isWebProcessName(): Boolean {
        val name = getProcessName()
        return name.endsWith(":web")
    }

    private fun isMainProcessName(): Boolean {
        val name = getProcessName()
        // A name with no colon is the default process. An empty name, which is what a failed read
        // returns, counts as neither main nor web.
        return name.isNotEmpty() && !name.contains(':')
    }

    /**
     * 获取当前进程名（用于进程判断）
     */
    private fun getProcessName(): String {
        // API 28 and later ask the platform. Older versions read /proc/self/cmdline, whose first
        // NUL-terminated segment is the process name, and any read failure gives an empty string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) return Application.getProcessName()
        return runCatching {
            val bytes = File("/proc/self/cmdline").readBytes()
            val end = bytes.indexOf(0.toByte()).takeIf { it >= 0 } ?: bytes.size
            String(bytes.sliceArray(0 until end))
        }.getOrDefault("")
    }

    // 在主线程执行提醒相关操作
    private fun runOnMainThread(block: () -> Unit) {
        // Runs inline when already on the main thread, so the effects are visible at once; other
        // threads post to mainHandler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block()
        } else {
            mainHandler.post { block() }
        }
    }

    private fun registerItems(incoming: List<UrgeReminder>) {
        // First, for each itemId in the snapshot, only the instances the snapshot lists are kept.
        // Then local itemIds that the snapshot no longer mentions are dropped. Login-summary
        // reminders are skipped in both steps.
        val incomingInstanceIds = incoming.map { it.instanceId }.toSet()
        val byItemId = incoming.filter { !it.isLoginSummary }.groupBy { it.itemId }
        byItemId.forEach { (itemId, group) ->
            val allowedInstanceIds = group.map { it.instanceId }.toSet()
            removeItemReminders(itemId, allowedInstanceIds)
        }
        val incomingItemIds = incoming.filter { !it.isLoginSummary }.map { it.itemId }.toSet()
        val currentItemIds = reminders.filter { !it.isLoginSummary && it.itemId !in incomingItemIds }.map { it.itemId }.distinct()
        currentItemIds.forEach { itemId ->
            val currentGroup = findReminders(itemId)
            if (currentGroup.isEmpty()) return@forEach
            // Example: local Y1 has item Y, and the snapshot has neither item Y nor Y1. Y1 is not
            // in incomingInstanceIds, so every Y card is removed.
            if (currentGroup.any { it.instanceId !in incomingInstanceIds }) {
                // 若列表中存在与 itemId 关联但未出现在快照里的旧项，需要再次清理。
                removeItemReminders(itemId)
            }
        }
    }

    private fun findReminders(itemId: String): List<UrgeReminder> {
        return reminders.filter { it.itemId == itemId && !it.isLoginSummary }
    }

    /**
     * A null jumpUrl is sent as an empty string and the type by its enum name; toReminder reverses
     * both.
     */
    private fun UrgeReminder.toPayload(): CardActionCodec.Card =
        CardActionCodec.Card(instanceId, itemId, title, content, jumpUrl ?: "", type.name)

    private fun CardActionCodec.Card.toReminder(): UrgeReminder {
        // A kind that is not a UrgeReminderType name falls back to Popup instead of failing the
        // whole snapshot.
        val reminderType = runCatching { UrgeReminderType.valueOf(kind) }.getOrDefault(UrgeReminderType.Popup)
        return UrgeReminder(itemId, title, content, jumpUrl.takeUnless { it.isBlank() }, reminderType, instanceId)
    }

    private val Int.dp2 get() = BaseApp.instance.dip(this)

}
