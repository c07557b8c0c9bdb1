// Stand-in for com.google.android.libraries.places.api.net.PlacesClient of the Places SDK for
// Android (com.google.android.libraries.places:places); the served 6.0.2 cannot be used here (aapt
// v1 rejects its resources). There is no Places service to reach, so every request fails the way a
// request without network does: an ApiException with PlacesStatusCodes.NETWORK_ERROR.
package com.google.android.libraries.places.api.net;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PlacesClient {

  public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(
      FindAutocompletePredictionsRequest request) {
    return Tasks.forException(unreachable());
  }

  public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
    return Tasks.forException(unreachable());
  }

  private static ApiException unreachable() {
    return new ApiException(new Status(PlacesStatusCodes.NETWORK_ERROR,
        PlacesStatusCodes.getStatusCodeString(PlacesStatusCodes.NETWORK_ERROR)));
  }
}
