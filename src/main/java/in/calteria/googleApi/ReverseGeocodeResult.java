package in.calteria.googleApi;

import in.calteria.googleApi.http.response.GoogleReverseGeocodeResponse;

import org.jetbrains.annotations.NotNull;

/**
 * Callback for reverse geocoding. Both the response and the error are non-null.
 */
public interface ReverseGeocodeResult {

    public void onSuccess(@NotNull GoogleReverseGeocodeResponse autoCompleteSuggestions);

    public void onFailure(@NotNull Throwable error);
}
