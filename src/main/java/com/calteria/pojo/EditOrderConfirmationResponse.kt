/*
 * Pairs a response code and an optional error with confirmation data that is always required.
 */
package com.calteria.pojo

import java.io.Serializable

data class EditOrderConfirmationResponse(
    val code: String,
    val error: String?,
    val data: EditOrderConfirmationData
): Serializable
