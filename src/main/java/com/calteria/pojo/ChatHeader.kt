/*
 * Serializable Gson header with an optional phone number, a nullable show-phone flag and a title.
 * subTitle maps to the subtitle JSON key, and every field defaults to null.
 */
package com.calteria.pojo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ChatHeader(
    var phone: String? = null,
    var isShowPhone: Boolean? = null,
    var title: String? = null,
    @SerializedName("subtitle") var subTitle: String? = null
) : Serializable
