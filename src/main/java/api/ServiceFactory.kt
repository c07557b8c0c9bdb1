/*
 * Builds Retrofit clients for two backend APIs against the base URL given at construction, using
 * the OkHttp client and converter factory the caller supplies. Only the store listing client also
 * gets an RxSchedulersCallAdapterFactory backed by DefaultSchedulersProvider.
 */
package api

import com.calteria.storelisting.http.StoreListingApi
import com.calteria.utils.BaseUrlProvider
import `in`.calteria.globalSearch.api.GlobalSearchApi
import `in`.calteria.pillion.base.DefaultSchedulersProvider
import `in`.calteria.pillion.base.RxSchedulersCallAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit

class ServiceFactory(private val baseUrl: String) {
    companion object {
        /**
         * Read once from BaseUrlProvider when the companion object is first initialised, not on
         * each access.
         */
        val defaultBaseUrl: String = BaseUrlProvider.getBaseUrl()
    }

    fun createStoreListingApi(
        okHttpClient: OkHttpClient,
        factory: Converter.Factory,
    ): StoreListingApi =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .addCallAdapterFactory(
                RxSchedulersCallAdapterFactory(
                    DefaultSchedulersProvider,
                ),
            )
            .addConverterFactory(factory)
            .client(okHttpClient)
            .build().create(StoreListingApi::class.java)

    /**
     * No call adapter factory is added here, so GlobalSearchApi return types must be ones Retrofit
     * can handle without one.
     */
    fun createGlobalSearchApi(
        okHttpClient: OkHttpClient,
        factory: Converter.Factory,
    ): GlobalSearchApi =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(factory)
            .client(okHttpClient)
            .build().create(GlobalSearchApi::class.java)
}
