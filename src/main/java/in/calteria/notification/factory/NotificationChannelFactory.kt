package `in`.calteria.notification.factory

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.os.Build

/**
 * The app's notification channels, one per notification category the config or the user enables.
 * Channels exist only from Android O; below it every call does nothing.
 */
object NotificationChannelFactory {

    /**
     * Creating a channel that already exists only updates its name and description.
     */
    @JvmStatic
    fun createNotificationChannel(
        context: Context,
        channelId: String,
        channelName: String,
        channelDescription: String?,
        sound: String? = null
    ) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val notificationManager = context.getSystemService(NotificationManager::class.java) ?: return
        val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH)
        channel.description = channelDescription
        if (sound != null) {
            channel.setSound(
                NotificationFactory.getSoundUri(context, sound),
                AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
            )
        }
        notificationManager.createNotificationChannel(channel)
    }

    @JvmStatic
    fun deleteNotificationChannel(context: Context, channelId: String) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        context.getSystemService(NotificationManager::class.java)?.deleteNotificationChannel(channelId)
    }

    /**
     * Deletes every channel the app has, so the config's list can be created afresh.
     */
    @JvmStatic
    fun removeAllPreviousNotificationChannels(context: Context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val notificationManager = context.getSystemService(NotificationManager::class.java) ?: return
        notificationManager.notificationChannels?.forEach { channel ->
            notificationManager.deleteNotificationChannel(channel.id)
        }
    }

    @JvmStatic
    fun channelExists(context: Context, channelId: String): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return true
        return context.getSystemService(NotificationManager::class.java)?.getNotificationChannel(channelId) != null
    }
}
