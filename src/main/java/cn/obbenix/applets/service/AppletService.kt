/*
 * Fetches a bench from AppletRepository, gathers every non-empty item list of its apps on the IO
 * dispatcher and installs each item with AppletInstaller whenever JobIntentService hands the
 * service work. A companion flag stops a second call from starting while one is running. The flag
 * is set before launching and cleared after runCatching, so a failed fetch or install still
 * releases it. onDestroy removes all observers and nulls the observable.
 */
package cn.obbenix.applets.service

import android.content.Intent
import androidx.core.app.JobIntentService
import cn.obbenix.applets.pojo.Bench
import cn.obbenix.applets.utils.AppletInstaller
import java.util.Observable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import repository.AppletRepository

class AppletService : JobIntentService() {

    val repository = AppletRepository()

    override fun onHandleWork(intent: Intent) {
        downloadApplets()
    }

    private var observable: Observable? = Observable()
    fun downloadApplets() {
        Logger.debug("uniApp", "isDownload $downloading")
        // Only one download runs at a time
        if (downloading) {
            Logger.info("uniApp", "Uni loading...")
            return
        }
        // Set before launch, so a call that arrives while the coroutine is still running returns
        // early.
        downloading = true
        val observer = UniAppObserver()
        observable?.addObserver(observer)
        observer.launch {
            runCatching {
                val bench = repository.getBench()
                val apps = bench.data?.apps
                // Collect the non-empty item lists of all apps
                val appItems = withContext(Dispatchers.IO) {
                    val list = mutableListOf<Bench.App.AppItem>()
                    apps?.forEach { app ->
                        app.appItems?.takeIf { it.isNotEmpty() }?.let { list.addAll(it) }
                    }
                    list
                }
                appItems.forEach { AppletInstaller.install(it) }
            }
            setDownloading(false)
        }
    }

    override fun onDestroy() {
        observable?.notifyObservers()
        super.onDestroy()
        observable?.deleteObservers()
        observable = null;
    }

    companion object {
        /**
         * Lives in the companion, so the guard is shared by every service instance in the process.
         */
        private var downloading = false

        @JvmStatic
        fun setDownloading(value: Boolean) {
            downloading = value
        }
    }
}
