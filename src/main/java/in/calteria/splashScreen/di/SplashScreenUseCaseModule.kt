/*
 * Provides the splash screen dependencies: two Retrofit clients on the BaseUrlProvider base URL,
 * the UserSession preferences, a logger chain and the SplashUtils object. The LoggerProvider from
 * getPostLogsToRemoteInterface feeds getCalteriaLogger, and the LogInterface it returns feeds the
 * call adapter of the splash API client. Both clients are built from an injected
 * OkHttpClient.Builder, so each one inherits whatever interceptors that builder already holds.
 */
package `in`.calteria.splashScreen.di

import app.interceptor.HeaderInjectingInterceptor
import app.interceptor.RetrofitAuthErrorInterceptor
import com.calteria.utils.BaseUrlProvider
import com.calteria.utils.UserSession
import okhttp3.OkHttpClient
import `in`.calteria.splashScreen.domain.api.LottieUrlClient
import `in`.calteria.splashScreen.domain.api.SplashScreenApiClient
import `in`.calteria.splashScreen.util.SplashUtils
import `in`.calteria.util.domain.NetworkResponseAdapterFactory
import com.calteria.utils.AppPreferences
import logging.CrashlyticsLogger
import logging.DefaultLoggerProvider
import logging.LogInterface
import logging.LoggerProvider
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class SplashScreenUseCaseModule {


    fun getLottieUrlClient(
            okHttpClientBuilder: OkHttpClient.Builder,
            moshi: MoshiConverterFactory
    ): LottieUrlClient {
        // The lottie client is built without the header-injecting and auth-error interceptors
        okHttpClientBuilder.interceptors().removeIf { it is HeaderInjectingInterceptor || it is RetrofitAuthErrorInterceptor }
        return Retrofit.Builder()
                .addConverterFactory(moshi)
                .baseUrl(BaseUrlProvider.getBaseUrl()).client(okHttpClientBuilder.build())
                .build()
                .create(LottieUrlClient::class.java)
    }

    /**
     * Unlike the lottie client, this client keeps the builder's interceptors unchanged and adds a
     * call adapter factory built with the logger.
     */
    fun getSplashScreenApiClient(
            okHttpClientBuilder: OkHttpClient.Builder,
            moshi: MoshiConverterFactory,
            logger: LogInterface): SplashScreenApiClient =

            Retrofit.Builder()
                    .addConverterFactory(moshi)
                    .baseUrl(BaseUrlProvider.getBaseUrl()).addCallAdapterFactory(NetworkResponseAdapterFactory(logger))
                    .client(okHttpClientBuilder.build())
                    .build()
                    .create(SplashScreenApiClient::class.java)

    fun getCalteriaPrefs(): AppPreferences {
        return UserSession.getInstance()
    }

    fun getPostLogsToRemoteInterface(): LoggerProvider =
            DefaultLoggerProvider.get()

    fun getCalteriaLogger(postLogsToRemoteInterface: LoggerProvider): LogInterface = CrashlyticsLogger.getInstance(postLogsToRemoteInterface)

    /**
     * Returns the SplashUtils object itself, not a new instance.
     */
    fun getSplashUtils(): SplashUtils = SplashUtils
}
