/*
 * Routes each incoming custom notification. It first tries to show a system notification, then
 * decodes the business type and passes the work on to event-bus posts, navigation, message-store
 * updates or urge handling. Event-bus keys are plain strings, so observers must use the same names
 * and value types.
 */
package cn.obbenix.nim.sdk.notification

import android.content.Intent
import cn.obbenix.base.BaseApp
import cn.obbenix.nim.sdk.db.NimMessageStore
import cn.obbenix.nim.sdk.msg.pojo.AxzCustomNotification
import cn.obbenix.nim.sdk.msg.pojo.BizType
import cn.obbenix.services.AppConfig
import cn.obbenix.services.ServiceLocator
import com.netease.nimlib.sdk.msg.model.CustomNotification
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.jeremyliao.liveeventbus.LiveEventBus
import com.therouter.router.Navigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger

internal object NotificationDispatcher {

    fun dispatch(notification: CustomNotification?, scope: CoroutineScope?) {
        if (notification == null) return
        Logger.debug("jordanLog", "收到自定义通知：${notification.content}")
        // This runs for every non-null notification, before and apart from decoding, so it happens
        // even when decoding fails.
        CustomNotificationHelper.showCustomNotification(notification)

        val custom = AxzCustomNotification.from(notification) ?: return
        when (custom.type) {
            BizType.POINTS -> showPayloadDialog(custom)
            BizType.PENDING -> refreshWorkbench()
            BizType.URGE -> handleUrge(custom)
            BizType.REPORT_POSITION -> {
                LiveEventBus.get<Boolean>("collectLocation").post(false)
            }
            BizType.ORG_UNREAD_COUNT_UPDATED -> {
                LiveEventBus.get<Boolean>("entUnreadCountUpdated").post(true)
            }
            BizType.MESSAGE_UPDATE -> {
                // With a null scope nothing happens. For each emission the store is updated from
                // the notification, and a non-null message is then posted for observers.
                scope?.launch(Dispatchers.IO) {
                    NimMessageStore.findMessages(custom)
                        .collect { message ->
                            NimMessageStore.updateMessage(custom)
                            message?.let {
                                LiveEventBus.get<IMMessage>("UpdateNIMMessage").post(it)
                            }
                        }
                }
            }
            BizType.UNKNOWN -> {
            }
        }
    }

    private fun refreshWorkbench() {
        if (!AppConfig.isLogin()) return
        LiveEventBus.get<Int>("updateWorkbench").post(1)
    }

    private fun showPayloadDialog(custom: AxzCustomNotification) {
        // Requires a logged-in user and a non-empty payload, which is passed to the dialog as the
        // payload extra.
        if (!AppConfig.isLogin()) return
        val params = custom.payload
        if (params.isNullOrEmpty()) return
        ServiceLocator.getInstance().navigate(
            path = "/home/DialogActivity",
            context = BaseApp.instance,
            block = { navigator ->
                navigateToDialog(params, navigator)
            }
        )
    }

    private fun navigateToDialog(params: String, navigator: Navigator) {
        // The launch starts from the application context, so NEW_TASK is needed to open the
        // activity.
        navigator.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        navigator.withString("payload", params)
    }

    private fun handleUrge(custom: AxzCustomNotification) {
        when (val result = UrgeParser.parsePayload(custom.payload)) {
            is UrgeResult.PopupResult -> ApprovalPopupHandler.handle(result)
            is UrgeResult.EventResult -> {
                val event = result.event
                // An end event dismisses its reminder before the event is broadcast.
                if (event is UrgeEvent.EndEvent) {
                    UrgeReminderManager.dismissItem(event.itemId)
                }
                LiveEventBus.get<UrgeEvent>("UrgeRealtimeEvent").post(event)
            }
            null -> Unit
        }
    }
}
