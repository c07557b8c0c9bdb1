/*
 * Checkout effect with required task and invoice ids, where every other field, including the
 * special instructions list, is nullable.
 */
package `in`.calteria.checkout.components

data class ConfirmOrderEffect(
    val taskId: String,
    val parentTaskId: String?,
    val metaString: String?,
    val invoiceId: String,
    val deliveryRequestType: String?,
    val specialInstructions: List<String>?,
    val snoozeConsentAvailable: Boolean?
) : CheckoutEffect
