package `in`.calteria.notification.factory

import android.app.PendingIntent
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.calteria.user.R

/**
 * Shows the app's push notifications: title and message, a tap that starts the given intent, on
 * the channel of the notification's category.
 */
object NotificationFactory {

    /**
     * Used when a push names no category.
     */
    private const val DEFAULT_CHANNEL_ID = "com.calteria.user"
    private const val ITEM_CONFIRM_SOUND = "item_confirm"

    /**
     * A channel the user has not got yet is created first, named after its id. expiryInMillis,
     * when given, is how long the notification stays before it is removed.
     */
    @JvmStatic
    fun createNotification(
        context: Context,
        channelId: String?,
        message: String?,
        title: String?,
        pendingIntent: Intent,
        sound: String? = null,
        vibrationPattern: LongArray? = null,
        priority: Int = NotificationCompat.PRIORITY_DEFAULT,
        expiryInMillis: Long? = null
    ) {
        val channel = if (channelId.isNullOrEmpty()) DEFAULT_CHANNEL_ID else channelId
        if (!NotificationChannelFactory.channelExists(context, channel)) {
            NotificationChannelFactory.createNotificationChannel(context, channel, channel, null, sound)
        }
        val notificationId = (System.currentTimeMillis() % Int.MAX_VALUE).toInt()
        val contentIntent = PendingIntent.getActivity(
            context,
            notificationId,
            pendingIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val builder = NotificationCompat.Builder(context, channel)
            .setSmallIcon(R.drawable.notification_tray_icon)
            .setColor(ContextCompat.getColor(context, R.color.new_calteria_green))
            .setContentTitle(title)
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setTicker(message)
            .setAutoCancel(true)
            .setPriority(priority)
            .setContentIntent(contentIntent)
        if (sound != null) builder.setSound(getSoundUri(context, sound))
        if (vibrationPattern != null) builder.setVibrate(vibrationPattern)
        if (expiryInMillis != null) builder.setTimeoutAfter(expiryInMillis)
        NotificationManagerCompat.from(context).notify(notificationId, builder.build())
    }

    /**
     * "item_confirm" (with or without ".wav") is the app's own sound; any other name gives the
     * default notification sound.
     */
    @JvmStatic
    fun getSoundUri(context: Context, sound: String): Uri =
        if (sound == ITEM_CONFIRM_SOUND || sound == "$ITEM_CONFIRM_SOUND.wav") {
            Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.packageName + "/" + R.raw.item_confirm)
        } else {
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        }
}
