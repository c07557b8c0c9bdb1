package `in`.calteria.checkout.components

import `in`.calteria.checkout.http.CheckoutToolbarHeader

/**
 * Events to marking that the user is clicking on add more button
 *
 * @property type The appropriate type of event. Linking it to [CheckoutToolbarHeader.NextActionType]
 */
data class AddMoreClickEvent(val type: CheckoutToolbarHeader.NextActionType): CheckoutEvent
