/*
 * Checkout event with a nullable age verification error text and a nullable minimum age.
 */
package `in`.calteria.checkout.components

data class SetAgeVerificationErrorDataEvent constructor(
    val ageVerificationError: String?,
    val minimumAgeRequired: Int?
) : CheckoutEvent
