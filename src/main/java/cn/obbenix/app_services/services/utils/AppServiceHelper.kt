package cn.obbenix.app_services.services.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import org.greenrobot.eventbus.EventBus

/** Joins a screen to the app-wide events (EventBus) for as long as it lives. */
object AppServiceHelper {
    fun attach(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                if (!EventBus.getDefault().isRegistered(owner)) EventBus.getDefault().register(owner)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                EventBus.getDefault().unregister(owner)
            }
        })
    }
}
