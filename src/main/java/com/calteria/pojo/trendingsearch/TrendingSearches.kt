/*
 * Groups TrendingSearchItem entries under one title for display as a section.
 */
package com.calteria.pojo.trendingsearch

import com.calteria.pojo.TrendingSearchItem

data class TrendingSearches(val title: String, val data: List<TrendingSearchItem>)
