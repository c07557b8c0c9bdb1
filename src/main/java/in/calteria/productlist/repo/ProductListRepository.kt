/*
 * Turns the data source's suspend fetch into a plain blocking call.
 */
package `in`.calteria.productlist.repo

import `in`.calteria.base.Result
import `in`.calteria.productlist.data.ProductListRequest
import `in`.calteria.productlist.data.ProductListResponse
import javax.inject.Inject
import kotlinx.coroutines.runBlocking

class ProductListRepository @Inject constructor(private val productListRepoDS: ProductListRepoDS) {

  fun getProductList(productListRequest: ProductListRequest, next: String): Result<ProductListResponse> {
    // runBlocking holds the calling thread until the IO-dispatched fetch returns, so a main-thread
    // caller stalls.
    return runBlocking {
      productListRepoDS.getProductList(productListRequest, next)
    }
  }
}
