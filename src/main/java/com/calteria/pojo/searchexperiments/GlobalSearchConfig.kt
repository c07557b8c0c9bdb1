/*
 * Optional search bar hint and optional Banner, mapped from snake_case JSON keys.
 */
package com.calteria.pojo.searchexperiments

import com.google.gson.annotations.SerializedName

data class GlobalSearchConfig(
      @SerializedName("search_bar_hint")
      val search_bar_hint: String?,
      @SerializedName("banner")
      val banner: Banner?
)
