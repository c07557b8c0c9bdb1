// Stand-in for com.google.android.libraries.mapsplatform.transportation.consumer.auth.AuthTokenFactory
// of the Google Maps Platform transportation consumer SDK, which no registry serves. The app
// implements it (JsonAuthTokenFactory); the SDK asks it for a token per request.
package com.google.android.libraries.mapsplatform.transportation.consumer.auth;

public interface AuthTokenFactory {
  String getToken(AuthTokenContext context);
}
