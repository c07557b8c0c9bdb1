/*
 * Gson data holder that maps JSON place_id to id and structured_formatting to
 * structuredFormatting.
 */
package com.calteria.pojo.places

import com.google.gson.annotations.SerializedName

data class Prediction(
    val description: String?,
    @SerializedName("place_id")
    val id: String?,
    @SerializedName("structured_formatting")
    val structuredFormatting: StructuredFormatting?
)
