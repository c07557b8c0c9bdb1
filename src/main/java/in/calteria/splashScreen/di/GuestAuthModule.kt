/*
 * Builds the guest-auth chain for activity scope: a Retrofit GuestAuthApi on the injected base
 * URL, then GuestAuthRepository over that API, returned as its contract, then GuestAuthUseCase
 * over the repository. Each provider takes the previous one's output.
 */
package `in`.calteria.splashScreen.di

import `in`.calteria.deferredregistration.getauth.data.api.GuestAuthApi
import `in`.calteria.deferredregistration.getauth.data.repository.GuestAuthRepository
import `in`.calteria.deferredregistration.getauth.data.repository.GuestAuthRepositoryContract
import `in`.calteria.deferredregistration.getauth.domain.GuestAuthUseCase
import `in`.calteria.home.di.ActivityScope
import `in`.calteria.o11y.okhttp.NetworkO11yInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class GuestAuthModule constructor(
    private val baseUrl: String
) {

    companion object {
        const val CALL_TIMEOUT_FOR_DNS = 3L
    }

    @ActivityScope
    fun provideGuestAuthApi(
        okHttpClientBuilder: OkHttpClient.Builder,
        factory: MoshiConverterFactory
    ): GuestAuthApi {
        // addInterceptor changes the passed builder itself, so any later client built from the
        // same builder instance also carries the observability interceptor.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClientBuilder
                .addInterceptor(NetworkO11yInterceptor())
                .build()
            )
            .addConverterFactory(factory)
            .build()
            .create(GuestAuthApi::class.java)
    }

    @ActivityScope
    fun provideGuestAuthRepository(
        guestAuthApi: GuestAuthApi,
    ): GuestAuthRepositoryContract {
        return GuestAuthRepository(guestAuthApi)
    }

    @ActivityScope
    fun provideGuestAuthUseCase(
        repository: GuestAuthRepositoryContract
    ): GuestAuthUseCase {
        return GuestAuthUseCase(repository)
    }

}
