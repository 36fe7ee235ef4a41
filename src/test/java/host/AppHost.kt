package host

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.support.KvStore
import backend.StandInBackend
import cn.obbenix.services.AppConfig
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration
import java.util.WeakHashMap

/**
 * Android's part, and no more: starts an intent's Activity as the system would, then follows each
 * Activity that the app starts in turn, letting the main looper's clock run as a user waits.
 */
object AppHost {

    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * Starts the stand-in back-end and points the app's API-host setting at it, then re-applies the
     * app's configuration as the restart after the debug kit's environment switch would.
     */
    fun useStandInBackend(): String {
        // A phone has been up for a while: the first click on a throttled view (last click at 0) counts.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofMinutes(1))
        val host = StandInBackend.start()
        KvStore.of("").put("", host, true)
        AppConfig.init()
        return host
    }

    /** The MAIN/LAUNCHER intent of the manifest. */
    fun launcherIntent(): Intent {
        val query = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(query, 0).first().activityInfo
        return query.setComponent(ComponentName(info.packageName, info.name))
    }

    /** Starts [intent] and returns the Activity that shows once the app has settled. */
    fun start(intent: Intent, settle: Duration = Duration.ofSeconds(5)): Activity = follow(launch(intent), settle)

    /** Lets the main looper run until [done] holds, with real time for the back-end's threads (about 5 s at most). */
    fun waitFor(done: () -> Boolean) {
        repeat(100) { shadowOf(Looper.getMainLooper()).idle(); if (done()) return; Thread.sleep(50) }
    }

    /** Who started each Activity that [follow] launched. */
    private val callers = WeakHashMap<Activity, Activity>()

    /**
     * Lets [settle] pass on the main looper, launching each Activity the app starts meanwhile; one
     * that finishes hands its result to the Activity that started it, which shows again.
     */
    fun follow(first: Activity, settle: Duration = Duration.ofSeconds(5)): Activity {
        var current = first
        val looper = shadowOf(Looper.getMainLooper())
        var left = settle.toMillis()
        while (left > 0) {
            looper.idleFor(Duration.ofMillis(100))
            left -= 100
            // The back-end answers on its own threads, in real time: give them a moment too.
            Thread.sleep(10)
            while (current.isFinishing) {
                val caller = callers[current] ?: break
                // Only an Activity started for a result has one to hand back.
                runCatching { shadowOf(caller).receiveResult(current.intent, shadowOf(current).resultCode, shadowOf(current).resultIntent) }
                current = caller
            }
            val next = shadowOf(app).nextStartedActivity ?: continue
            // The system's own pages (a permission request) are not the app's to launch.
            if (next.component == null && next.resolveActivity(app.packageManager) == null) continue
            current = launch(next).also { callers[it] = current }
        }
        return current
    }

    @Suppress("UNCHECKED_CAST")
    private fun launch(intent: Intent): Activity {
        val component = intent.component ?: intent.resolveActivity(app.packageManager)
        val type = Class.forName(component.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent.setComponent(component)).setup().get()
    }

    /** Writes what [activity] shows to [file] as a PNG (Robolectric's native graphics). */
    fun screenshot(activity: Activity, file: File): File {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        // A dialog shows in its own window, over the Activity's.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { dialog ->
            canvas.save()
            canvas.translate((view.width - dialog.width) / 2f, (view.height - dialog.height) / 2f)
            dialog.draw(canvas)
            canvas.restore()
        }
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
