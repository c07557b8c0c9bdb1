/*
 * Declares Retrofit endpoints for one store's SKUs: a paged tab listing, autocomplete on a search
 * key, and a POSTed search body. Each call returns an RxJava Single that emits one parsed response
 * or fails, and every call needs the store id and subtag.
 */
package com.calteria.store.http

import com.calteria.pojo.sku.requests.SkuSearchStoreRequest
import com.calteria.pojo.sku.response.ListingResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface StoreScreenSKUAPI {

  /**
   * Page and size are strings sent as given; a null skuMetaString leaves that query parameter out
   * of the URL.
   */
  @GET("/api/gateway/proxy/messenger/v3/sku/listing/{storeId}/tab/{tab}")
  @Headers("Accept: application/json", "Content-Type: application/json")
  fun fetchSkuListingPage(
    @Path("storeId") storeId: String,
    @Path("tab") tabId: String,
    @Query("subTag") subTag: String,
    @Query("page") page: String,
    @Query("size") size: String,
    @Query("skuMetaString") skuMetaString: String? = null
  ): Single<ListingResponse>

  /**
   * Each call sends the raw searchKey, so callers that debounce keystrokes control how often this
   * runs.
   */
  @Headers("Accept: application/json", "Content-Type: application/json")
  @GET("/api/gateway/proxy/messenger/v3/sku/autocomplete/{storeId}")
  fun autoComplete(
    @Path("storeId") storeId: String,
    @Query("searchKey") searchKey: String,
    @Query("subTag") subTag: String
  ): Single<SkuAutocompleteResponse>

  /**
   * The filter body travels as JSON, while store and subtag stay in the URL.
   */
  @Headers("Accept: application/json", "Content-Type: application/json")
  @POST("/api/gateway/proxy/messenger/v3/sku/search/{storeId}")
  fun skuSearch(
    @Path("storeId") storeId: String,
    @Query("subTag") subTag: String,
    @Body request: SkuSearchStoreRequest
  ): Single<SkuStoreSearchResponse>
}
