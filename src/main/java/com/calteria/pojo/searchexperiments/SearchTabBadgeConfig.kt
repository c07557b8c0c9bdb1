/*
 * Immutable badge settings made of three required strings, with Gson names matching the JSON keys.
 */
package com.calteria.pojo.searchexperiments

import com.google.gson.annotations.SerializedName

data class SearchTabBadgeConfig(
  @SerializedName("text") val text: String,
  @SerializedName("bg_color") val bg_color: String,
  @SerializedName("text_color") val text_color: String
)
