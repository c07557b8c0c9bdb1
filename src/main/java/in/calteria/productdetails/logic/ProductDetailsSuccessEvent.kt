/*
 * Carries the API response, which ProductDetailsLogic writes into the model.
 */
package `in`.calteria.productdetails.logic

import `in`.calteria.productdetails.model.api.ProductDetailsResponse

data class ProductDetailsSuccessEvent(val productDetailsResponse: ProductDetailsResponse) :
    ProductDetailsEvent
