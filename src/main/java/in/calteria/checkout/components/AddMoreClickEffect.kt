package `in`.calteria.checkout.components

import `in`.calteria.checkout.http.CheckoutToolbarHeader

/**
 * Effects to mark that the user is clicking on add more button
 *
 * @property type The appropriate type of effect. Linking it to [CheckoutToolbarHeader.NextActionType]
 */
data class AddMoreClickEffect(val type: CheckoutToolbarHeader.NextActionType): CheckoutEffect
