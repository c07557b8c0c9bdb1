/*
 * Builds the Retrofit API for the final confirmation call. It then chains it into the remote data
 * source, repository and use case, each taking the previous one as its only dependency. No
 * provider is scoped, so every injection creates new instances, including a new Retrofit.
 */
package `in`.calteria.revampedageverification.finalverification.di

import com.calteria.utils.BaseUrlProvider

import dagger.Module
import dagger.Provides

import okhttp3.OkHttpClient

import `in`.calteria.revampedageverification.finalverification.data.api.AgeVerifyFinalConfirmationAPI
import `in`.calteria.revampedageverification.finalverification.datasource.AgeVerifyFinalConfirmationRemoteDS
import `in`.calteria.revampedageverification.finalverification.datasource.AgeVerifyFinalConfirmationRemoteDSImpl
import `in`.calteria.revampedageverification.finalverification.repository.AgeVerifyFinalConfirmationRepository
import `in`.calteria.revampedageverification.finalverification.repository.AgeVerifyFinalConfirmationRepositoryImpl
import `in`.calteria.revampedageverification.finalverification.usecases.AgeVerifyFinalConfirmationUseCase

import retrofit2.Converter
import retrofit2.Retrofit

@Module
class AgeVerifyFinalConfirmationModule {

    @Provides
    fun provideCalteriaVerificationAPI(
        okHttpClient: OkHttpClient,
        factory: Converter.Factory
    ): AgeVerifyFinalConfirmationAPI {
        // BaseUrlProvider.getBaseUrl() is read on every provision, so an API built later picks up
        // whatever URL it then returns.
        return Retrofit.Builder()
                .baseUrl(BaseUrlProvider.getBaseUrl())
                .addConverterFactory(factory)
                .client(okHttpClient)
                .build().create(AgeVerifyFinalConfirmationAPI::class.java)
    }


    /**
     * Binds the interface to its implementation, so consumers depend only on
     * AgeVerifyFinalConfirmationRemoteDS.
     */
    @Provides
    fun providesAgeVerificationRemoteDS(api: AgeVerifyFinalConfirmationAPI):
            AgeVerifyFinalConfirmationRemoteDS =
        AgeVerifyFinalConfirmationRemoteDSImpl(api)

    @Provides
    fun providesAgeVerificationRepository(remoteDS: AgeVerifyFinalConfirmationRemoteDS):
            AgeVerifyFinalConfirmationRepository =
        AgeVerifyFinalConfirmationRepositoryImpl(remoteDS)

    @Provides
    fun providesVerifyAgeUseCase(repository: AgeVerifyFinalConfirmationRepository):
            AgeVerifyFinalConfirmationUseCase =
        AgeVerifyFinalConfirmationUseCase(repository)
}
