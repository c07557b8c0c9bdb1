/*
 * Receives either the error or the predictions response of an autocomplete request.
 */
package in.calteria.placesSDK;

import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;

public interface AutocompletePredictionsCallbacks {
    void onFailure(Exception exception);
    void onSuccess(FindAutocompletePredictionsResponse response);
}
