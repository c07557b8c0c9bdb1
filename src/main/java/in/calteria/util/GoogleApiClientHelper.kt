/*
 * Holds a single GoogleApiClient built by AppHelpers, using one listener as both connection
 * callbacks and failure listener, and starts connecting it at once. getGoogleApiClient throws
 * IllegalStateException until initGoogleApiClient has produced a client.
 */
package `in`.calteria.util

import com.calteria.utils.AppHelpers
import com.google.android.gms.common.api.GoogleApiClient
import javax.inject.Inject

class GoogleApiClientHelper @Inject constructor() : CalteriaGoogleApiClient {

    private var googleApiClient: GoogleApiClient? = null

    override fun getGoogleApiClient(): GoogleApiClient =
        googleApiClient ?: throw IllegalStateException("Google API client not initialized")

    override fun initGoogleApiClient(listener: GoogleApiClientListener) {
        googleApiClient =
            AppHelpers.buildGoogleApiClient(listener, listener)
                ?.apply {
                    connect()
                }
    }

    override fun unregisterCallbacks(listener: GoogleApiClientListener) {
        // With no client, unregistering is a no-op.
        googleApiClient ?: return
        googleApiClient?.unregisterConnectionCallbacks(listener)
        googleApiClient?.unregisterConnectionFailedListener(listener)
    }
}
