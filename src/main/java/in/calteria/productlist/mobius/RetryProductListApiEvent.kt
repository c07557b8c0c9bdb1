/*
 * Asks for the product list request to be resent as a retry.
 */
package `in`.calteria.productlist.mobius

import `in`.calteria.productlist.data.ProductListRequest

data class RetryProductListApiEvent(val request: ProductListRequest) : ProductListEvent
