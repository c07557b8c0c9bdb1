/*
 * Carries one FreeBieCartItem as a CheckoutEvent, compared by value as a data class.
 */
package `in`.calteria.checkout.components

import `in`.core.checkout.model.FreeBieCartItem

data class UpdateFreebieCartItemsState(val data: FreeBieCartItem) : CheckoutEvent
