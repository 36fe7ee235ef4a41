// Stand-in for the android-startup library (com.rousetime:android-startup), which no registry serves:
// Builder, start() and await() as App uses them.
package com.rousetime.android_startup

import android.content.Context
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class StartupManager private constructor(
    private val context: Context,
    private val startups: List<AndroidStartup<*>>
) {
    private val mainWait = CountDownLatch(startups.count { it.waitOnMainThread() && !it.callCreateOnMainThread() })

    /**
     * Dispatches the startups in dependency order: main-thread ones run here in turn, the others on
     * background threads. Each create waits until its dependencies' creates have returned.
     */
    fun start(): StartupManager {
        val done: Map<Class<*>, CountDownLatch> = startups.associate { it.javaClass to CountDownLatch(1) }
        sorted().forEach { startup ->
            val task = Runnable {
                startup.dependencies()?.forEach { done.getValue(it).await() }
                startup.create(context)
                done.getValue(startup.javaClass).countDown()
                if (startup.waitOnMainThread() && !startup.callCreateOnMainThread()) mainWait.countDown()
            }
            if (startup.callCreateOnMainThread()) task.run() else executor.execute(task)
        }
        return this
    }

    /** Blocks until the background startups that ask the main thread to wait are done, at most 10 s. */
    fun await() {
        mainWait.await(10, TimeUnit.SECONDS)
    }

    /** Depth-first topological order; a dependency that was not added throws, as does a cycle. */
    private fun sorted(): List<AndroidStartup<*>> {
        val byClass: Map<Class<*>, AndroidStartup<*>> = startups.associateBy { it.javaClass }
        val order = LinkedHashSet<AndroidStartup<*>>()
        val entered = HashSet<AndroidStartup<*>>()
        fun visit(startup: AndroidStartup<*>) {
            if (startup in order) return
            check(entered.add(startup)) { "Circular dependency at ${startup.javaClass.name}" }
            startup.dependencies()?.forEach { visit(byClass.getValue(it)) }
            order += startup
        }
        startups.forEach(::visit)
        return order.toList()
    }

    class Builder {
        private val startups = mutableListOf<AndroidStartup<*>>()

        fun addStartup(startup: AndroidStartup<*>) = apply { startups += startup }

        fun build(context: Context) = StartupManager(context, startups)
    }

    private companion object {
        val executor = Executors.newCachedThreadPool { Thread(it, "startup").apply { isDaemon = true } }
    }
}
