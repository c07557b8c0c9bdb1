package app.network

import app.interceptor.AuthTokenAuthenticator
import app.interceptor.ExceptionToResponseInterceptor
import app.interceptor.HeaderInjectingInterceptor
import app.interceptor.RetrofitAuthErrorInterceptor
import app.tls.applyTlsConfig
import com.calteria.utils.AppPreferences
import okhttp3.OkHttpClient
import `in`.calteria.app.featureFlag.FeatureFlagProvider
import `in`.calteria.di.ChuckerProvider
import java.util.concurrent.TimeUnit

/**
 * Holds the shared, configured HTTP client instance.
 */
object ApiClientProvider {

    /**
     * The lazily-initialized, shared client instance.
     */
    private val clientLazy: Lazy<OkHttpClient> = lazy {
        // Built on the first read of client and reused afterwards, so every caller shares one
        // instance with the same interceptor order.
        buildClient()
    }

    /**
     * Builds the client with all the necessary interceptors and configurations.
     *
     * @return A fully configured client.
     */
    private fun buildClient(): OkHttpClient {
        val clientBuilder = OkHttpClient.Builder()
            .addInterceptor(ExceptionToResponseInterceptor())
            .addInterceptor(HeaderInjectingInterceptor())
            .authenticator(AuthTokenAuthenticator(AppPreferences.getInstance()))
            .addInterceptor(RetrofitAuthErrorInterceptor())
            .apply {
                // Add network logger interceptor if the feature flag is enabled
                if (FeatureFlagProvider.getBooleanFlag("enable_network_log")) {
                    addNetworkInterceptor(ChuckerProvider.chuckerInterceptor)
                }
            }
            .connectTimeout(10000L, TimeUnit.MILLISECONDS)
            .readTimeout(15000L, TimeUnit.MILLISECONDS)
            .writeTimeout(10000L, TimeUnit.MILLISECONDS)
            .callTimeout(20000L, TimeUnit.MILLISECONDS)

        // Both feature flags are read only once, when the client is first built; later flag
        // changes do not affect the shared instance.
        if (FeatureFlagProvider.getBooleanFlag("tls_1_3_enabled")) {
            clientBuilder.applyTlsConfig()
        }
        return clientBuilder.build()
    }

    val client: OkHttpClient
        get() = clientLazy.value

    /**
     * Returns the same instance as client.
     */
    fun getHttpClient(): OkHttpClient = client
}
