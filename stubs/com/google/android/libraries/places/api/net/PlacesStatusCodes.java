// Stand-in for com.google.android.libraries.places.api.net.PlacesStatusCodes of the Places SDK for
// Android (com.google.android.libraries.places:places); the served 6.0.2 cannot be used here (aapt
// v1 rejects its resources).
package com.google.android.libraries.places.api.net;

import com.google.android.gms.common.api.CommonStatusCodes;

public final class PlacesStatusCodes extends CommonStatusCodes {
  public static final int OVER_QUERY_LIMIT = 9005;
  public static final int REQUEST_DENIED = 9010;
  public static final int NOT_FOUND = 9012;
  public static final int INVALID_REQUEST = 9013;

  private PlacesStatusCodes() {}

  public static String getStatusCodeString(int statusCode) {
    switch (statusCode) {
      case OVER_QUERY_LIMIT:
        return "OVER_QUERY_LIMIT";
      case REQUEST_DENIED:
        return "REQUEST_DENIED";
      case NOT_FOUND:
        return "NOT_FOUND";
      case INVALID_REQUEST:
        return "INVALID_REQUEST";
      default:
        return CommonStatusCodes.getStatusCodeString(statusCode);
    }
  }
}
