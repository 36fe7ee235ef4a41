package config

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.zenletor.core.utils.JLog

/** Watches the app's pages: logs each one as it is created and destroyed. */
object HealthMonitor {
    fun start(application: Application) {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                JLog.d("HealthMonitor", "created ${activity.javaClass.name}")
            }
            override fun onActivityDestroyed(activity: Activity) {
                JLog.d("HealthMonitor", "destroyed ${activity.javaClass.name}")
            }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }
}
