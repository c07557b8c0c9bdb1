package com.calteria.storelisting.di

import com.calteria.storelisting.http.StoreListingApi
import com.calteria.utils.BaseUrlProvider
import `in`.calteria.globalSearch.api.GlobalSearchApi
import `in`.calteria.globalSearch.repo.SearchDetailsRepoDS
import `in`.calteria.home.di.ActivityScope
import `in`.calteria.pillion.base.DefaultSchedulersProvider
import `in`.calteria.pillion.base.RxSchedulersCallAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * The store listing and search APIs of the store listing screens. [baseUrl] is the host the store
 * listing API is called on.
 */
class StoreListingModule(private val baseUrl: String) {
    companion object {
        /**
         * Read once, when the companion object is first initialised; later base-URL changes are
         * not picked up.
         */
        val MESSENGER_BASE_URL: String = BaseUrlProvider.getServerBaseUrl()
    }

    @ActivityScope
    fun storeListingApi(okHttpClient: OkHttpClient, factory: Converter.Factory): StoreListingApi {
        // The API answers with Rx Singles, so the schedulers call adapter is added.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addCallAdapterFactory(RxSchedulersCallAdapterFactory(DefaultSchedulersProvider))
            .addConverterFactory(factory)
            .client(okHttpClient)
            .build()
            .create(StoreListingApi::class.java)
    }

    /**
     * The search API is served from the app's base URL, like the global search screen's.
     */
    @ActivityScope
    fun searchDetailsRepoDS(okHttpClient: OkHttpClient, factory: Converter.Factory): SearchDetailsRepoDS {
        val globalSearchApi = Retrofit.Builder()
            .baseUrl(BaseUrlProvider.getBaseUrl())
            .addConverterFactory(factory)
            .client(okHttpClient)
            .build()
            .create(GlobalSearchApi::class.java)
        return SearchDetailsRepoDS(globalSearchApi)
    }
}
