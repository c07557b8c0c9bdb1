/*
 * A settings row for one notification channel. It has a title, a description, an identifier name,
 * its checked state, and whether the user toggled it.
 */
package `in`.calteria.notification.models

import `in`.calteria.home.http.BaseCalteriaWidget

interface NotificationChannelDetailsInfo : BaseCalteriaWidget {

    val notificationChannelTitle: NotificationChannel

    val notificationChannelDescription: NotificationChannel

    val identifierName: String

    fun notificationCheckedState(): Boolean

    fun isSwitchToggledByUser(): Boolean
}
