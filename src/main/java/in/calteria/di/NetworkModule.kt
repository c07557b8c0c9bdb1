/*
 * Wires the networking stack. It makes a Moshi copied from the shared parser with a fraud-data
 * adapter added, then a Moshi converter factory over it. A Retrofit is then built from the base
 * URL, that converter and the shared OkHttp client. The fraud data is passed as a lambda, so the
 * JSON is computed each time the lambda is invoked, not when the supplier is provided.
 */
package `in`.calteria.di

import com.calteria.utils.AppInfoHelper
import com.calteria.utils.BaseUrlProvider
import com.calteria.utils.FraudDataAdapterFactory
import com.calteria.activities.ChatApplication
import com.squareup.moshi.Moshi
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import app.interceptor.ErrorHandlingInterceptor
import app.interceptor.HeaderInjectingInterceptor
import app.network.ApiClientProvider
import javax.inject.Singleton
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class NetworkModule {

    /**
     * The adapter is added on a newBuilder copy, so JsonParserProvider.moshi is unchanged. It is
     * registered under the type FraudDataAdapterFactory itself.
     */
    @Singleton
    fun moshi(fraudDataSupplier: () -> String): Moshi {
        return JsonParserProvider.moshi
            .newBuilder()
            .add(
                FraudDataAdapterFactory::class.java,
                FraudDataAdapterFactory.createFraudDataAdapter(fraudDataSupplier)
            )
            .build()
    }

    fun provideConverterFactory(moshi: Moshi): Converter.Factory {
        return MoshiConverterFactory.create(moshi)
    }

    /**
     * The base URL is read once, when Retrofit is built. Retrofit's baseUrl throws if the string
     * is not a valid URL.
     */
    @Singleton
    fun retrofit(
        okHttpClient: OkHttpClient,
        factory: Converter.Factory,
    ): Retrofit {
        return Retrofit
            .Builder()
            .baseUrl(BaseUrlProvider.getBaseUrl())
            .addConverterFactory(factory)
            .client(okHttpClient)
            .build()
    }

    /**
     * Returns a function instead of a string, so the fraud JSON is read fresh from AppInfoHelper
     * on every invocation.
     */
    @Singleton
    fun fraudDataSupplier(): () -> String {
        return {
            AppInfoHelper.getFraudDetectionJson(ChatApplication.getInstance())
        }
    }

    /**
     * Reuses the process-wide client from ApiClientProvider instead of building one, so Retrofit
     * shares that client's configuration.
     */
    @Singleton
    fun okHttpClient(): OkHttpClient {
        return ApiClientProvider.client
    }

    /**
     * The interceptors and converter of the older per-screen components: the same header and
     * error handling the shared client applies, body logging, and the Moshi converter.
     */
    @Singleton
    fun authHeaderInterceptor(): Interceptor = HeaderInjectingInterceptor()

    @Singleton
    fun errorInterceptor(): Interceptor = ErrorHandlingInterceptor()

    /**
     * BODY level logs headers and full request and response bodies.
     */
    @Singleton
    fun okHttpLoggingInterceptor(): HttpLoggingInterceptor =
        HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY }

    /**
     * Gives the same result as provideConverterFactory. Each call creates a new
     * MoshiConverterFactory.
     */
    fun converterFactory(moshi: Moshi): Converter.Factory = provideConverterFactory(moshi)

    companion object {
        const val CALL_TIME_OUT: Long = 20000
        const val CONNECTION_TIMEOUT_DURATION: Long = 10000
        const val READ_TIMEOUT_DURATION: Long = 15000
        const val WRITE_TIME_OUT: Long = 10000
    }
}
