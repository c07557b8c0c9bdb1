/*
 * Retrofit contract for the store screens: all three calls are POST requests with a request body,
 * and the braces in each path are filled from the @Path arguments. The methods are Kotlin suspend
 * functions seen from Java, so the trailing Continuation receives the Response and the Object
 * return type is how suspension shows through.
 */
package in.calteria.store.api;

import in.calteria.store.data.CategoryResponse;
import in.calteria.store.data.StoreCategoryRequest;
import in.calteria.store.data.StoreRequest;
import in.calteria.store.data.StoreResponse;
import in.calteria.store.data.StoreSubCategoryRequest;
import in.calteria.store.data.SubCategoryResponse;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Store Api Contract to Make Api calls for Store Page
 */
public abstract interface StoresApi
{

  /**
   * Fetches the store page for one dzid, sending the StoreRequest as the body.
   */
  @POST("/api/gateway/proxy/messenger/v8/store/{dzid}")
  public abstract Object getStoresDetail (@Path("dzid") @NotNull String dzid, @Body @NotNull StoreRequest storeRequest, @NotNull Continuation<? super Response<StoreResponse>> completion);

  @POST("/api/gateway/proxy/messenger/v8/sku/listing/{dzid}/category/{category}/subCategory/{subCategory}")
  public abstract Object getSubCategoryPageDetails (@Path("dzid") @NotNull String dzid, @Path("category") @NotNull String categoryName, @Path("subCategory") @NotNull String subCategoryName, @Body @NotNull StoreSubCategoryRequest storeRequest, @NotNull Continuation<? super Response<SubCategoryResponse>> completion);

  /**
   * Same as the sub-category call without the subCategory segment, and it returns a
   * CategoryResponse.
   */
  @POST("/api/gateway/proxy/messenger/v8/sku/listing/{dzid}/category/{category}")
  public abstract Object getCategoryPageDetails (@Path("dzid") @NotNull String dzid, @Path("category") @NotNull String categoryName, @Body @NotNull StoreCategoryRequest storeRequest, @NotNull Continuation<? super Response<CategoryResponse>> completion);
}
