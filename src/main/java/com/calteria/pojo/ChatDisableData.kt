/*
 * Serializable Gson model of a title and subtitle, with subTitle bound to the subtitle JSON key.
 */
package com.calteria.pojo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ChatDisableData(
    var title: String? = null,
    @SerializedName("subtitle") var subTitle: String? = null
) : Serializable
