/*
 * Carries a widget position, which ProductDetailsLogic passes to updateWidgetPosition without
 * emitting any effect.
 */
package `in`.calteria.productdetails.logic

data class ProductDetailScrollEvent(val widgetPosition: Int) : ProductDetailsEvent
