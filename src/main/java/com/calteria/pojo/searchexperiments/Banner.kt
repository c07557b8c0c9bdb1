/*
 * Banner image URL and aspect ratio, both non-null, read from snake_case JSON keys.
 */
package com.calteria.pojo.searchexperiments

import com.google.gson.annotations.SerializedName

data class Banner(
      @SerializedName("image_url")
      val image_url: String,
      @SerializedName("aspect_ratio")
      val aspect_ratio: Float
)
