/*
 * Builds the Retrofit implementation of PndRepeatOrderApi for activity scope. It uses the caller's
 * OkHttpClient and converter factory, plus an RxSchedulersCallAdapterFactory built on
 * DefaultSchedulersProvider.
 */
package `in`.calteria.pnd.repeat.di

import com.calteria.utils.BaseUrlProvider
import `in`.calteria.home.di.ActivityScope
import `in`.calteria.pillion.base.DefaultSchedulersProvider
import `in`.calteria.pillion.base.RxSchedulersCallAdapterFactory
import `in`.calteria.pnd.repeat.PndRepeatOrderApi
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit

class PnDRepeatOrderModule(baseUrl: String?) {

    /**
     * A null constructor argument falls back to BaseUrlProvider.getBaseUrl(). The URL is fixed
     * when the module is constructed, so later calls reuse it.
     */
    private val baseUrl: String = baseUrl ?: BaseUrlProvider.getBaseUrl()

    @ActivityScope
    fun pndRepeatOrderApi(
        okHttpClient: OkHttpClient,
        factory: Converter.Factory
    ): PndRepeatOrderApi {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addCallAdapterFactory(
                RxSchedulersCallAdapterFactory(
                    DefaultSchedulersProvider
                )
            )
            .addConverterFactory(factory)
            .client(okHttpClient)
            .build().create(
                PndRepeatOrderApi::class.java
            )
    }
}
