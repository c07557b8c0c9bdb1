/*
 * Builds the homepage data chain: two Retrofit services on the same baseUrl feed a HomeRepoDS,
 * which HomeRepository combines with the widget sources and the splash-screen use case. Both
 * services use the supplied converter factory and an Rx call adapter built on
 * DefaultSchedulersProvider. The CDN service builds its own client and adds
 * NetworkO11yInterceptor. HomepageApi uses the supplied client unchanged.
 */
package `in`.calteria.homepage.di

import okhttp3.OkHttpClient
import `in`.calteria.homepage.network.HomeRepoDS
import `in`.calteria.homepage.network.retrofit.HomeCDNApiService
import `in`.calteria.homepage.network.retrofit.HomepageApi
import `in`.calteria.homepage.repository.HomeRepository
import `in`.calteria.o11y.okhttp.NetworkO11yInterceptor
import `in`.calteria.pillion.base.DefaultSchedulersProvider
import `in`.calteria.pillion.base.RxSchedulersCallAdapterFactory
import `in`.calteria.splashScreen.domain.usecase.SplashScreenUseCase
import retrofit2.Converter
import retrofit2.Retrofit
import app.welvozo.WidgetsApiSource
import app.widgets.repository.WidgetsRepository

class HomepageFragmentModule(private val baseUrl: String) {

    /**
     * The interceptor is added to the builder passed in, so any later client built from that same
     * builder also carries it.
     */
    fun providesHomeCDNService(
        okHttpClientBuilder: OkHttpClient.Builder,
        factory: Converter.Factory
    ): HomeCDNApiService {
        return Retrofit.Builder().baseUrl(baseUrl)
            .addConverterFactory(factory)
            .addCallAdapterFactory(RxSchedulersCallAdapterFactory(DefaultSchedulersProvider, false))
            .client(
                okHttpClientBuilder
                    .addInterceptor(NetworkO11yInterceptor())
                    .build()
            )
            .build()
            .create(HomeCDNApiService::class.java)
    }


    fun providesHomeRepoDS(
        homepageApi: HomepageApi,
        homeCDNApiService: HomeCDNApiService,
    ): HomeRepoDS {
        return HomeRepoDS(homepageApi, homeCDNApiService)
    }


    fun providesHomeRepository(
        repoDS: HomeRepoDS,
        widgetsRepository: WidgetsRepository,
        componentsRemoteDS: WidgetsApiSource,
        splashScreenUseCase: SplashScreenUseCase,
    ): HomeRepository {
        // The arguments are positional, so componentsRemoteDS goes second and widgetsRepository
        // third, which is not the order the parameters are listed in.
        return HomeRepository(
            repoDS,
            componentsRemoteDS,
            widgetsRepository,
            splashScreenUseCase
        )
    }

    fun providesHomepageApi(
        okHttpClient: OkHttpClient,
        factory: Converter.Factory,
    ): HomepageApi {
        // No interceptor is added here, so this client behaves exactly as it was injected.
        return Retrofit.Builder().baseUrl(baseUrl)
            .addConverterFactory(factory)
            .addCallAdapterFactory(RxSchedulersCallAdapterFactory(DefaultSchedulersProvider, false))
            .client(okHttpClient)
            .build()
            .create(HomepageApi::class.java)
    }
}
