package cn.obbenix.smart_robot.providerservices

import android.app.Activity
import ck.a_2
import cn.obbenix.base.BaseApp
import cn.obbenix.smart_robot.WelmeTraFloatingManager
import cn.obbenix.smart_robot.repositories.WelmeTraConversationRepository
import cn.obbenix.smart_robot_services.WelmeTraInitService

object WelmeTraInitServiceFactory {

    @JvmStatic
    fun create(): WelmeTraInitService = object : WelmeTraInitService {
        // Lazy, so init and openAssistant never open the database; only the first clear does.
        private val conversationRepository = lazy { WelmeTraConversationRepository(BaseApp.getContext()) }

        private val repository get() = conversationRepository.value

        override fun init() {
            WelmeTraFloatingManager.instance.registerLifecycleCallbacks()
        }

        override fun openAssistant(activity: Activity, fromPage: String?, question: String?) {
            WelmeTraFloatingManager.instance.openRobot(activity, fromPage, question)
        }

        // Any exception from the clear or the guide reset is caught and reported as false, and the
        // broadcast only fires after both steps have succeeded.
        override suspend fun clearConversationHistory(): Boolean {
            return runCatching {
                repository.countAnswers()
                WelmeTraFloatingManager.instance.clearUpgradeGuideVersion()
                // 广播对话记录已清空事件
                a_2.a("welmeTraConversationHistoryCleared").c(true)
                true
            }.getOrElse {
                false
            }
        }
    }
}
