/*
 * Collects pending exposure events from ExposureTracker and uploads them in batches while the
 * service runs. A single-thread scheduler starts an upload at once and then every 300 seconds, and
 * a callback registered with this service in onCreate can also start one. uploadPendingEvents
 * reads and clears the tracked events under a lock, then launches the network call on the app
 * coroutine scope. Upload errors are caught and dropped, so a failed batch is not restored.
 */
package cn.obbenix.home.service

import android.util.Log
import androidx.lifecycle.LifecycleService
import ck.a_2
import cn.obbenix.app_services.services.AppRepositoryService
import cn.obbenix.home.repositories.AnalyticsRepository
import cn.obbenix.services.ServiceLocator
import cn.obbenix.services.flowex.requestFlow
import cn.obbenix.ui.pojo.PostAnalyticsEvent
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import tracker.ExposureTracker
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * 用来上传埋点的
 */

class PostAnalyticsService : LifecycleService() {
    private val repository by lazy {
        AnalyticsRepository()
    }
    /**
     * One thread, so scheduled runs never overlap each other. onDestroy shuts it down.
     */
    private val scheduler = Executors.newScheduledThreadPool(1)
    private val appRepository by lazy {
        ServiceLocator.getInstance().getService(AppRepositoryService::class.java)
    }

    override fun onCreate() {
        super.onCreate()

        // An initial delay of 0 runs the first upload as soon as the service is created, then
        // every 300 seconds.
        scheduler.scheduleAtFixedRate({
            Log.e("TAG", "onCreate: ------------- upload")
            uploadPendingEvents()
        }, 0, 300L, TimeUnit.SECONDS)

        a_2.a("AnalyticsLengthReachesLimit")
            .g(this) {
                uploadPendingEvents()
            }
    }

    /**
     * The scheduler thread and the callback can both call this. Without the lock, two callers
     * could read the same events before either clears them and upload them twice.
     */
    @Synchronized
    private fun uploadPendingEvents() {
        //1.从ExposureTracker获取未上报的事件
        val allEvent = ExposureTracker.getAllEvents()
        if (allEvent.isEmpty()) {
            return
        }
        //2.上报事件
        val appRepository = appRepository
        // If the service or its scope is null, this returns before clearing, so the events stay
        // for the next run.
        val scope = appRepository?.appCoroutineScope ?: return
        //清理此次上传
        ExposureTracker.clearEvents()
        scope.launch {
            uploadEvents(allEvent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        scheduler.shutdown()
    }

    private suspend fun uploadEvents(allEvent: List<PostAnalyticsEvent>) {
        Log.e("TAG", "upLoadEvent: ------------------------ 上报")
        // collect with an empty body only drives the request, and catch discards any error.
        requestFlow {
            //上报事件
            repository.postAnalytics(
                mapOf(
                    "postList" to allEvent
                )
            )
        }.catch { }
            .collect { }
    }
}
