/*
 * Handles taps on a card message's buttons through an extension on View that any implementer can
 * call. A preset button sends its option text back as a reply through the view model. Jump, detail
 * and action buttons resolve an Android URL and open it through RouteDispatcher. Both of these
 * paths run inside viewModel.runAfterCheck for the message, and any other action shows an upgrade
 * toast.
 */
package nim.chat.items

import android.view.View
import cn.obbenix.app_services.services.utils.RouteDispatcher
import cn.obbenix.nim.sdk.db.ActionPath
import cn.obbenix.nim.sdk.db.CardButton
import cn.obbenix.nim.sdk.db.SmartAction
import cn.obbenix.nim.viewmodel.NimMessageViewModel
import cn.obbenix.services.AppConfig
import com.netease.nimlib.sdk.msg.model.IMMessage
import utils.ToastUtils

/**
 * 卡片按钮行为封装
 */
interface CardButtonHelpers {

    fun View.handleButtonClick(
        viewModel: NimMessageViewModel,
        message: IMMessage,
        button: CardButton?,
        presetOptionText: String?
    ) {
        // A null button is ignored silently, with no toast.
        if (button == null) return

        when (button.action) {
            SmartAction.PRESET_BUTTON -> {
                // 预设回复
                if (presetOptionText.isNullOrEmpty()) return

                val presetButtonKey = button.presetButtonType
                // Both the option text and the preset button type must be non-empty, otherwise
                // nothing is sent.
                if (presetButtonKey.isNullOrEmpty()) return

                viewModel.runAfterCheck(message) {
                    sendPresetReply(viewModel, message, presetOptionText, button)
                }
            }

            SmartAction.JUMP,
            SmartAction.DETAIL,
            SmartAction.ACTION -> {
                // A non-null urlConfig always wins and picks the manager or worker entry by
                // AppConfig.isManagerApp(). If that entry's url is null, the code does not fall
                // back to actionPaths. Without urlConfig the action path chosen by platform
                // priority is used, and if there is none the result is an empty string.
                val androidUrl = when {
                    button.urlConfig != null -> {
                        if (AppConfig.isManagerApp()) {
                            button.urlConfig?.appManager?.android?.url
                        } else {
                            button.urlConfig?.appWorker?.android?.url
                        }
                    }

                    findActionPath(button) != null -> {
                        findActionPath(button)?.url
                    }
                    else -> ""
                }

                // A null or empty URL does nothing and shows no toast.
                if (!androidUrl.isNullOrEmpty() && androidUrl.isNotEmpty()) {
                    viewModel.runAfterCheck(message) {
                        openAndroidLink(this@handleButtonClick, androidUrl)
                    }
                }
            }

            else -> {
                ToastUtils.show(context, "当前版本不支持，请升级APP后查看")
            }
        }
    }

    /**
     * 找到对应端的URL（优先WEB_VIEW，其次MINI_PROGRAM，最后ANDROID）
     */
    private fun findActionPath(button: CardButton): ActionPath? {
        // The order is WEB_VIEW, then MINI_PROGRAM, then ANDROID, and paths for any other platform
        // are never picked. Null or empty actionPaths yield null.
        return button.actionPaths?.firstOrNull { it.platform == "WEB_VIEW" }
            ?: button.actionPaths?.firstOrNull { it.platform == "MINI_PROGRAM" }
            ?: button.actionPaths?.firstOrNull { it.platform == "ANDROID" }
    }


    /**
     * 发送预设回复
     */
    private fun sendPresetReply(
        viewModel: NimMessageViewModel,
        message: IMMessage,
        presetOptionText: String,
        button: CardButton
    ) {
        // The reply refers to the original message by its serverId, converted to a string.
        viewModel.sendReply(
            message.serverId.toString(),
            presetOptionText,
            button.presetButtonType
        )
    }

    /**
     * 打开 Android 链接
     */
    private fun openAndroidLink(view: View, androidUrl: String) {
        RouteDispatcher.getInstance().route(view.context, androidUrl)
    }
}
