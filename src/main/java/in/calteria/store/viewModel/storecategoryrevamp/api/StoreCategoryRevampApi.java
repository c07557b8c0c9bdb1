/*
 * Declares the Retrofit service for the store category pages as three POST calls, each filling the
 * store id and category name into path segments and sending a request body. Each returns the full
 * Retrofit Response, so callers can check the HTTP status before reading the body. Each method
 * ends in a Kotlin Continuation, so Retrofit runs it as a suspend call.
 */
package in.calteria.store.viewModel.storecategoryrevamp.api;

import in.calteria.store.viewModel.storecategoryrevamp.data.RevampCategoryResponse;
import in.calteria.store.viewModel.storecategoryrevamp.data.RevampStoreCategoryRequest;
import in.calteria.store.viewModel.storecategoryrevamp.data.RevampStoreSubCategoryRequest;
import in.calteria.store.viewModel.storecategoryrevamp.data.RevampSubCategoryResponse;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

import kotlin.coroutines.Continuation;

public interface StoreCategoryRevampApi {

    @POST(StoreCategoryRevampApiKt.REVAMP_CATEGORY_PAGE_API)
    Object getRevampCategory(@Path("dzid") @NotNull String storeId,
                             @Path("categoryName") @NotNull String categoryName,
                             @Body @NotNull RevampStoreCategoryRequest body,
                             @NotNull Continuation<? super Response<RevampCategoryResponse>> continuation);

    /**
     * subCategoryLink fills the {subCategoryName} segment, so it must be a single path-segment
     * value and not an id.
     */
    @POST(StoreCategoryRevampApiKt.REVAMP_SUB_CATEGORY_PAGE_API)
    Object getRevampSubCategory(@Path("dzid") @NotNull String storeId,
                                @Path("categoryName") @NotNull String categoryName,
                                @Path("subCategoryName") @NotNull String subCategoryLink,
                                @Body @NotNull RevampStoreSubCategoryRequest body,
                                @NotNull Continuation<? super Response<RevampSubCategoryResponse>> continuation);

    /**
     * Uses the same request body and response type as getRevampSubCategory, but the last segment
     * is filled from an id instead of a sub-category link.
     */
    @POST(StoreCategoryRevampApiKt.SUB_CATEGORY_V3_PAGE_API)
    Object getSubCategoryV3Response(@Path("dzid") @NotNull String storeId,
                                    @Path("categoryName") @NotNull String categoryName,
                                    @Path("id") @NotNull String id,
                                    @Body @NotNull RevampStoreSubCategoryRequest body,
                                    @NotNull Continuation<? super Response<RevampSubCategoryResponse>> continuation);
}
