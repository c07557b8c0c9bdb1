/*
 * Event carrying the request for a product list API call.
 */
package `in`.calteria.productlist.mobius

import `in`.calteria.productlist.data.ProductListRequest

data class ProductListApiEvent(val request: ProductListRequest) : ProductListEvent
