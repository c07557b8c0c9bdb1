/*
 * Supplies app-wide objects: the application as its Context, the default schedulers provider, and
 * an EspressoApi client built by Retrofit on the injected OkHttp client. Each method builds or
 * returns its value directly, with no state kept between calls.
 */
package `in`.calteria.pillion.dependencies

import android.content.Context

import com.calteria.activities.ChatApplication
import com.calteria.network.EspressoApi
import com.calteria.utils.BaseUrlProvider

import `in`.calteria.pillion.architecture.SchedulersProvider
import `in`.calteria.pillion.base.DefaultSchedulersProvider
import `in`.calteria.pillion.base.RxSchedulersCallAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class AppModule {
    fun appContext(app: ChatApplication): Context = app

    fun schedulersProvider(): SchedulersProvider = DefaultSchedulersProvider

    /**
     * Gson converts bodies and the injected call adapter factory adapts the interface's return
     * types; the base URL is read from the provider on each call.
     */
    fun espressoApi(
        okHttpClient: OkHttpClient,
        rxSchedulersCallAdapterFactory: RxSchedulersCallAdapterFactory
    ): EspressoApi = Retrofit.Builder()
        .baseUrl(BaseUrlProvider.getBaseUrl())
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(rxSchedulersCallAdapterFactory)
        .client(okHttpClient)
        .build()
        .create(EspressoApi::class.java)
}
