/*
 * Declares a wrapper around a Google Play services GoogleApiClient, where initialising and
 * unregistering both take a GoogleApiClientListener.
 */
package in.calteria.util;

import com.google.android.gms.common.api.GoogleApiClient;

import org.jetbrains.annotations.NotNull;

public interface CalteriaGoogleApiClient {
    @NotNull
    GoogleApiClient getGoogleApiClient();

    void initGoogleApiClient(@NotNull GoogleApiClientListener listener);

    void unregisterCallbacks(@NotNull GoogleApiClientListener listener);
}
