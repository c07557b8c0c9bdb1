package in.calteria.googleApi;

import in.calteria.googleApi.http.response.GooglePlaceDetailResponse;

import org.jetbrains.annotations.NotNull;

/**
 * Callback for place details. Both the response and the error are non-null.
 */
public interface PlaceDetailsResult {

    public void onSuccess(@NotNull GooglePlaceDetailResponse googlePlaceDetailResponse);

    public void onFailure(@NotNull Throwable error);
}
