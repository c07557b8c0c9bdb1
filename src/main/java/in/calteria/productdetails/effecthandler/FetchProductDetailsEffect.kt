/*
 * An effect value that carries the request for fetching product details.
 */
package `in`.calteria.productdetails.effecthandler

import `in`.calteria.productdetails.model.api.ProductDetailsRequest

data class FetchProductDetailsEffect(val productDetailsRequest: ProductDetailsRequest) : ProductDetailsEffect
