/*
 * Fetches product details from the remote API by passing each request straight to
 * ProductDetailsApi. The call runs through the inherited getResult, so callers get a Result rather
 * than a raw response.
 */
package `in`.calteria.productdetails.model.datasource

import `in`.calteria.base.BaseApiSource
import `in`.calteria.base.Result
import `in`.calteria.productdetails.model.api.ProductDetailsApi
import `in`.calteria.productdetails.model.api.ProductDetailsRequest
import `in`.calteria.productdetails.model.api.ProductDetailsResponse

import javax.inject.Inject

class ProductDetailsRemoteDS @Inject constructor(
    private val productDetailsApi: ProductDetailsApi
) : BaseApiSource() {
    suspend fun getProductDetails(request: ProductDetailsRequest): Result<ProductDetailsResponse> {
        // The API call is passed as a lambda, so it runs inside getResult, whose Result is
        // returned unchanged.
        return getResult {
            productDetailsApi.getProductDetails(request)
        }
    }
}
