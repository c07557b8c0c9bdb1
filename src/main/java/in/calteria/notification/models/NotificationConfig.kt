/*
 * Gson model pairing display text and an icon URL with a notification_preference list.
 */
package `in`.calteria.notification.models

import com.google.gson.annotations.SerializedName

data class NotificationConfig(
    val displayText: String,
    val iconUrl: String,
    @SerializedName("notification_preference")
    val notificationPreference: List<NotificationPreference>
)
