/*
 * Builds the DominosEdvComboApi client with Retrofit. It uses the server base URL, Gson for bodies
 * and an Rx call adapter bound to DefaultSchedulersProvider.
 */
package `in`.calteria.dominos.di

import com.calteria.utils.BaseUrlProvider

import `in`.calteria.dominos.http.DominosEdvComboApi
import `in`.calteria.home.di.ActivityScope
import `in`.calteria.pillion.base.DefaultSchedulersProvider
import `in`.calteria.pillion.base.RxSchedulersCallAdapterFactory

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class DominosModule {
    companion object {
        /**
         * Read once, when the companion object is first initialised, so later base URL changes are
         * not picked up.
         */
        val MESSENGER_BASE_URL: String = BaseUrlProvider.getServerBaseUrl()
    }

    @ActivityScope
    fun dominosApi(okHttpClient: OkHttpClient): DominosEdvComboApi {
        // Each call builds a new Retrofit instance over the supplied OkHttpClient.
        val rxSchedulersCallAdapterFactory =
            RxSchedulersCallAdapterFactory(DefaultSchedulersProvider)
        return Retrofit.Builder()
            .baseUrl(MESSENGER_BASE_URL)
            .addCallAdapterFactory(rxSchedulersCallAdapterFactory)
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient).build().create(DominosEdvComboApi::class.java)
    }
}
