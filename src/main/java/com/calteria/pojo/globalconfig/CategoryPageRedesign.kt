/*
 * Wraps a TooltipConfig read from the tooltipConfig key by either Gson or Moshi.
 */
package com.calteria.pojo.globalconfig

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class CategoryPageRedesign(
    @SerializedName("tooltipConfig")
    @Json(name = "tooltipConfig")
    val tooltipConfig: TooltipConfig
)
