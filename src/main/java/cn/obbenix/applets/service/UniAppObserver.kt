package cn.obbenix.applets.service

import java.util.Observable
import java.util.Observer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/** The scope of one bench download; the service's end, when notified, cancels it. */
class UniAppObserver : Observer, CoroutineScope by CoroutineScope(SupervisorJob() + Dispatchers.Main) {
    override fun update(o: Observable?, arg: Any?) = cancel()
}
