package cn.obbenix.applets.service

import java.util.Observable
import java.util.Observer
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/** The scope of one bench download (or of the applet launcher); the service's end, when notified, cancels it. */
class UniAppObserver(dispatcher: CoroutineContext = Dispatchers.Main) : Observer, CoroutineScope by CoroutineScope(SupervisorJob() + dispatcher) {
    override fun update(o: Observable?, arg: Any?) = cancel()
}
