package cn.obbenix.nim.sdk.notification

import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * The open urges' count as the messages tab last loaded it or IM last reported it. A new count
 * has the home screen ask for its messages badge again (`RefreshMainUnread`).
 */
class MainUnreadCounter private constructor() {

    @Volatile
    var urgeCount: Int? = null
        private set

    fun updateCount(count: Int?) {
        if (count == urgeCount) return
        urgeCount = count
        LiveEventBus.get<String>("RefreshMainUnread").post("urge")
    }

    companion object {
        val instance = MainUnreadCounter()
    }
}
