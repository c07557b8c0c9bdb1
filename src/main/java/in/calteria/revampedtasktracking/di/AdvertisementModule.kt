/*
 * Gives Dagger one AdvertisementAPI per component, built by Retrofit over the injected
 * OkHttpClient and Moshi. The same pattern as the task tracking API keeps both clients sharing
 * HTTP settings and JSON rules.
 */
package `in`.calteria.revampedtasktracking.di

import com.calteria.utils.BaseUrlProvider
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import `in`.calteria.revampedtasktracking.advertisement.AdvertisementAPI
import javax.inject.Singleton
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
class AdvertisementModule {
    /**
     * The base URL is read once, when the first instance is built. Later changes in
     * BaseUrlProvider do not reach this cached client. Retrofit rejects a base URL that lacks a
     * trailing slash.
     */
    @Singleton
    @Provides
    fun provideAdvertisementAPI(okHttpClient: OkHttpClient, moshi: Moshi): AdvertisementAPI {
        return Retrofit.Builder()
            .baseUrl(
                BaseUrlProvider.getBaseUrl()
            )
            .client(okHttpClient)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
            .create(AdvertisementAPI::class.java)
    }
}
