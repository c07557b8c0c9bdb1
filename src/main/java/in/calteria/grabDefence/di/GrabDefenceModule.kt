/*
 * Builds a Retrofit implementation of GrabDefenceApi from the shared base URL, the given converter
 * factory and an Rx scheduler call adapter, then wraps it in a repository.
 */
package `in`.calteria.grabDefence.di

import okhttp3.OkHttpClient

import com.calteria.utils.BaseUrlProvider

import `in`.calteria.grabDefence.repository.GrabDefenceApiRepository
import `in`.calteria.grabDefence.retrofit.GrabDefenceApi
import `in`.calteria.pillion.base.DefaultSchedulersProvider
import `in`.calteria.pillion.base.RxSchedulersCallAdapterFactory

import retrofit2.Converter
import retrofit2.Retrofit

class GrabDefenceModule {
    fun providesGrabDefenceApiRepository(
        okHttpClientBuilder: OkHttpClient,
        factory: Converter.Factory
    ): GrabDefenceApiRepository {
        // The base URL is read each time this method runs; the builder gets its HTTP client only
        // below, just before build.
        val retrofitBuilder = Retrofit.Builder()
            .baseUrl(BaseUrlProvider.getBaseUrl())
            .addConverterFactory(factory)
            .addCallAdapterFactory(
                RxSchedulersCallAdapterFactory(DefaultSchedulersProvider, false)
            )

        // Each call creates a new Retrofit instance and a new API implementation through create.
        return GrabDefenceApiRepository(
            retrofitBuilder.client(okHttpClientBuilder)
                .build().create(GrabDefenceApi::class.java)
        )
    }
}
