/*
 * Carries a colour with optional start and end positions for one styled span, using a
 * Moshi-generated JSON adapter.
 */
package com.calteria.pojo.sku

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Span(
  val endSpan: Int? = null,
  val spanColor: String? = null,
  val startSpan: Int? = null
) : Serializable
