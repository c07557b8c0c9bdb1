/*
 * Dagger module that builds the activity-scoped SearchRecommendationApi with Retrofit, using Moshi
 * for conversion and NetworkResponseAdapterFactory, given the injected logger, as its call
 * adapter.
 */
package `in`.calteria.globalSearch.di

import com.calteria.utils.BaseUrlProvider
import dagger.Module
import dagger.Provides
import logging.LogInterface
import okhttp3.OkHttpClient
import `in`.calteria.globalSearch.api.SearchRecommendationApi
import `in`.calteria.home.di.ActivityScope
import `in`.calteria.util.domain.NetworkResponseAdapterFactory
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
class SearchRecommendationModule {

    @Provides
    @ActivityScope
    fun getSearchRecommendationApiClient(
        okHttpClientBuilder: OkHttpClient.Builder,
        moshi: MoshiConverterFactory, logger: LogInterface
    ): SearchRecommendationApi {
        // A new OkHttpClient is built from the injected builder here, and the base URL is read
        // from BaseUrlProvider at the time this provider runs.
        return Retrofit.Builder().addConverterFactory(moshi)
            .baseUrl(BaseUrlProvider.getBaseUrl())
            .addCallAdapterFactory(NetworkResponseAdapterFactory(logger))
            .client(okHttpClientBuilder.build())
            .build().create(SearchRecommendationApi::class.java)
    }
}
