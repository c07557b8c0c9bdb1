/*
 * Plain immutable holder for one suggestion's title, id, dzid and subTag.
 */
package com.calteria.store.http

data class NonSkuSuggestion(val title: String, val id: String, val dzid: String, val subTag: String)
