package eventbus

import com.jeremyliao.liveeventbus.LiveEventBus
import com.jeremyliao.liveeventbus.core.Observable

/** The app's LiveEventBus by key, under the name the home module calls it. */
object EventBus {
    fun get(key: String): Observable<Any> = LiveEventBus.get(key)
}
