package cn.obbenix.smart_robot.services

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Binder
import android.os.IBinder
import android.os.Process
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import cn.obbenix.base.BaseApp
import cn.obbenix.smart_robot.EngineConfig
import cn.obbenix.smart_robot.SpeechEngine
import cn.obbenix.smart_robot.SpeechEngine.SpeechEngineListener
import com.bytedance.speech.speechengine.SpeechEngineGenerator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Base for the per-process speech services. Clients bind to the subclass that matches their
 * process and drive the engine through LocalBinder.
 */
internal abstract class SmartRobotHSService : LifecycleService(), SpeechEngineListener {

    companion object {

        /**
         * Prepares the speech SDK environment using the application context of [context].
         */
        fun prepareEnvironment(context: Context) {
            SpeechEngineGenerator.PrepareEnvironment(context.applicationContext, BaseApp.instance)
        }

        fun bindToProcess(context: Context, serviceConnection: ServiceConnection) {
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

            val process = try {
                // first() throws when the current pid is not listed. That case is caught and binds
                // the main-process service instead.
                am.runningAppProcesses.first {
                    it.pid == Process.myPid()
                }
            } catch (e: NoSuchElementException) {
                null
            } ?: run {
                context.bindService(
                    Intent(context, MainProcessHSService::class.java),
                    serviceConnection,
                    Context.BIND_AUTO_CREATE
                )
                return
            }
            // Only processes whose name contains ":web" use the web-process service. A null
            // process name falls through to the main one.
            if (process.processName?.contains(":web") == true) {
                context.bindService(
                    Intent(context, WebProcessHSService::class.java),
                    serviceConnection,
                    Context.BIND_AUTO_CREATE
                )
            } else {
                context.bindService(
                    Intent(context, MainProcessHSService::class.java),
                    serviceConnection,
                    Context.BIND_AUTO_CREATE
                )
            }
        }

        fun unbindFromService(context: Context, serviceConnection: ServiceConnection) {
            context.unbindService(serviceConnection)
        }
    }

    /**
     * Returned from onBind. Its methods call straight into this service instance.
     */
    inner class LocalBinder : Binder() {

        fun startEngine() {
            this@SmartRobotHSService.startEngine()
        }

        fun stopEngine() {
            this@SmartRobotHSService.stopEngine()
        }

        fun addCallback(callback: SmartRobotCallback) {
            callbacks.add(callback)
        }

        fun removeCallback(callback: SmartRobotCallback) {
            callbacks.remove(callback)
        }
    }

    private var engine: SpeechEngine? = null
    private val callbacks = mutableListOf<SmartRobotCallback>()

    override fun notifyStopped() {
        lifecycleScope.launch(Dispatchers.Main) {
            for (callback in callbacks) {
                callback.onStopped()
            }
        }
    }

    override fun dispatchResponse(tempResult: String) {
        lifecycleScope.launch(Dispatchers.Main) {
            for (callback in callbacks) {
                callback.onResponse(tempResult)
            }
        }
    }

    private fun startEngine() {
        // Detaches the previous engine's listener before replacing it, so its late events never
        // reach the callbacks.
        engine?.setListener(null)
        engine?.stop()
        engine = null

        val config = EngineConfig.create()
        engine = SpeechEngine(applicationContext, config).apply {
            setListener(this@SmartRobotHSService)
        }
        engine?.start()
    }

    private fun stopEngine() {
        engine?.stop()
    }

    override fun onBind(intent: Intent): IBinder {
        // LifecycleService needs its super call here to dispatch its lifecycle events.
        super.onBind(intent)
        return LocalBinder()
    }

    override fun onDestroy() {
        super.onDestroy()
        stopEngine()
    }

    override fun onStart() {
        // Callbacks always run on the main thread, whichever thread the engine reports from.
        lifecycleScope.launch(Dispatchers.Main) {
            for (callback in callbacks) {
                callback.onStarted()
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * This runs when this service itself unbinds a connection, not when a client unbinds from it.
     * The engine is stopped after the unbind.
     */
    override fun unbindService(conn: ServiceConnection) {
        super.unbindService(conn)
        stopEngine()
    }
}
