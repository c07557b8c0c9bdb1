package app.tls

import java.security.KeyStore
import java.security.KeyStoreException
import java.util.Arrays
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import logging.CrashlyticsLogger

/**
 * A helper for obtaining the system default [X509TrustManager], which is looked up lazily on first use.
 */
object DefaultTrustManager {
    /**
     * Computed once; a null result after a failure is cached too, so the lookup is never retried.
     */
    private val trustManager: Lazy<X509TrustManager?> = lazy {
        try {
            TrustManagerFactory
                .getInstance(TrustManagerFactory.getDefaultAlgorithm())
                .apply {
                    // A null key store selects the platform default trust store; the cast picks
                    // the KeyStore overload of init.
                    init(null as KeyStore?)
                }
                .trustManagers
                .run {
                    // throws NoSuchElementException when no X509TrustManager is present
                    first { it is X509TrustManager }
                        .let { it as? X509TrustManager }
                        ?: error("Unexpected default trust managers:${Arrays.toString(this)}")
                }
        } catch (e: IllegalStateException) {
            // Reached when error() above rejects the matched element.
            CrashlyticsLogger.logger.warning("Could not find X509TrustManager, msg: ${e.message}")
            null
        } catch (e: KeyStoreException) {
            CrashlyticsLogger.logger.warning("trustManagerFactory keyStore init failed, msg: ${e.message}")
            null
        }
    }

    fun getTrustManager(): X509TrustManager? {
        return trustManager.value
    }
}
