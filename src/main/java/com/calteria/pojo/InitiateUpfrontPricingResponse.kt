/*
 * Response bundling payment data, task data and an already-paid flag, each nullable.
 */
package com.calteria.pojo

data class InitiateUpfrontPricingResponse(val pre_payment_data: UpfrontPricingResponse?, val task_data: DiscoverySubmitTaskData?, val is_already_paid: Boolean?)
