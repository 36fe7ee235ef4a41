/*
 * Keeps a process-wide list of live activities and offers bulk ways to finish them. A single
 * ActivityStack is reached through instance, but the list lives in the companion, so every caller
 * shares it. Callers are expected to track activities as they appear and remove them as they go.
 * The finish helpers take matching entries out of the list first and only then call finish on each
 * one. The list is copy-on-write, so it can be read while another thread changes it.
 */
package activity

import android.app.Activity
import android.content.Intent
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.collections.lastOrNull
import kotlin.collections.toList

class ActivityStack {

    companion object {

        /**
         * Order is insertion order, so the last element is the most recently tracked activity.
         */
        internal val activities = CopyOnWriteArrayList<Activity>()


        private val instanceLazy =
            lazy {
                createInstance()
            }

        private fun createInstance() = Holder.instance

        /**
         * Two layers guard creation: the lazy delegate, and inside it a double-checked cached
         * field in Holder.
         */
        val instance: ActivityStack by instanceLazy

        private object Holder {

            @Volatile
            private var cached: ActivityStack? = null

            val instance: ActivityStack
                get() = cached ?: synchronized(this) {
                    cached ?: ActivityStack().also { cached = it }
                }
        }

    }

    fun track(activity: Activity) {
        val name = activity.javaClass.name
        // Activities with these class names are not tracked
        if (name.contains("AppSchemeFilterActivity") || name.contains("WXEntryActivity")) return
        // addIfAbsent keeps an activity from being listed twice if track is called again for it.
        activities.addIfAbsent(activity)
    }

    fun backToHome() {
        val home = Intent(Intent.ACTION_MAIN)
        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        home.addCategory(Intent.CATEGORY_HOME)
        // If no tracked activity is still alive, no home intent is sent.
        getTopActivity()?.startActivity(home)
    }

    fun getActivities() = activities.toList()

    /**
     * Skips destroyed entries, so with A then a destroyed B listed, A is returned.
     */
    fun getTopActivity() = activities.lastOrNull { !it.isDestroyed }

    fun hasNoActivities() = activities.isEmpty()

    fun remove(activity: Activity) {
        activities.remove(activity)
    }

    /**
     * With isFirst true, which is the default, the call returns without changing anything. Only
     * with false are activities whose exact class equals clz removed and finished; subclasses do
     * not match.
     */
    fun finishActivitiesOf(clz: Class<*>?, isFirst: Boolean = true) {
        if (isFirst) {
            return
        }
        activities.filter { it.javaClass == clz }
            .let {
                activities.removeAll(it)
                it.forEach { activity ->
                    activity.finish()
                }
            }
    }

    fun finishAllButTop() {
        // Unlike getTopActivity, this takes the last entry even if it is destroyed, and it
        // compares by identity. On an empty list, top is null and nothing is finished.
        val top = activities.lastOrNull()
        activities.filter { it !== top }
            .let {
                activities.removeAll(it)
                it.forEach { activity ->
                    activity.finish()
                }
            }
    }

    /**
     * The class must match exactly, so subclasses of clz are finished too. A null clz matches
     * nothing, so every tracked activity is finished.
     */
    fun finishAllExcept(clz: Class<*>?) {
        activities.filter { it.javaClass != clz }
            .let {
                activities.removeAll(it)
                it.forEach { activity ->
                    activity.finish()
                }
            }
    }

    /** Leaves the app: every tracked activity is finished. */
    fun exitApp() {
        // The snapshot is taken before clear so each activity can still be finished after the list
        // is emptied.
        activities.toList().also { activities.clear() }.forEach { it.finish() }
    }
}
