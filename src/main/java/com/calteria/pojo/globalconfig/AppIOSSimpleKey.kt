/*
 * Holds one merchant_id string, read into merchantId through @SerializedName.
 */
package com.calteria.pojo.globalconfig

import com.google.gson.annotations.SerializedName

data class AppIOSSimpleKey(@SerializedName("merchant_id") val merchantId: String)
