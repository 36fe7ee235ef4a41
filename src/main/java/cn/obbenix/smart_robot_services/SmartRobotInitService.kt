package cn.obbenix.smart_robot_services

import android.app.Activity
import androidx.annotation.Keep

@Keep
interface SmartRobotInitService {
    fun init()
    fun openAssistant(activity: Activity, fromPage: String?, question: String?)

    /** False when clearing failed. */
    suspend fun clearConversationHistory(): Boolean
}
