/*
 * Declares a Retrofit service for store listing in which each of the four calls POSTs a JSON body
 * and returns an RxJava Single that emits one typed response. The endpoint paths are kept as
 * interface constants, and the nested Companion repeats them with the same values.
 */
package com.calteria.storelisting.http;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface StoreListingApi {
    @NotNull
    String CATEGORY_STORE_API_URL = "/api/gateway/proxy/page/v1/appui/slp/version/slp_v1/{subtag}";
    @NotNull
    String GLOBAL_STORES_API_URL = "/v8/stores/search";
    @NotNull
    String TRENDING_SEARCH_API_URL = "/api/gateway/proxy/messenger/v4/trending";

    @NotNull
    Companion COMPANION = Companion.INSTANCE;

    /**
     * The stores of a category matching the request's search object, a page at a time.
     */
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    @POST(CATEGORY_STORE_API_URL)
    @NotNull
    Single<StoreListingResponse> getCategoryStores(@NotNull @Body StoreListingRequest storeListingRequest, @Path(value = "subtag") @NotNull String category, @Query("page") int startIndex, @Query("size") int minStoreCount);

    /**
     * Uses the same endpoint and paging as getCategoryStores, but also sends the filter query flag
     * and parses the reply as StoresResponse.
     */
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    @POST(CATEGORY_STORE_API_URL)
    @NotNull
    Single<StoresResponse> getCategoryStoresRevamp(@NotNull @Body StoreListingRequest storeListingRequest, @Path(value = "subtag") @NotNull String category, @Query("page") int startIndex, @Query("size") int minStoreCount, @Query("filter") boolean fetchFilter);

    /**
     * Targets the fixed search path, which has no {subtag}, so unlike the category calls it takes
     * no category argument.
     */
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    @POST(GLOBAL_STORES_API_URL)
    @NotNull
    Single<GlobalSearchResponse> getGlobalStores(@NotNull @Body StoreListingRequest storeListingRequest, @Query("page") int startIndex, @Query("size") int minStoreCount, @Query("filter") boolean fetchFilter);

    /**
     * Sends only the request body and appends no paging or filter query parameters.
     */
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    @POST(TRENDING_SEARCH_API_URL)
    @NotNull
    Single<TrendingSearchResponse> getTrendingSearchers(@NotNull @Body TrendingSearchRequest trendingSearchRequest);

    /**
     * Holds copies of the three path strings with the same values as the interface constants;
     * INSTANCE is its only object because the constructor is private.
     */
    final class Companion {
        static final Companion INSTANCE = new Companion();

        @NotNull
        public static final String GLOBAL_STORES_API_URL = "/v8/stores/search";
        @NotNull
        public static final String CATEGORY_STORE_API_URL = "/api/gateway/proxy/page/v1/appui/slp/version/slp_v1/{subtag}";
        @NotNull
        public static final String TRENDING_SEARCH_API_URL = "/api/gateway/proxy/messenger/v4/trending";

        private Companion() {
        }
    }
}
