/*
 * Supplies a Dagger binding that builds the FreshbotApi Retrofit client from an injected OkHttp
 * client and converter factory.
 */
package `in`.calteria.freshbot.di

import com.calteria.utils.BaseUrlProvider
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import `in`.calteria.freshbot.http.FreshbotApi
import `in`.calteria.home.di.ActivityScope
import `in`.calteria.pillion.base.DefaultSchedulersProvider
import `in`.calteria.pillion.base.RxSchedulersCallAdapterFactory
import retrofit2.Converter
import retrofit2.Retrofit

@Module
class FreshbotModule {

    companion object {
        /**
         * Read once, when the companion object is first loaded, so later base URL changes never
         * reach this module.
         */
        private val BASE_URL = BaseUrlProvider.getServerBaseUrl()
    }

    /**
     * Dagger reuses the built client within each component carrying this scope instead of
     * rebuilding Retrofit per injection.
     */
    @Provides
    @ActivityScope
    fun freshbotApi(okHttpClient: OkHttpClient,
                    factory: Converter.Factory): FreshbotApi =
            Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addCallAdapterFactory(RxSchedulersCallAdapterFactory(DefaultSchedulersProvider))
                    .addConverterFactory(factory)
                    .client(okHttpClient)
                    .build()
                    .create(FreshbotApi::class.java)
}
