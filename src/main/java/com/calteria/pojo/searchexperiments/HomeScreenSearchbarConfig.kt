/*
 * Holds one required search bar hint, read from the JSON key hint.
 */
package com.calteria.pojo.searchexperiments

import com.google.gson.annotations.SerializedName

data class HomeScreenSearchbarConfig(
      @SerializedName("hint")
      val hint: String
)
