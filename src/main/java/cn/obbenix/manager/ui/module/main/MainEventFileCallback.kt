/*
 * Progress callback that takes three values but uses only the third.
 */
package cn.obbenix.manager.ui.module.main

import cn.obbenix.manager.model.event.MainEvent

import com.zenletor.core.utils.JLog

import org.greenrobot.eventbus.EventBus

object MainEventFileCallback : (Long, Long, Float) -> Unit {
    override fun invoke(p1: Long, p2: Long, p3: Float) {
        // It logs that float, then posts it to the default EventBus as a MainEvent of type 3. The
        // two Long values are ignored.
        JLog.d(p3.toString())
        EventBus.getDefault().post(MainEvent(3, progress = p3))
    }
}
