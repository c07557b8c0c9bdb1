/*
 * Retrofit interface in which each call is a JSON POST with the request as its body and storeId
 * filled into the path. getStores also sends subTag as a query parameter. Each call returns a
 * Single that emits the parsed response once or fails, and nothing is sent until it is subscribed.
 */
package com.calteria.store.http

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The messenger (non-SKU) store endpoints: the stores of a store page and a store's details.
 */
interface StoreScreenMessengerAPI {

  @Headers("Accept: application/json", "Content-Type: application/json")
  @POST("/api/gateway/proxy/messenger/v3/stores/{storeId}")
  fun getStores(
    @Body request: StoreDetailsRequest,
    @Path("storeId") storeId: String,
    @Query("subTag") subTag: String
  ): Single<StoresResponse>

  @Headers("Accept: application/json", "Content-Type: application/json")
  @POST("/api/gateway/proxy/messenger/v3/store/details/{storeId}")
  fun getStoreDetails(
    @Body request: StoreDetailsRequest,
    @Path("storeId") storeId: String
  ): Single<StoreDetailsResponse>
}
