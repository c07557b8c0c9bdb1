/*
 * Inputs for a trending search request; location and user are the only non-null fields.
 */
package com.calteria.storelisting.http

import com.calteria.pojo.Location

data class TrendingSearchRequest(
        val taskId: String?,
        val location: Location,
        val userId: String,
        val skuMetaString: String?,
        val taskReferenceId: String? = null
)
