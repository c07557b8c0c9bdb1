/*
 * Builds the Retrofit client behind TaskTrackingAPI from the app's shared OkHttpClient and Moshi,
 * so any interceptors or adapters added there also apply to task tracking calls.
 */
package `in`.calteria.revampedtasktracking.di

import com.calteria.utils.BaseUrlProvider
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import `in`.calteria.revampedtasktracking.data.api.TaskTrackingAPI
import javax.inject.Singleton
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
class TaskTrackingModule {
    /**
     * Singleton scope means BaseUrlProvider is asked only once per component. Retrofit throws
     * IllegalArgumentException if that URL does not end in a slash.
     */
    @Singleton
    @Provides
    fun provideTaskTrackingAPI(okHttpClient: OkHttpClient, moshi: Moshi): TaskTrackingAPI {
        return Retrofit.Builder()
            .baseUrl(
                BaseUrlProvider.getBaseUrl()
            )
            .client(okHttpClient)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
            .create(TaskTrackingAPI::class.java)
    }
}
