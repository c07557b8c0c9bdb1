/*
 * Builds the GoogleApi Retrofit client for the given base URL. It reuses the injected
 * OkHttpClient, decodes bodies with Gson and wraps calls through RxSchedulersCallAdapterFactory
 * using DefaultSchedulersProvider.
 */
package `in`.calteria.googleApi.di

import okhttp3.OkHttpClient
import `in`.calteria.googleApi.http.GoogleApi
import `in`.calteria.home.di.ActivityScope
import `in`.calteria.pillion.base.DefaultSchedulersProvider
import `in`.calteria.pillion.base.RxSchedulersCallAdapterFactory
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class GoogleApiModule(private val baseUrl: String) {
    @ActivityScope
    fun googleApi(okHttpClient: OkHttpClient): GoogleApi {
        // Retrofit rejects a base URL whose path does not end in a slash, so baseUrl must follow
        // that rule or build fails.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addCallAdapterFactory(
                RxSchedulersCallAdapterFactory(
                    DefaultSchedulersProvider
                )
            )
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()
            .create(GoogleApi::class.java)
    }
}
