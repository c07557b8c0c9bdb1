/*
 * Event reporting that the product list call failed with error.
 */
package `in`.calteria.productlist.mobius

data class ProductListApiFailureEvent(val error: Throwable) : ProductListEvent
