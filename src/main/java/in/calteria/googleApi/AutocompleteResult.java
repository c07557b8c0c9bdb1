/*
 * Callback pair for an autocomplete lookup: onSuccess gets the parsed response and onFailure gets
 * the error, both non-null.
 */
package in.calteria.googleApi;

import in.calteria.googleApi.http.response.GooglePlaceAutoCompleteResponse;

import org.jetbrains.annotations.NotNull;

public interface AutocompleteResult {

    public void onSuccess(@NotNull GooglePlaceAutoCompleteResponse results);
    public void onFailure(@NotNull Throwable e);

    }
