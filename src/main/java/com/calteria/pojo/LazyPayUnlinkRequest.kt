/*
 * Gson request body with one payment method, serialized under the key payment_method.
 */
package com.calteria.pojo

import com.google.gson.annotations.SerializedName

data class LazyPayUnlinkRequest(
    @SerializedName("payment_method") var paymentMethod: String? = null
)
