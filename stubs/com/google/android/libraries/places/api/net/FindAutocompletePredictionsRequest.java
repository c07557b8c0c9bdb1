// Stand-in for com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest of the
// Places SDK for Android (com.google.android.libraries.places:places); the served 6.0.2 cannot be
// used here (aapt v1 rejects its resources).
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.RectangularBounds;

/**
 * Carries a query, a location bias, one country and a session token to PlacesClient; unlike the
 * SDK's builder, this one offers no location restriction or origin.
 */
public final class FindAutocompletePredictionsRequest {
  private final String query;
  private final RectangularBounds locationBias;
  private final String country;
  private final AutocompleteSessionToken sessionToken;

  private FindAutocompletePredictionsRequest(Builder builder) {
    this.query = builder.query;
    this.locationBias = builder.locationBias;
    this.country = builder.country;
    this.sessionToken = builder.sessionToken;
  }

  public String getQuery() {
    return query;
  }

  public RectangularBounds getLocationBias() {
    return locationBias;
  }

  public String getCountry() {
    return country;
  }

  public AutocompleteSessionToken getSessionToken() {
    return sessionToken;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private String query;
    private RectangularBounds locationBias;
    private String country;
    private AutocompleteSessionToken sessionToken;

    private Builder() {}

    public Builder setQuery(String query) {
      this.query = query;
      return this;
    }

    /**
     * The SDK's builder accepts any LocationBias here, but this stub takes only RectangularBounds.
     */
    public Builder setLocationBias(RectangularBounds locationBias) {
      this.locationBias = locationBias;
      return this;
    }

    public Builder setCountry(String country) {
      this.country = country;
      return this;
    }

    public Builder setSessionToken(AutocompleteSessionToken sessionToken) {
      this.sessionToken = sessionToken;
      return this;
    }

    public FindAutocompletePredictionsRequest build() {
      return new FindAutocompletePredictionsRequest(this);
    }
  }
}
