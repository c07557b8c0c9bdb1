/*
 * Adds a bearer token header to an outgoing request as one step of an interceptor chain. It reads
 * the trip id from the request parameters, asks the owner's token factory for a token with that
 * trip id, and records how long the fetch took. It then sets the header and hands the request and
 * headers to the next interceptor.
 */
package com.google.android.gms.internal.transportation_consumer;

import android.os.SystemClock;

import com.google.android.libraries.mapsplatform.transportation.consumer.auth.AuthTokenContext;
import com.google.android.libraries.mapsplatform.transportation.consumer.auth.AuthTokenFactory;

final class AuthTokenInterceptor extends ChainedInterceptor {
   final TripAuthProvider owner;
   final RequestParams requestState;

   @Override
   public final void intercept(RequestData requestData, ResponseHeaders headers) {
      // The timing brackets only the token factory call, so the recorded latency is the token
      // fetch alone.
      long startTime = SystemClock.elapsedRealtime();
      String tripId = (String)this.requestState.get(TripAuthProvider.tripIdKey);
      AuthTokenFactory tokenFactory = TripAuthProvider.getAuthTokenFactory(this.owner);
      AuthTokenContext.Builder builder = AuthTokenContext.builder();
      builder.setTripId(tripId);
      String token = tokenFactory.getToken(builder.build());
      long endTime = SystemClock.elapsedRealtime();
      TripAuthProvider.getMetrics(this.owner).recordLatency(ModelConverters.elapsedDuration(startTime, endTime));
      StringBuilder headerBuilder = new StringBuilder("Bearer ");
      // String.valueOf turns a null token into the text "null", so the header becomes "Bearer
      // null" rather than failing here.
      String tokenText = String.valueOf(token);
      headerBuilder.append(tokenText);
      String headerValue = headerBuilder.toString();
      headers.setHeader(TripAuthProvider.getTokenHeader(), headerValue);
      // The header must be set before proceeding, since the next interceptor receives these same
      // headers.
      this.next().proceed(requestData, headers);
   }

   public AuthTokenInterceptor(TripAuthProvider owner, InterceptorChain chain, RequestParams requestState) {
      super(chain);
      this.owner = owner;
      this.requestState = requestState;
   }
}
