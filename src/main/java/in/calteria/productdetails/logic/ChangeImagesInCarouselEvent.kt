/*
 * Carries a variant id, which ProductDetailsLogic selects and uses to refresh the carousel images.
 */
package `in`.calteria.productdetails.logic

data class ChangeImagesInCarouselEvent(val variantId: String) : ProductDetailsEvent
