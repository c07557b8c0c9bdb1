/*
 * Holds two optional SpanText values read from the keys dd_page_shimmer_text and
 * store_page_shimmer_text, and either may be null when its key is absent.
 */
package com.calteria.pojo.globalconfig

import com.calteria.pojo.SpanText
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class ShimmerText (
    @SerializedName("dd_page_shimmer_text") @Json(name = "dd_page_shimmer_text") val ddPageShimmerText : SpanText?,
    @SerializedName("store_page_shimmer_text") @Json(name = "store_page_shimmer_text") val storePageShimmerText : SpanText?
)
