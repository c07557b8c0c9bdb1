/*
 * Dagger module that builds, for activity scope, the aux-config chain. It creates the Retrofit
 * AuxConfigApi, the AuxConfigRepositoryImpl that calls it, and the AuxConfigUseCase that calls the
 * repository. baseUrl comes from the module's constructor.
 */
package `in`.calteria.auxServerConfiguration.di

import dagger.Module
import dagger.Provides

import `in`.calteria.auxServerConfiguration.data.api.AuxConfigApi
import `in`.calteria.auxServerConfiguration.data.repository.AuxConfigRepositoryImpl
import `in`.calteria.auxServerConfiguration.domain.repository.AuxConfigRepository
import `in`.calteria.auxServerConfiguration.domain.usecase.AuxConfigUseCase
import `in`.calteria.home.di.ActivityScope
import `in`.calteria.o11y.okhttp.NetworkO11yInterceptor

import okhttp3.OkHttpClient

import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

@Module
class AuxServerModule(private val baseUrl: String) {

    @ActivityScope
    @Provides
    fun provideAuxConfigUseCase(auxConfigRepository: AuxConfigRepository): AuxConfigUseCase {
        return AuxConfigUseCase(auxConfigRepository)
    }

    @ActivityScope
    @Provides
    fun providersAuxConfigApi(
        okHttpClientBuilder: OkHttpClient.Builder,
        converterFactory: Converter.Factory
    ): AuxConfigApi {
        // Retrofit tries converter factories in the order they are added. Scalars goes first, then
        // the injected factory, then Gson as the last fallback. The injected builder itself gains
        // the interceptor through addInterceptor.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClientBuilder.addInterceptor(NetworkO11yInterceptor()).build())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(converterFactory)
            .addConverterFactory(GsonConverterFactory.create()).build().create(
            AuxConfigApi::class.java
        )
    }

    @ActivityScope
    @Provides
    fun providesAuxConfigRepository(auxConfigApi: AuxConfigApi): AuxConfigRepository {
        return AuxConfigRepositoryImpl(auxConfigApi)
    }

}
