/*
 * Carries a nullable throwable, which ProductDetailsLogic records as the page's error state.
 */
package `in`.calteria.productdetails.logic

data class ProductDetailsFailureEvent(val throwable : Throwable?) : ProductDetailsEvent
