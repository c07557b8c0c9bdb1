/*
 * Gson-kept model for a PayU verify response carrying an error message.
 */
package com.calteria.adapters

import androidx.annotation.Keep

@Keep
data class PayuVerifyResponse(
    val data: Data
) {
    @Keep
    data class Data(
        val error_message: String,
    )
}
