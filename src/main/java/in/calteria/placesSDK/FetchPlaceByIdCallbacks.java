/*
 * Receives either the error or the response of a place-by-id fetch.
 */
package in.calteria.placesSDK;

import com.google.android.libraries.places.api.net.FetchPlaceResponse;

public interface FetchPlaceByIdCallbacks {
    void onFailure(Exception exception);
    void onSuccess(FetchPlaceResponse response);
}
