/*
 * Carries location, user and optional task, search and funnel inputs for a store listing request.
 * Supported widget types default to a shared list.
 */
package com.calteria.storelisting.http

import com.calteria.pojo.Location

data class StoreListingRequest(
        val location: Location,
        val taskId: String?,
        val userId: String,
        val searchObj: SearchObject?,
        val skuMetaString: String?,
        val funnelId: String? = null,
        val supportedWidgetTypes: List<String> = StoreListingRequestKt.getSUPPORTED_WIDGET_TYPES(),
        val taskReferenceId: String? = null
)
