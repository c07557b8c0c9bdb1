/*
 * Bundles optional analytics identifiers, all defaulting to null, as a Serializable value so one
 * instance can be stored or passed whole.
 */
package com.calteria.faq

import java.io.Serializable

data class FaqAnalyticsData(
    val taskId: String? = null,
    val runnerId: String? = null,
    val orderTag: String? = null,
    val orderSubtag: String? = null,
    val funnelId: String? = null,
    val sourcePage: String? = null
): Serializable
