/*
 * Merges GoogleApiClient connection and failure callbacks into one type with empty default bodies,
 * so implementers override only the events they need.
 */
package `in`.calteria.util

import android.os.Bundle
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient

interface GoogleApiClientListener : GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener {
    override fun onConnected(bundle: Bundle?) = Unit
    override fun onConnectionSuspended(cause: Int) = Unit
    override fun onConnectionFailed(result: ConnectionResult) = Unit
}
