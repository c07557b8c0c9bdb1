/*
 * Event carrying the product list response from a successful call.
 */
package `in`.calteria.productlist.mobius

import `in`.calteria.productlist.data.ProductListResponse

data class ProductListApiSuccessEvent(val data: ProductListResponse) : ProductListEvent
