/*
 * Retrofit interface for loading and saving the notification channel settings. Both calls are
 * suspend functions that return a Response, so a non-2xx reply reaches the caller as a status code
 * and error body, not as an exception. Every request sends the same Accept and Content-Type
 * headers, taken from constants defined with the endpoint paths.
 */
package `in`.calteria.notification.api

import `in`.calteria.notification.api.NotificationApiKt.ACCEPT_JSON
import `in`.calteria.notification.api.NotificationApiKt.CONTENT_TYPE
import `in`.calteria.notification.api.NotificationApiKt.GET_NOTIFICATION_SETTINGS
import `in`.calteria.notification.api.NotificationApiKt.SAVE_NOTIFICATION_SETTINGS
import `in`.calteria.notification.models.NotificationChannelSettingResponse
import `in`.calteria.notification.models.SaveNotificationRequest
import `in`.calteria.notification.models.SaveNotificationResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * The user's notification channel settings: the channels with their on/off state, and saving them.
 */
interface NotificationApi {

    @Headers(ACCEPT_JSON, CONTENT_TYPE)
    @GET(GET_NOTIFICATION_SETTINGS)
    suspend fun getNotificationSettings(): Response<NotificationChannelSettingResponse>

    /**
     * The request object is serialised as the JSON body by whatever converter the Retrofit
     * instance was built with.
     */
    @Headers(ACCEPT_JSON, CONTENT_TYPE)
    @POST(SAVE_NOTIFICATION_SETTINGS)
    suspend fun saveNotificationSettings(
        @Body saveNotificationRequest: SaveNotificationRequest
    ): Response<SaveNotificationResponse>
}
