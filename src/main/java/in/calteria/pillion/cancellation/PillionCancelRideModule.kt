/*
 * Dagger module that gives each ActivityScope component one PillionCancelRideApi, built by
 * Retrofit from the OkHttpClient and converter factory bound elsewhere in the graph.
 */
package `in`.calteria.pillion.cancellation

import dagger.Module
import dagger.Provides
import `in`.calteria.home.di.ActivityScope
import `in`.calteria.pillion.base.DefaultSchedulersProvider
import `in`.calteria.pillion.base.RxSchedulersCallAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit

@Module
class PillionCancelRideModule(val baseUrl: String) {

    @Provides
    @ActivityScope
    fun pillionCancelRideApi(okHttpClient: OkHttpClient, factory: Converter.Factory): PillionCancelRideApi {
        // Retrofit throws IllegalArgumentException here if baseUrl's path does not end with a
        // slash.
        return Retrofit.Builder()
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxSchedulersCallAdapterFactory(DefaultSchedulersProvider))
                .addConverterFactory(factory)
                .client(okHttpClient)
                .build()
                .create(PillionCancelRideApi::class.java)
    }

}
