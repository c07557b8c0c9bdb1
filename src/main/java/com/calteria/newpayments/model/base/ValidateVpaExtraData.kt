/*
 * Carries a VPA string and whether to save it for UPI.
 */
package com.calteria.newpayments.model.base

data class ValidateVpaExtraData(val vpa: String, val toSaveVpaUpi: Boolean)
