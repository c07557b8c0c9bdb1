package app.network

import app.interceptor.AuthTokenAuthenticator
import app.interceptor.ExceptionToResponseInterceptor
import app.interceptor.HeaderInjectingInterceptor
import app.interceptor.RetrofitAuthErrorInterceptor
import app.tls.TlsConfigurator
import com.calteria.utils.AppPreferences
import ii.z_2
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
    private val clientLazy: Lazy<z_2> = lazy {
        // Built on the first read of client and reused afterwards, so every caller shares one
        // instance with the same interceptor order.
        buildClient()
    }

    /**
     * Builds the client with all the necessary interceptors and configurations.
     *
     * @return A fully configured client.
     */
    private fun buildClient(): z_2 {
        val clientBuilder = z_2.a_2()
            .a(ExceptionToResponseInterceptor())
            .a(HeaderInjectingInterceptor())
            .c(AuthTokenAuthenticator(AppPreferences.getInstance()))
            .a(RetrofitAuthErrorInterceptor())
            .apply {
                // Add network logger interceptor if the feature flag is enabled
                if (FeatureFlagProvider.getBooleanFlag("enable_network_log")) {
                    b(ChuckerProvider.getChuckerInterceptor())
                }
            }
            .h(10000L, TimeUnit.MILLISECONDS)
            .O(15000L, TimeUnit.MILLISECONDS)
            .c0(10000L, TimeUnit.MILLISECONDS)
            .f(20000L, TimeUnit.MILLISECONDS)

        // Both feature flags are read only once, when the client is first built; later flag
        // changes do not affect the shared instance.
        if (FeatureFlagProvider.getBooleanFlag("tls_1_3_enabled")) {
            TlsConfigurator.applyTlsConfig(clientBuilder)
        }
        return clientBuilder.d()
    }

    val client: z_2
        get() = clientLazy.value

    /**
     * Returns the same instance as client.
     */
    fun getHttpClient(): z_2 = client
}
