/*
 * Posts and cancels a single high-priority call notification for a remote-assist invite. Both
 * methods use the fixed id, so a new invite replaces the previous notification and
 * cancelNotification removes whichever one is current. Tapping the notification opens the splash
 * activity with the invite's type, caller and request id as extras.
 */
package cn.obbenix.nim.sdk.remoteassist

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import cn.obbenix.nim.R
import cn.obbenix.splash.ui.SplashActivity as PushWelcomeActivity

object IncomingCallNotifier {
    private const val CALL_NOTIFICATION_ID = 1025
    private const val CHANNEL_ID = "remote_assist_call"

    fun cancelNotification(context: Context) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager ?: return
        notificationManager.cancel(CALL_NOTIFICATION_ID)
    }

    private fun createChannel(notificationManager: NotificationManager) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }
        // Creating a channel that already exists with the same id has no effect, so this runs on
        // every notification; the id also serves as the name users see. Channels need API 26 or
        // later, and older versions rely on the builder priority instead.
        val channel = NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_HIGH)
        notificationManager.createNotificationChannel(channel)
    }

    fun showNotification(context: Context, invite: InviteInfo) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager ?: return
        createChannel(notificationManager)
        val intent = Intent(context, PushWelcomeActivity::class.java).apply {
            putExtra("type", "remote_assist")
            putExtra("callerAccid", invite.callerAccid)
            putExtra("requestId", invite.requestId)
            addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP
            )
        }
        // Request code 0 with FLAG_UPDATE_CURRENT makes every call reuse one PendingIntent and
        // overwrite its extras, so only the latest invite's caller and request id reach the
        // activity; FLAG_IMMUTABLE is required on API 31 and later.
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val contentText = CallerNameResolver.buildInvitationText(context, invite.callerName, invite.callerAccid)
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(cn.obbenix.app_env.R.mipmap.ic_launcher)
            .setContentTitle(context.getString(R.string.remote_assist_incoming_popup_title))
            .setContentText(contentText)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()

        notificationManager.notify(CALL_NOTIFICATION_ID, notification)
    }
}
