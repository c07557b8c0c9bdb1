/*
 * Carries a search term plus optional string metadata for a request.
 */
package com.calteria.storelisting.http

data class SearchObject(val searchTerm: String, val meta: Map<String, String>? = null)
