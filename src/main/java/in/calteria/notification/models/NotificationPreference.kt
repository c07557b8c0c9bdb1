/*
 * Holds one notification setting as an identifier, display text and an on/off value.
 */
package `in`.calteria.notification.models

data class NotificationPreference
(
    val identifier: String,
    val title: String,
    val description: String,
    val value: Boolean
)
