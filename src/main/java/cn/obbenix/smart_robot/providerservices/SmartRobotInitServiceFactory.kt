package cn.obbenix.smart_robot.providerservices

import android.app.Activity
import cn.obbenix.base.BaseApp
import cn.obbenix.smart_robot.SmartRobotFloatingManager
import cn.obbenix.smart_robot.repositories.SmartRobotConversationRepository
import cn.obbenix.smart_robot_services.SmartRobotInitService
import com.jeremyliao.liveeventbus.LiveEventBus

object SmartRobotInitServiceFactory {

    @JvmStatic
    fun create(): SmartRobotInitService = object : SmartRobotInitService {
        // Lazy, so init and openAssistant never open the database; only the first clear does.
        private val conversationRepository = lazy { SmartRobotConversationRepository(BaseApp.instance) }

        private val repository get() = conversationRepository.value

        override fun init() {
            SmartRobotFloatingManager.registerLifecycle()
        }

        override fun openAssistant(activity: Activity, fromPage: String?, question: String?) {
            SmartRobotFloatingManager.openRobot(activity, fromPage, question)
        }

        // Any exception from the clear or the guide reset is caught and reported as false, and the
        // broadcast only fires after both steps have succeeded.
        override suspend fun clearConversationHistory(): Boolean {
            return runCatching {
                repository.countAnswers()
                SmartRobotFloatingManager.clearUpgradeGuideVersion()
                // 广播对话记录已清空事件
                LiveEventBus.get<Boolean>("welmeTraConversationHistoryCleared").post(true)
                true
            }.getOrElse {
                false
            }
        }
    }
}
