/*
 * Gathers the inputs for a payment step into one CheckoutEffect: a buy-task request, an invoice
 * id, a session and a payment-option flag, plus optional pricing, instructions and coupon.
 */
package `in`.calteria.checkout.components

import `in`.core.checkout.model.QuickPayData
import `in`.calteria.others.http.CreateBuyTaskRequest
import `in`.calteria.pnd.http.GetPndPricingResponse
import `in`.calteria.task.TaskSession

 /**
  * Only quickPayData has a default, so callers must pass every other field, nullable or not;
  * equality compares all ten.
  */
 data  class OpenPaymentPageEffect(
    val createTaskRequest: CreateBuyTaskRequest,
    val invoiceId: String,
    val totalAmount: GetPndPricingResponse.TotalAmount?,
    val specialInstruction: String?,
    val snoozeConsentAvailable: Boolean?,
    val taskSession: TaskSession,
    val couponCode: String?,
    val deliveryRequestType: String?,
    val quickPayData:  QuickPayData? = null,
    val isMorePaymentOptionSelected : Boolean,
) : CheckoutEffect
