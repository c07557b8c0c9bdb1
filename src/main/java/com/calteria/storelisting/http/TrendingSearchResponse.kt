/*
 * Serializable trending search result: the result list (empty by default), a count, and optional
 * error and code fields.
 */
package com.calteria.storelisting.http

import java.io.Serializable

data class TrendingSearchResponse(
  val results: List<SearchObject> = emptyList(),
  val count: Int,
  var error: String? = null,
  var code: String? = null
) : Serializable
