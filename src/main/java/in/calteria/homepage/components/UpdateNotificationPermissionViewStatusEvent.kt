/*
 * HomeEvent wrapping one ViewStatus value for the notification permission view.
 */
package `in`.calteria.homepage.components

import `in`.calteria.homepage.mainActivity.mainActivityComponents.ViewStatus

data class UpdateNotificationPermissionViewStatusEvent(
    val status: ViewStatus
) : HomeEvent
