/*
 * Effect that makes the view refresh the product details header.
 */
package `in`.calteria.productdetails.effecthandler

data class RefreshCarouselImagesInWidgetEffect(val variantId: String): ProductDetailsEffect
