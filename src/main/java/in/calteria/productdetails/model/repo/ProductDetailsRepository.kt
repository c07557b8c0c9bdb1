/*
 * Gives callers product details through one suspending method that delegates to the remote data
 * source, with no caching or transformation in between.
 */
package `in`.calteria.productdetails.model.repo

import `in`.calteria.base.Result
import `in`.calteria.productdetails.model.api.ProductDetailsRequest
import `in`.calteria.productdetails.model.api.ProductDetailsResponse
import `in`.calteria.productdetails.model.datasource.ProductDetailsRemoteDS

import javax.inject.Inject

class ProductDetailsRepository @Inject constructor(
    private val productDetailsRemoteDS: ProductDetailsRemoteDS
) {
    /**
     * Returns the data source's Result as is, so callers handle both success and failure.
     */
    suspend fun getProductDetails(request: ProductDetailsRequest): Result<ProductDetailsResponse> {
        return productDetailsRemoteDS.getProductDetails(request)
    }
}
