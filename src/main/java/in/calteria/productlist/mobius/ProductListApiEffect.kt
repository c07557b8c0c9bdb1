/*
 * Effect asking for a product list API call with this request.
 */
package `in`.calteria.productlist.mobius

import `in`.calteria.productlist.data.ProductListRequest

data class ProductListApiEffect(val productListRequest: ProductListRequest) : ProductListEffect
