/*
 * Fetches store, category and sub-category page data by forwarding each call to one of two
 * injected API clients and wrapping the reply in a Result through getResult, inherited from
 * BaseApiSource. Every method is a suspend function, so callers must run it from a coroutine. The
 * class holds no state between calls beyond the two clients. The plain category and store methods
 * use storesApi, while the revamp and V3 methods use storeCategoryRevampApi with the revamp
 * request and response types.
 */
package `in`.calteria.store.repo

import `in`.calteria.base.BaseApiSource
import `in`.calteria.base.Result
import `in`.calteria.store.api.StoresApi
import `in`.calteria.store.data.CategoryResponse
import `in`.calteria.store.data.StoreCategoryRequest
import `in`.calteria.store.data.StoreRequest
import `in`.calteria.store.data.StoreResponse
import `in`.calteria.store.data.StoreSubCategoryRequest
import `in`.calteria.store.data.SubCategoryResponse
import `in`.calteria.store.viewModel.storecategoryrevamp.api.StoreCategoryRevampApi
import `in`.calteria.store.viewModel.storecategoryrevamp.data.RevampCategoryResponse
import `in`.calteria.store.viewModel.storecategoryrevamp.data.RevampStoreCategoryRequest
import `in`.calteria.store.viewModel.storecategoryrevamp.data.RevampStoreSubCategoryRequest
import `in`.calteria.store.viewModel.storecategoryrevamp.data.RevampSubCategoryResponse
import javax.inject.Inject
import javax.inject.Named
import retrofit2.Response

class StoreDetailsRepoDS @Inject constructor(
    @Named("StoresApi") private val storesApi: StoresApi,
    @Named("StoreCategoryRevampApi") private val storeCategoryRevampApi: StoreCategoryRevampApi
): BaseApiSource(){

    suspend fun getCategoryPageDetails(
        dzid: String, category: String,
        storeCategoryRequest: StoreCategoryRequest
    ): Result<CategoryResponse> {
        // The request runs inside getResult's block, so the caller gets a Result rather than the
        // raw reply; dzid, category and the request body pass through unchanged.
        return getResult {
            storesApi.getCategoryPageDetails(dzid, category, storeCategoryRequest)
        }
    }


    suspend fun getRevampCategoryPageDetails(
        dzid: String, category: String,
        storeCategoryRequest: RevampStoreCategoryRequest
    ): Result<RevampCategoryResponse> {
        return getResult {
            storeCategoryRevampApi.getRevampCategory(dzid, category, storeCategoryRequest)
        }
    }

    /**
     * Uses the same request and response types as getSubCategoryV3PageDetails, but calls a
     * different endpoint and takes subCategory where that method takes subCategoryId.
     */
    suspend fun getRevampSubCategoryPageDetails(dzid: String, category: String, subCategory: String,
        subCategoryRequest: RevampStoreSubCategoryRequest
    ): Result<RevampSubCategoryResponse> {
        return getResult {
            storeCategoryRevampApi.getRevampSubCategory(dzid, category, subCategory, subCategoryRequest)
        }
    }

    /**
     * Unlike the page methods, it takes no category, only dzid and the request body.
     */
    suspend fun getStoreDetails(
        dzid: String,
        storeRequest: StoreRequest,
    ): Result<StoreResponse> {
        return getResult {
            storesApi.getStoresDetail(
                dzid,
                storeRequest
            )
        }
    }

    suspend fun getSubCategoryPageDetails(
        dzid: String, category: String, subCategory:String,
        subCategoryRequest: StoreSubCategoryRequest
    ): Result<SubCategoryResponse> {
        return getResult {
            storesApi.getSubCategoryPageDetails(dzid, category, subCategory, subCategoryRequest)
        }
    }

    /**
     * Goes to the revamp client's V3 sub-category call, keyed by subCategoryId.
     */
    suspend fun getSubCategoryV3PageDetails(dzid: String, category: String, subCategoryId: String,
                                          subCategoryRequest: RevampStoreSubCategoryRequest
    ): Result<RevampSubCategoryResponse> {
        return getResult {
            storeCategoryRevampApi.getSubCategoryV3Response(dzid, category, subCategoryId, subCategoryRequest)
        }
    }

}
