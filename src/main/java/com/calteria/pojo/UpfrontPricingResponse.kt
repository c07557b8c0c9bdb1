/*
 * Price for one task, user and option, plus allowed payment modes.
 */
package com.calteria.pojo

data class UpfrontPricingResponse(
    val task_id : String,
    val user_id : String,
    val option_id : String,
    val amount : Double,
    val allowedPaymentModes : List<PaymentModeObject>,
)
