/*
 * Factory methods for the notification settings stack. Retrofit builds the API implementation, and
 * the repository wraps that API. Each call returns a new instance, so any sharing of instances is
 * up to the caller.
 */
package `in`.calteria.notification.di

import coroutines.CoroutineContextProvider
import `in`.calteria.notification.api.NotificationApi
import `in`.calteria.notification.repo.NotificationRepo
import retrofit2.Retrofit

class NotificationModule {

    fun provideNotificationApi(retrofit: Retrofit): NotificationApi {
        return retrofit.create(NotificationApi::class.java)
    }

    fun provideNotificationRepo(notificationApi: NotificationApi): NotificationRepo {
        return NotificationRepo(notificationApi)
    }

    fun provideCoroutineContextProvider(): CoroutineContextProvider = CoroutineContextProvider()
}
