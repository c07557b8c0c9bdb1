/*
 * Retrofit calls whose full address is passed per call through @Url. The directions call sends
 * origin, destination and key as query parameters; the balance call posts with caller-supplied
 * headers and no body.
 */
package com.calteria.network.apiservices;

import com.calteria.pojo.MapsDirectionsApiResponse;
import com.calteria.pojo.paytm.PaytmBalanceApiResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ExternalInterface {
  @GET
  Call<MapsDirectionsApiResponse> getGoogleMapsDirections(@Url String url,
      @Query("origin") String origin,
      @Query("destination") String destination,
      @Query("key") String key);

  @POST
  Call<PaytmBalanceApiResponse> getPaytmBalance(@Url String url, @HeaderMap Map<String, String> headers);
}
