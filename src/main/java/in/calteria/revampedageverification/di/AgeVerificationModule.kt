/*
 * Builds the age-verification data layer by hand. A Retrofit-built AgeVerificationApi feeds
 * AgeVerificationRemoteDS, which in turn feeds AgeVerificationRepository. Callers supply the
 * client, converter factory and base URL (which provideBaseUrl can supply) and call the providers
 * in that order.
 */
package `in`.calteria.revampedageverification.di

import com.calteria.utils.BaseUrlProvider
import `in`.calteria.revampedageverification.data.AgeVerificationRepository
import `in`.calteria.revampedageverification.data.remote.AgeVerificationApi
import `in`.calteria.revampedageverification.data.remote.AgeVerificationRemoteDS
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit

class AgeVerificationModule {

    fun provideAgeVerificationApi(
        okHttpClient: OkHttpClient,
        factory: Converter.Factory,
        baseUrl: String
    ): AgeVerificationApi {
        // Retrofit rejects a malformed base URL, and it needs a trailing slash when the URL has
        // path segments.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(factory)
            .client(okHttpClient)
            .build().create(
                AgeVerificationApi::class.java
            )
    }

    fun providesAgeVerificationRemoteDs(
        ageVerificationApi: AgeVerificationApi
    ): AgeVerificationRemoteDS {
        return AgeVerificationRemoteDS(ageVerificationApi)
    }

    fun proviesAgeVerificationRepository(
        ageVerificationRemoteDS: AgeVerificationRemoteDS
    ): AgeVerificationRepository {
        return AgeVerificationRepository(ageVerificationRemoteDS)
    }

    /**
     * Reads the URL from BaseUrlProvider again on each call, with nothing cached here.
     */
    fun provideBaseUrl():String {
        return  BaseUrlProvider.getServerBaseUrl()
    }
}
