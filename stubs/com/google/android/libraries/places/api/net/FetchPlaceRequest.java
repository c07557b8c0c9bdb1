// Stand-in for com.google.android.libraries.places.api.net.FetchPlaceRequest of the Places SDK for
// Android (com.google.android.libraries.places:places); the served 6.0.2 cannot be used here (aapt
// v1 rejects its resources).
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.Place;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds a place ID and the fields to fetch; unlike the SDK's request, this stub has no session or
 * cancellation token and no newInstance factory.
 */
public final class FetchPlaceRequest {
  private final String placeId;
  private final List<Place.Field> placeFields;

  private FetchPlaceRequest(String placeId, List<Place.Field> placeFields) {
    this.placeId = placeId;
    this.placeFields = placeFields;
  }

  public String getPlaceId() {
    return placeId;
  }

  public List<Place.Field> getPlaceFields() {
    return placeFields;
  }

  public static Builder builder(String placeId, List<Place.Field> placeFields) {
    return new Builder(placeId, placeFields);
  }

  public static final class Builder {
    private final String placeId;
    private final List<Place.Field> placeFields;

    private Builder(String placeId, List<Place.Field> placeFields) {
      this.placeId = placeId;
      this.placeFields = placeFields;
    }

    public FetchPlaceRequest build() {
      if (placeId == null || placeId.isEmpty()) {
        throw new IllegalArgumentException("Place ID must not be null or empty.");
      }
      return new FetchPlaceRequest(placeId,
          Collections.unmodifiableList(new ArrayList<>(placeFields)));
    }
  }
}
