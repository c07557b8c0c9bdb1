/*
 * Wraps the injected notification API in two suspend calls that return the raw Retrofit response:
 * one fetches the notification channel settings, and the other saves a map of channel settings.
 */
package `in`.calteria.notification.repo

import `in`.calteria.base.BaseApiSource
import `in`.calteria.notification.api.NotificationApi
import `in`.calteria.notification.models.NotificationChannelSettingResponse
import `in`.calteria.notification.models.SaveNotificationRequest
import `in`.calteria.notification.models.SaveNotificationResponse
import javax.inject.Inject
import retrofit2.Response

class NotificationRepo @Inject constructor(private val notificationApi: NotificationApi) : BaseApiSource() {
    suspend fun makeNotificationChannelDetailsApiCall() : Response<NotificationChannelSettingResponse> {
        return notificationApi.getNotificationSettings()
    }

    suspend fun makeSaveNotificationChannelSettingsApiCall(notificationChannelMap : HashMap<String, Boolean> ) : Response<SaveNotificationResponse> {
        // The whole map of channel identifier to enabled flag goes into the request as its
        // notificationPreference, so every channel's state is sent, not just the one that changed.
        val saveNotificationRequest = SaveNotificationRequest(notificationPreference = notificationChannelMap)
        return notificationApi.saveNotificationSettings(saveNotificationRequest)
    }
}
