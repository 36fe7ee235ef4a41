/*
 * Shows a system notification for an incoming custom message, but only while the app is in the
 * background, and can play a bundled reminder sound. showCustomNotification reads the title, body
 * and target intent from the JSON content, creates the channel if it is missing, and then posts a
 * notification that opens that intent in this app. The request-code counter and the current
 * ringtone are shared across calls.
 */
package cn.obbenix.nim.sdk.notification

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import android.app.NotificationChannel
import cn.obbenix.app_env.R
import cn.obbenix.base.BaseApp
import cn.obbenix.services.AppConfig
import com.netease.nimlib.sdk.msg.model.CustomNotification
import json.GsonHolder
import java.net.URISyntaxException
import java.util.concurrent.atomic.AtomicInteger

object CustomNotificationHelper {
    private const val CUSTOM_CHANNEL_ID = "custom_chat_notification"
    /**
     * Each call takes the next value, so the first notification gets 1001. The same number is used
     * as both the PendingIntent request code and the notification id, so separate notifications do
     * not replace each other.
     */
    private val requestCodeCounter = AtomicInteger(1000)
    /**
     * Holds the last ringtone started so that the next playSound call can stop it. It is only
     * touched inside the synchronized playSound.
     */
    private var currentRingtone: Ringtone? = null

    /**
     * Before Android 8.0 there are no channels, so this returns. An existing channel is left as it
     * is, so its name and importance are fixed when it is first created.
     */
    fun ensureNotificationChannel(context: Context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
            ?: return
        if (notificationManager.getNotificationChannel(CUSTOM_CHANNEL_ID) != null) {
            return
        }

        notificationManager.createNotificationChannel(
            NotificationChannel(CUSTOM_CHANNEL_ID, "消息提醒", NotificationManager.IMPORTANCE_DEFAULT)
        )
    }

    @SuppressLint("MissingPermission")
    fun showCustomNotification(customNotification: CustomNotification?) {
        val config = customNotification?.config
        // Only an explicit enablePush of false suppresses the notification; a missing config lets
        // it through.
        if (config != null && !config.enablePush) {
            return
        }

        // A system notification is only shown while the app is in the background.
        if (isAppInForeground()) {
            return
        }

        // A parse error, a non-map result or null content ends the call silently.
        val contentMap = runCatching {
            customNotification?.content?.let {
                GsonHolder.getInstance().adapter(Map::class.java).lenient().fromJson(it) as Map<*, *>?
            }
        }.getOrNull() ?: return

        val intentLink = contentMap["intent_uri"] as? String ?: return
        val title = contentMap["pushTitle"] as? String ?: return
        val vivoField = contentMap["vivoField"] as? Map<*, *>
        // The body comes from the nested vivoField.content. Any of the three strings that is
        // missing or not a string drops the notification.
        val pushContent = vivoField?.get("content") as? String ?: return

        val intent = try {
            Intent.parseUri(intentLink, Intent.URI_INTENT_SCHEME)
        } catch (e: URISyntaxException) {
            null
        } ?: return

        val context = BaseApp.instance.applicationContext
        // Setting the package to this app and clearing the selector keeps the parsed intent from
        // resolving to another app.
        intent.setPackage(context.packageName)
        intent.selector = null

        // The sound plays before the enabled check below, so it is heard even when notifications
        // are disabled.
        if (intent.hasExtra("sound")) {
            playSound(
                context = context,
                sound = intent.getStringExtra("sound")
            )
        }

        val notificationManager = NotificationManagerCompat.from(context)
        if (!notificationManager.areNotificationsEnabled()) {
            return
        }

        ensureNotificationChannel(context)

        val id = requestCodeCounter.incrementAndGet()
        val pendingIntent = PendingIntent.getActivity(
            context,
            id,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        val smallIcon = if (AppConfig.isCmpBuild()) {
            R.mipmap.ic_launcher_cmp
        } else {
            R.mipmap.ic_launcher
        }

        val notification = NotificationCompat.Builder(context, CUSTOM_CHANNEL_ID)
            .setSmallIcon(smallIcon)
            .setContentTitle(title)
            .setContentText(pushContent)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .build()

        notificationManager.notify(id, notification)
    }

    fun isAppInForeground(): Boolean {
        return ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
    }

    @Synchronized
    fun playSound(context: Context, sound: String?) {
        // Only the three known names map to raw resources; null or any other name returns without
        // playing.
        val resId = when (sound) {
            "taskspeech01" -> cn.obbenix.resources.R.raw.taskspeech01
            "taskspeech02" -> cn.obbenix.resources.R.raw.taskspeech02
            "taskspeech03" -> cn.obbenix.resources.R.raw.taskspeech03
            else -> null
        } ?: return

        // Stopping the previous ringtone first means only one sound plays at a time.
        if (currentRingtone?.isPlaying == true) {
            currentRingtone?.stop()
        }
        val uri = Uri.parse("android.resource://${context.packageName}/$resId")
        currentRingtone = RingtoneManager.getRingtone(context.applicationContext, uri)
        currentRingtone?.play()
    }
}
