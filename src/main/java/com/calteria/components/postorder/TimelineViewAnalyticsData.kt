/*
 * Carries the optional identifiers that TimelineView sends with its expand-click analytics event;
 * every field defaults to null, and being Serializable lets it be stored in a Bundle.
 */
package com.calteria.components.postorder

import java.io.Serializable

data class TimelineViewAnalyticsData(
        val taskId: String? = null,
        val runnerId: String? = null,
        val sourcePage: String? = null,
        val funnelId: String? = null,
        val subtag: String? = null,
        val orderTag: String? = null) : Serializable
