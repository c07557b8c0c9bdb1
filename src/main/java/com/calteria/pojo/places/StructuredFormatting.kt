/*
 * Gson maps the JSON keys main_text and secondary_text onto these two mutable, nullable strings.
 */
package com.calteria.pojo.places

import com.google.gson.annotations.SerializedName

data class StructuredFormatting(
  @SerializedName("main_text")
  var mainText: String?,

  @SerializedName("secondary_text")
  var secondaryText: String? = null
)
