/*
 * Sends a request body by HTTP PUT to a URL given per call, adding caller headers to fixed JSON
 * Accept and Content-Type headers. The Void response has no parsed body, and signedUrlPath is
 * built from the base URL at class initialization.
 */
package com.calteria.network.apiservices;

import com.calteria.utils.BaseUrlProvider;

import okhttp3.RequestBody;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.PUT;
import retrofit2.http.Url;

public interface ImageUploadInterface {
  String signedUrlPath = BaseUrlProvider.getBaseUrl() + "/api/gateway/proxy/sync/v1/object/signed-url";

  @Headers({"Accept: application/json", "Content-Type: application/json"})
  @PUT()
  Call<Void> upload(@Url String url, @HeaderMap Map<String, String> imageUploadHeaders, @Body RequestBody fileToUpload);

}
