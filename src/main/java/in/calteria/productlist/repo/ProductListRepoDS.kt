/*
 * Fetches one product-list page through BaseApiSource's getResult wrapper and moves the suspend
 * call onto the IO dispatcher, so the network work runs off the caller's thread.
 */
package `in`.calteria.productlist.repo

import `in`.calteria.base.BaseApiSource
import `in`.calteria.base.Result
import `in`.calteria.productlist.api.ProductListApi
import `in`.calteria.productlist.data.ProductListRequest
import `in`.calteria.productlist.data.ProductListResponse
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProductListRepoDS @Inject constructor(val productListApi: ProductListApi) : BaseApiSource() {

  /**
   * The next value is passed to the API unchanged.
   */
  suspend fun getProductList(request: ProductListRequest, next: String): Result<ProductListResponse> = withContext(Dispatchers.IO) {
    getResult { productListApi.getProductList(request, next) }
  }
}
